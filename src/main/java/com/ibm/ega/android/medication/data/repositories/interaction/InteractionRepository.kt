package com.ibm.ega.android.medication.data.repositories.interaction

import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.data.StandardRepository
import com.ibm.ega.android.medication.models.medication.item.interaction.MedicationInteractions
import javax.inject.Inject
import javax.inject.Singleton

/**
 * A Repository for [MedicationInteractions].
 */
@Singleton
class InteractionRepository @Inject constructor(
    cache: Cache<in Set<String>, MedicationInteractions>,
    network: InteractionNetworkDataSource,
    modelTransformer: InteractionModelTransformer
) : StandardRepository<Set<String>, MedicationInteractions, EgaError>(cache, network, modelTransformer)
