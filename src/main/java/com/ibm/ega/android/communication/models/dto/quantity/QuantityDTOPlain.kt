/*
 * Mirrors QuantityDTO's four fields without Base64Value: value is a Double, unit a QuantityUnit,
 * and code a String.
 */
package com.ibm.ega.android.communication.models.dto.quantity

import com.ibm.ega.android.communication.models.items.QuantityUnit
import com.ibm.health.common.annotations.KeepFields

data class QuantityDTOPlain(
    val value: Double?,
    val unit: QuantityUnit?,
    val system: String?,
    val code: String?
) : KeepFields
