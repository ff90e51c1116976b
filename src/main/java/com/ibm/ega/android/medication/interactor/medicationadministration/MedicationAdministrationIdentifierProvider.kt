/*
 * Maps a MedicationAdministration to its localIdentifier, the key function
 * MedicationAdministrationInteractor passes to StandardInteractor.
 */
package com.ibm.ega.android.medication.interactor.medicationadministration

import com.ibm.ega.android.medication.models.medication.item.MedicationAdministration

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Keeps no state between calls, so one shared instance suffices.
 */
@Singleton
class MedicationAdministrationIdentifierProvider @Inject constructor() : Function1<MedicationAdministration, String> {
    override fun invoke(medicationAdministration: MedicationAdministration): String = medicationAdministration.localIdentifier
}
