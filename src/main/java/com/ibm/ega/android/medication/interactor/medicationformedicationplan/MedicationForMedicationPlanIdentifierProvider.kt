/*
 * Maps a MedicationForMedicationPlan to its localIdentifier, the key function
 * MedicationForMedicationPlanInteractor passes to StandardInteractor.
 */
package com.ibm.ega.android.medication.interactor.medicationformedicationplan

import com.ibm.ega.android.medication.models.medication.item.MedicationForMedicationPlan

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Keeps no state between calls, so one shared instance suffices.
 */
@Singleton
class MedicationForMedicationPlanIdentifierProvider @Inject constructor() : Function1<MedicationForMedicationPlan, String> {
    override fun invoke(medicationForMedicationPlan: MedicationForMedicationPlan): String = medicationForMedicationPlan.localIdentifier
}
