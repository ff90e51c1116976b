/*
 * Returns the view-model store of the owner held in a Lazy, reading the Lazy's value only when
 * invoked rather than at construction.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.questionslist

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Produces a [ViewModelStore] owned by the given [Lazy.value].
 */
internal class ReactiveStateStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
