/*
 * Pairs a converted composition with the medication statements and medications produced alongside
 * it.
 */
package com.ibm.ega.medicationplanxml.models.item

import com.ibm.ega.android.medication.models.medication.item.Composition

data class MedicationPlanCompositionConverterResult(
    val composition: Composition,
    val medication: List<MedicationStatementAndMedication>
)
