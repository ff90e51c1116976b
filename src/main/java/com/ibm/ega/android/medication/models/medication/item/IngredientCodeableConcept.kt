/*
 * Wraps a CodeableConcept and forwards every member of that interface to the wrapped instance.
 */
package com.ibm.ega.android.medication.models.medication.item

import com.ibm.ega.android.communication.models.items.CodeableConcept

data class IngredientCodeableConcept(private val codeableConcept: CodeableConcept): CodeableConcept by codeableConcept
