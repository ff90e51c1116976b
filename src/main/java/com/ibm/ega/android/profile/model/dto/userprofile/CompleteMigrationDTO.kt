/*
 * Bundles a required migration state with an optional token and public key.
 */
package com.ibm.ega.android.profile.model.dto.userprofile

import com.ibm.health.common.annotations.KeepFields

data class CompleteMigrationDTO(
    val authCodeOrAccessToken: String?,
    val publicKey: String? = null,
    val migrationState: String
) : KeepFields
