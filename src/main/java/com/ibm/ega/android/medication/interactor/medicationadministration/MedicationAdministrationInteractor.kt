package com.ibm.ega.android.medication.interactor.medicationadministration

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.data.StandardInteractor
import com.ibm.ega.android.medication.data.repositories.medicationadministration.MedicationAdministrationRepository
import com.ibm.ega.android.medication.models.medication.item.MedicationAdministration

import javax.inject.Inject
import javax.inject.Singleton

/**
 * [StandardInteractor] implementation for [MedicationAdministration].
 */
@Singleton
class MedicationAdministrationInteractor @Inject constructor(
    repository: MedicationAdministrationRepository,
    identifierProvider: MedicationAdministrationIdentifierProvider
) : StandardInteractor<String, MedicationAdministration, EgaError>(repository, identifierProvider)
