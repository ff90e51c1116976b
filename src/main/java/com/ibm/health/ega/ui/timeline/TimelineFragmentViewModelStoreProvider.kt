/*
 * Returns the ViewModelStore of a lazily resolved owner; the first invoke resolves the owner, and
 * later calls read the same owner's store.
 */
package com.ibm.health.ega.ui.timeline

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

// kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelStore> implementation
class TimelineFragmentViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
