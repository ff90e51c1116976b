package com.ibm.ega.android.communication.models.dto

import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.ega.android.communication.models.dto.coding.CodingDTO
import com.ibm.ega.android.communication.models.dto.quantity.QuantityDTO
import com.ibm.ega.encryption.annotations.Encrypted
import com.ibm.health.common.annotations.KeepFields

/**
 * Describes the context of use for a conformance or knowledge resource.
 */
data class UsageContextDTO(

    @Encrypted
    val code: CodingDTO?,

    @Encrypted
    val valueRange: RangeDTO?,

    @Encrypted
    val valueCodeableConcept: CodeableConceptDTO?,

    @Encrypted
    val valueQuantity: QuantityDTO?
) : KeepFields
