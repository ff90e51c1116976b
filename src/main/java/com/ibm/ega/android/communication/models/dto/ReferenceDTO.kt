package com.ibm.ega.android.communication.models.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.encryption.annotations.Encrypted
import com.ibm.health.common.annotations.KeepFields

/**
 * A reference from one resource to another.
 *
 * @property reference a reference or identifier to a resource
 * @property display an optional description or clue about the reference
 */
data class ReferenceDTO(
    val reference: String?,
    @Encrypted
    val display: Base64Value?
) : KeepFields
