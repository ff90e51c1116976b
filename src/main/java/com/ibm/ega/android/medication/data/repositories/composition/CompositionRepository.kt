/*
 * Injectable repository for Composition items, keyed by String ids with EgaError failures. It
 * hands the cache, the network source and the model transformer to StandardRepository.
 */
package com.ibm.ega.android.medication.data.repositories.composition

import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.data.StandardRepository
import com.ibm.ega.android.medication.models.medication.item.Composition

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CompositionRepository @Inject constructor(
    cache: Cache<String, Composition>,
    network: CompositionNetworkDataSource,
    modelTransformer: CompositionModelTransformer
) : StandardRepository<String, Composition, EgaError>(cache, network, modelTransformer)
