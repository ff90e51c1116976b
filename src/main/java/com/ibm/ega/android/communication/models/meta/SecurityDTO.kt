package com.ibm.ega.android.communication.models.meta

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.health.common.annotations.KeepFields

/**
 * Security model: owner key, signed symmetric key and author
 */
data class SecurityDTO(
        val ownerKey: UserEncryptionKeyDTO,
        val signedSymKey: Base64Value,
        val author: String?
) : KeepFields
