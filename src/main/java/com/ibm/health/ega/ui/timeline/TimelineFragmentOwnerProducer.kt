/*
 * Wraps an owner-producing function as a no-argument callback that calls it again on every invoke,
 * with no caching.
 */
package com.ibm.health.ega.ui.timeline

import androidx.lifecycle.ViewModelStoreOwner

// kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelStoreOwner> implementation
class TimelineFragmentOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
