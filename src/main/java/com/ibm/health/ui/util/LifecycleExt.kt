/*
 * Suspends the caller until a lifecycle owner is at least RESUMED, then runs a block and returns
 * its result.
 */
package com.ibm.health.ui.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/** Waits until this owner is resumed, then runs [block]. */
suspend fun <T> LifecycleOwner.onceResumed(block: suspend () -> T): T {
    withContext(Dispatchers.Main) {
        // Returns at once if the owner is already resumed; the block then runs back in the
        // caller's context.
        lifecycle.currentStateFlow.first { it.isAtLeast(Lifecycle.State.RESUMED) }
    }
    return block()
}
