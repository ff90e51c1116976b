package com.ibm.ega.android.communication.models.dto.codeable

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.android.communication.models.dto.coding.CodingDTO
import com.ibm.ega.encryption.annotations.Encrypted
import com.ibm.health.common.annotations.KeepFields

/**
 * Represents a codeable concept element either an encrypted or non-encrypted variant.
 *
 * @property coding represents a list of zero or more Codings
 */
data class CodeableConceptDTO(
    @Encrypted
    val coding: List<CodingDTO>?,
    @Encrypted
    val text: Base64Value?
) : KeepFields
