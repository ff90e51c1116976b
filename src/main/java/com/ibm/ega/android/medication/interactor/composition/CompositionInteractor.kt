package com.ibm.ega.android.medication.interactor.composition

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.data.StandardInteractor
import com.ibm.ega.android.medication.data.repositories.composition.CompositionRepository
import com.ibm.ega.android.medication.models.medication.item.Composition

import javax.inject.Inject
import javax.inject.Singleton

/**
 * [StandardInteractor] implementation for [Composition].
 */
@Singleton
class CompositionInteractor @Inject constructor(
    repository: CompositionRepository,
    identifierProvider: CompositionIdentifierProvider
) : StandardInteractor<String, Composition, EgaError>(repository, identifierProvider)
