package com.ibm.ega.android.medication.interactor.composition

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.data.StandardInteractor
import com.ibm.ega.android.medication.data.repositories.compositionwrapper.CompositionWrapperRepository
import com.ibm.ega.android.medication.models.medication.item.CompositionWrapper

import javax.inject.Inject
import javax.inject.Singleton

/**
 * [StandardInteractor] implementation for [CompositionWrapper].
 */
@Singleton
class CompositionWrapperInteractor @Inject constructor(
    repository: CompositionWrapperRepository,
    identifierProvider: CompositionWrapperIdentifierProvider
) : StandardInteractor<String, CompositionWrapper, EgaError>(repository, identifierProvider)
