/*
 * Binds the medication administration cache, network data source and model transformer into the
 * shared StandardRepository. It is keyed by String ids and uses EgaError as the error type. The
 * class adds no behaviour of its own, and Singleton scoping shares one instance.
 */
package com.ibm.ega.android.medication.data.repositories.medicationadministration

import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.data.StandardRepository
import com.ibm.ega.android.medication.models.medication.item.MedicationAdministration
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MedicationAdministrationRepository
@Inject constructor(
    cache: Cache<String, MedicationAdministration>,
    network: MedicationAdministrationNetworkDataSource,
    modelTransformer: MedicationAdministrationModelTransformer
) : StandardRepository<String, MedicationAdministration, EgaError>(
    cache,
    network,
    modelTransformer
)
