/*
 * Pairs one composition with the medications loaded for it, each medication being either a loaded
 * value or an error.
 */
package com.ibm.ega.medicationplanxml.models.item

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.medication.models.medication.item.Composition
import com.ibm.ega.android.medication.models.medication.item.MedicationForMedicationPlan

data class MedicationplanCompositionMedications(val composition: Composition, val medications: List<Either<EgaError, MedicationForMedicationPlan>>)
