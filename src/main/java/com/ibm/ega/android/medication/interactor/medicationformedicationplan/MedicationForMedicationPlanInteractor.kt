package com.ibm.ega.android.medication.interactor.medicationformedicationplan

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.data.StandardInteractor
import com.ibm.ega.android.medication.data.repositories.medicationplan.MedicationForMedicationPlanRepository
import com.ibm.ega.android.medication.models.medication.item.MedicationForMedicationPlan

import javax.inject.Inject
import javax.inject.Singleton

/**
 * [StandardInteractor] implementation for [MedicationForMedicationPlan].
 */
@Singleton
class MedicationForMedicationPlanInteractor @Inject constructor(
    repository: MedicationForMedicationPlanRepository,
    identifierProvider: MedicationForMedicationPlanIdentifierProvider
) : StandardInteractor<String, MedicationForMedicationPlan, EgaError>(repository, identifierProvider)
