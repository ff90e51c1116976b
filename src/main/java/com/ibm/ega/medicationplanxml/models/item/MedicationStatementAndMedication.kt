/*
 * Couples one medication statement with its medication-plan medication, so the converter result
 * can list both together as single elements.
 */
package com.ibm.ega.medicationplanxml.models.item

import com.ibm.ega.android.communication.models.items.MedicationStatement
import com.ibm.ega.android.medication.models.medication.item.MedicationForMedicationPlan

data class MedicationStatementAndMedication(
    val medicationStatement: MedicationStatement,
    val medicationForMedicationPlan: MedicationForMedicationPlan
)
