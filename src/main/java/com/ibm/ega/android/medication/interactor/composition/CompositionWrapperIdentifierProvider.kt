/*
 * Maps a CompositionWrapper to its localIdentifier, the key function CompositionWrapperInteractor
 * passes to StandardInteractor.
 */
package com.ibm.ega.android.medication.interactor.composition

import com.ibm.ega.android.medication.models.medication.item.CompositionWrapper

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Keeps no state between calls.
 */
@Singleton
class CompositionWrapperIdentifierProvider @Inject constructor() : Function1<CompositionWrapper, String> {
    override fun invoke(wrapper: CompositionWrapper): String = wrapper.localIdentifier
}
