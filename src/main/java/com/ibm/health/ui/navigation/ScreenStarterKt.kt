package com.ibm.health.ui.navigation

import com.ibm.health.common.logging.Lumber
import com.ibm.health.common.logging.d
import com.ibm.health.common.navigation.android.Destination
import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.common.ui.navigation.BackNavigationException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Runs [block] while holding the navigator's lock and completes [result] with its value or its failure.
 *
 * A registered result [entry] can fail the flow while [block] is still running.
 */
private suspend fun <TReturnValue> Navigator.handleStartSafe(
    screenFlow: ScreenFlow,
    nav: Destination,
    entry: UiScreenResultEntry?,
    result: CompletableDeferred<TReturnValue>,
    block: suspend () -> TReturnValue,
) {
    mutex.withLock(true) {
        try {
            try {
                // The entry is registered before the block starts, so a result reported while the
                // block runs can reach it.
                entry?.let { uiScreenResult.add(it) }

                // If either child fails, this scope cancels the other and rethrows, which lands in
                // the outer catch.
                coroutineScope {
                    /**
                     * [block] runs in parallel with waiting for [entry], so a failure reported through [entry]
                     * fails the flow while [block] is still running.
                     */
                    val exceptions = async { entry?.result?.await {} }
                    awaitAll(
                        exceptions,
                        async {
                            result.complete(block())
                            // After the completion of block, waiting for entry is not needed anymore.
                            exceptions.cancel()
                        }
                    )
                }
            } finally {
                // Runs on success, failure and cancellation alike, so the entry never stays
                // registered after this start ends.
                entry?.let { uiScreenResult.remove(it) }
            }
        } catch (e: Throwable) {
            Lumber.d { "Got an error $e for $nav" }
            // A cancellation after the flow's scope has ended means the user navigated back.
            if (e is CancellationException && !screenFlow.scope.isActive) {
                result.completeExceptionally(BackNavigationException(e))
            } else {
                // If result already holds the block's value, this has no effect, so a later
                // failure cannot replace it.
                result.completeExceptionally(e)
            }
        }
    }
}

/**
 * Shows [nav] while [block] runs in the screen's scope and returns its value; leaving the screen
 * with back ends it with a BackNavigationException. With [trackScreenFailures], a failure the
 * screen reports ends it as well. The screen is removed afterwards if it is still shown.
 */
internal suspend fun <T> Navigator.withScreenLock(
    nav: Destination,
    trackScreenFailures: Boolean,
    block: suspend () -> T,
): T {
    push(nav)
    val screenFlow = createScreenFlow(nav)
    val result = CompletableDeferred<T>()
    val entry = if (trackScreenFailures) UiScreenResultEntry(nav) else null
    screenFlow.scope.launch { handleStartSafe(screenFlow, nav, entry, result, block) }
    return try {
        result.await()
    } finally {
        if (screenFlow.scope.isActive) popUntil(nav, includeMatch = true)
    }
}
