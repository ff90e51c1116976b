package com.ibm.health.ega.ui.anamnesis.entryflow.questionslist

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Produces [CreationExtras] that are provided by [extrasProducer], or else by the owner's default
 * creation extras, or else [CreationExtras.Empty].
 */
internal class ReactiveStateExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // A supplied extrasProducer always wins, even over the owner's defaults. An owner without
        // a default factory yields CreationExtras.Empty rather than failing.
        return extrasProducer?.invoke()
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.let {
                it.defaultViewModelCreationExtras
            } ?: CreationExtras.Empty
    }
}
