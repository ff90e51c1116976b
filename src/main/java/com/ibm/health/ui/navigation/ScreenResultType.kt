package com.ibm.health.ui.navigation

import kotlinx.coroutines.CompletableDeferred

/** A screen that reports a result of type [T] through [setScreenResult]. */
interface ScreenResultType<T>

/** The pending result of a started screen. */
class UiScreenResultEntry(val nav: Any) {
    val result = ScreenResultDeferred<Any?>()
}

/** A result that can be reported more than once: each await takes the next one. */
class ScreenResultDeferred<T> {
    private var deferred = CompletableDeferred<T>()

    suspend fun await(): T = deferred.await()

    /** Waits for the next result, then makes room for the one after it; [onReset] runs then. */
    suspend fun await(onReset: () -> Unit): T =
        try {
            deferred.await()
        } finally {
            if (deferred.isCompleted) deferred = CompletableDeferred()
            onReset()
        }

    fun complete(value: T): Boolean = deferred.complete(value)

    fun completeExceptionally(exception: Throwable): Boolean = deferred.completeExceptionally(exception)
}
