/*
 * Builds a UserProfile from a UserProfileDTO, one way only. Nested core and extended core data are
 * delegated to the injected converters, key pairs are turned into items with toItem, dates go
 * through toZonedDateTime, and the migration state goes through DataMigrationState.safeValueOf.
 * The reverse direction always throws.
 */
package com.ibm.ega.android.profile.model.converter

import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.models.items.Insurance
import com.ibm.ega.android.communication.models.mapper.toZonedDateTime
import com.ibm.ega.android.profile.model.dto.userprofile.UserProfileDTO
import com.ibm.ega.android.profile.model.item.userprofile.DataMigrationState
import com.ibm.ega.android.profile.model.item.userprofile.UserProfile
import javax.inject.Inject

class UserProfileConverter @Inject constructor(
    private val extendedCoreDataConverter: ExtendedCoreDataConverter,
    private val coreDataConverter: CoreDataConverter
) : ModelConverter<UserProfileDTO, UserProfile> {
    override fun to(objFrom: UserProfileDTO): UserProfile {
        return UserProfile(
            id = objFrom.id ?: "NONE",
            extendedCoreData = objFrom.extendedCoreData?.let { extendedCoreDataConverter.to(it) },
            coreData = objFrom.coreData?.let { coreDataConverter.to(it) },
            keyPair = objFrom.encryptionKeyPair?.toItem(),
            intermediateKeyPair = objFrom.intermediateEncryptionKeyPairForKeyChange?.toItem(),
            cellPhoneNumber = objFrom.cellPhoneNumber,
            registrationDate = objFrom.registrationDate.toZonedDateTime(),
            lastLogin = objFrom.lastLogin.toZonedDateTime(),
            insurance = objFrom.insuredAt?.let { Insurance.fromValue(it) },
            partnerId = objFrom.partnerId,
            terminationReceived = objFrom.terminationStatus?.terminationReceived,
            endOfContract = objFrom.terminationStatus?.endOfContract,
            loginPerQuarter = objFrom.loginPerQuarter?.map { it.toZonedDateTime() },
            dataMigrationState = DataMigrationState.safeValueOf(objFrom.dataMigrationState)
        )
    }

    /**
     * Always throws UnsupportedOperationException, so the profile is never sent through this
     * converter.
     */
    override fun from(objOf: UserProfile): UserProfileDTO {
        throw UnsupportedOperationException("Posting the UserProfile is currently not supported.")
    }
}
