package com.ibm.ega.android.communication.models.dto

import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTOPlain
import com.ibm.ega.android.communication.models.dto.coding.CodingDTOPlain
import com.ibm.ega.android.communication.models.dto.quantity.QuantityDTOPlain
import com.ibm.health.common.annotations.KeepFields

/**
 * Describes the context of use for a conformance or knowledge resource.
 */
class UsageContextDTOPlain(
    val code: CodingDTOPlain?,
    val valueRange: RangeDTOPlain?,
    val valueCodeableConcept: CodeableConceptDTOPlain?,
    val valueQuantity: QuantityDTOPlain?
) : KeepFields
