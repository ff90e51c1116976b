/*
 * Maps a Composition to its localIdentifier, the key function CompositionInteractor passes to
 * StandardInteractor.
 */
package com.ibm.ega.android.medication.interactor.composition

import com.ibm.ega.android.medication.models.medication.item.Composition

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Keeps no state between calls.
 */
@Singleton
class CompositionIdentifierProvider @Inject constructor() : Function1<Composition, String> {
    override fun invoke(composition: Composition): String = composition.localIdentifier
}
