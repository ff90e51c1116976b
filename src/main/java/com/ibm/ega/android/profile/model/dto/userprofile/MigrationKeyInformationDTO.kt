/*
 * Pairs the current encryption key pair with an intermediate pair used for key change, both marked
 * @Encrypted.
 */
package com.ibm.ega.android.profile.model.dto.userprofile

import com.ibm.ega.encryption.annotations.Encrypted
import com.ibm.health.common.annotations.KeepFields

data class MigrationKeyInformationDTO (

    // Key encrypted.
    @Encrypted
    val encryptionKeyPair: KeyPairDTO,

    // Key encrypted.
    @Encrypted
    val intermediateEncryptionKeyPairForKeyChange: KeyPairDTO
    ): KeepFields
