/*
 * Holds one medication ingredient: its coded concept, plus an optional amount ratio and an
 * optional active flag.
 */
package com.ibm.ega.android.medication.models.medication.item

import com.ibm.health.common.annotations.KeepFields

data class Ingredient(
    val itemCodeableConcept: IngredientCodeableConcept,
    val amount: Ratio? = null,
    val isActive: Boolean? = null
): KeepFields
