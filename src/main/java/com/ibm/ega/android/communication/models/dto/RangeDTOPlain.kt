package com.ibm.ega.android.communication.models.dto

import com.ibm.ega.android.communication.models.dto.quantity.QuantityDTOPlain
import com.ibm.health.common.annotations.KeepFields

/**
 * A set of ordered Quantities defined by a low and high limit.
 *
 * @property low the low limit; if it is missing, the actual limit is unknown
 * @property high the other end limit; if it is missing, the actual limit is unknown
 */
data class RangeDTOPlain(
    val low: QuantityDTOPlain?,
    val high: QuantityDTOPlain?
) : KeepFields
