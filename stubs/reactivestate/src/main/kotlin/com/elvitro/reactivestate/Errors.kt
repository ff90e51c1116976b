// Stand-in for the absent reactive state library (com.elvitro.reactivestate), written from its callers in this project.
package com.elvitro.reactivestate

import kotlin.coroutines.cancellation.CancellationException

/** Receives the errors of a [ReactiveState]. */
interface ErrorEvents {
    fun onError(error: Throwable)
}

/** Whether this must never be caught and handled: VM errors, linkage errors, interruption and coroutine cancellation. */
fun Throwable.isFatal(): Boolean =
    this is VirtualMachineError || this is ThreadDeath || this is InterruptedException || this is LinkageError ||
        this is CancellationException

/** Like [runCatching], but rethrows [fatal][isFatal] errors. */
inline fun <T> runCatchingNonFatal(block: () -> T): Result<T> =
    try {
        Result.success(block())
    } catch (e: Throwable) {
        if (e.isFatal()) throw e
        Result.failure(e)
    }
