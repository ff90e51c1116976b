/*
 * Data holder for a ratio made of two quantities.
 */
package com.ibm.ega.android.medication.models.medication.dto

import com.ibm.ega.android.communication.models.dto.quantity.QuantityDTO
import com.ibm.ega.encryption.annotations.Encrypted
import com.ibm.health.common.annotations.KeepFields

/**
 * Either side may be null, and no division or validation happens here.
 */
data class RatioDTO(
    @Encrypted
    val numerator: QuantityDTO?,
    @Encrypted
    val denominator: QuantityDTO?
) : KeepFields
