/*
 * Holds a quantity whose value, unit and code are nullable Base64Value fields tagged @Encrypted,
 * while system stays an untagged plain String.
 */
package com.ibm.ega.android.communication.models.dto.quantity

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.encryption.annotations.Encrypted
import com.ibm.health.common.annotations.KeepFields

data class QuantityDTO(
    @Encrypted
    val value: Base64Value?,
    @Encrypted
    val unit: Base64Value?,
    val system: String?,
    @Encrypted
    val code: Base64Value?
) : KeepFields
