/*
 * A singleton repository for medication-plan medication items keyed by String, with EgaError as
 * its error type. It wires an injected cache, network data source and model transformer into
 * StandardRepository and adds no members of its own.
 */
package com.ibm.ega.android.medication.data.repositories.medicationplan

import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.data.StandardRepository
import com.ibm.ega.android.medication.models.medication.item.MedicationForMedicationPlan
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MedicationForMedicationPlanRepository @Inject constructor(
        cache: Cache<String, MedicationForMedicationPlan>,
        network: MedicationForMedicationPlanNetworkDataSource,
        modelTransformer: MedicationForMedicationPlanModelTransformer) : StandardRepository<String, MedicationForMedicationPlan, EgaError>(cache, network, modelTransformer)
