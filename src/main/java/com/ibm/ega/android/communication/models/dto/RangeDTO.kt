package com.ibm.ega.android.communication.models.dto

import com.ibm.ega.android.communication.models.dto.quantity.QuantityDTO
import com.ibm.ega.encryption.annotations.Encrypted
import com.ibm.health.common.annotations.KeepFields

/**
 * A set of ordered Quantities defined by a low and high limit.
 *
 * @property low the low limit; if it is missing, the actual limit is unknown
 * @property high the other end limit; if it is missing, the actual limit is unknown
 */
data class RangeDTO(
    @Encrypted
    val low: QuantityDTO?,
    @Encrypted
    val high: QuantityDTO?
) : KeepFields
