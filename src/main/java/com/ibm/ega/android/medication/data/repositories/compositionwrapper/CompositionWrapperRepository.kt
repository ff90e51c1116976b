package com.ibm.ega.android.medication.data.repositories.compositionwrapper

import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.data.StandardRepository
import com.ibm.ega.android.medication.models.medication.item.CompositionWrapper

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Repository for Medication Compositions.
 *
 */
@Singleton
class CompositionWrapperRepository @Inject constructor(
    cache: Cache<String, CompositionWrapper>,
    network: CompositionWrapperNetworkDataSource,
    modelTransformer: CompositionWrapperModelTransformer
) : StandardRepository<String, CompositionWrapper, EgaError>(
    cache,
    network,
    modelTransformer
)
