/*
 * Serializes waiters with a mutex: each await runs a block, then suspends until complete or
 * completeExceptionally settles the shared deferred. A fresh deferred is installed after every
 * wait, so each value is consumed by one await.
 */
package com.ibm.health.common.utils

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class Awaitable<T>(private val collectEarly: Boolean = false) {

    private val mutex = Mutex()
    private var result: CompletableDeferred<T> = CompletableDeferred()

    /**
     * Wait for completion. Can be canceled by calling [completeExceptionally].
     */
    suspend fun await(block: suspend () -> Unit) = mutex.withLock {

        try {
            if (!collectEarly) {
                result = CompletableDeferred()
            }
            block()
            return@withLock result.await()

        } finally {
            result = CompletableDeferred()
            // Without collectEarly, the new deferred starts out failed, so complete calls made
            // between waits return false and are dropped.
            if (!collectEarly) {
                with(result) {
                    completeExceptionally(IllegalStateException("The state was reset"))
                }
            }
        }
    }

    fun complete(value: T): Boolean = result.complete(value)
    fun completeExceptionally(exception: Throwable): Boolean = result.completeExceptionally(exception)
}
