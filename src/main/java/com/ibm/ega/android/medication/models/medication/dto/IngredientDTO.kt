package com.ibm.ega.android.medication.models.medication.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.ega.encryption.annotations.Encrypted
import com.ibm.health.common.annotations.KeepFields

/**
 * Ingredient data transfer object
 *
 * @param itemCodeableConcept Ingredient type coding
 * @param amount Number of item present in the ingredient.
 * @param isActive True if ingredient results in therapeutic effect on the body
 */
data class IngredientDTO (
    @Encrypted
    val itemCodeableConcept: CodeableConceptDTO?,
    @Encrypted
    val amount: RatioDTO?,
    @Encrypted
    val isActive: Base64Value?
): KeepFields
