/*
 * Turns a CompleteMigrationDTO into a CompleteMigration item and back, copying the auth code or
 * access token unchanged and converting only the migration state between its stored string and
 * DataMigrationState.
 */
package com.ibm.ega.android.profile.model.converter

import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.profile.model.dto.userprofile.CompleteMigrationDTO
import com.ibm.ega.android.profile.model.item.userprofile.CompleteMigration
import com.ibm.ega.android.profile.model.item.userprofile.DataMigrationState
import javax.inject.Inject

class CompleteMigrationConverter @Inject constructor() :
    ModelConverter<CompleteMigrationDTO, CompleteMigration> {

    /**
     * Reads the state string through DataMigrationState.safeValueOf.
     */
    override fun to(objFrom: CompleteMigrationDTO): CompleteMigration {
        return CompleteMigration(
            objFrom.authCodeOrAccessToken, DataMigrationState.safeValueOf(objFrom.migrationState)
        )
    }

    /**
     * Writes the state back as its safeName, the string side of the mapping used in to.
     */
    override fun from(objOf: CompleteMigration): CompleteMigrationDTO {
        return CompleteMigrationDTO(
            authCodeOrAccessToken = objOf.authCodeOrAccessToken,
            migrationState = objOf.migrationState.safeName
        )
    }
}
