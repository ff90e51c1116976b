/*
 * Supplies CreationExtras for building a view model, trying an explicit producer first, then the
 * owner's default extras, and finally the empty set.
 */
package com.ibm.health.ega.ui.timeline

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// kotlin.jvm.functions.Function0<androidx.lifecycle.viewmodel.CreationExtras> implementation
class TimelineFragmentCreationExtrasProvider(private val extrasProducer: (() -> CreationExtras?)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    /**
     * A null producer or a null result falls through to the next step, and reading
     * ownerDelegate.value at that point forces the lazy owner.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
}
