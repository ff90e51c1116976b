package com.ibm.ega.android.medication.models.medication.dto

import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.ega.android.communication.models.dto.quantity.QuantityDTO
import com.ibm.ega.encryption.annotations.Encrypted
import com.ibm.health.common.annotations.KeepFields

/**
 * Package content Data Transfer Object.
 *
 * @param itemCodeableConcept Package type coding
 * @param amount Number of items present in the package.
 */
data class ContentDTO (
    @Encrypted
    val itemCodeableConcept: CodeableConceptDTO?,
    @Encrypted
    val amount: QuantityDTO?
): KeepFields
