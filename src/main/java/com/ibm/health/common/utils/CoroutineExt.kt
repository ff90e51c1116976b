package com.ibm.health.common.utils

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.cancellation.CancellationException

/** Maps all elements concurrently and returns the results in the original order. */
suspend fun <T, R> Iterable<T>.parallelMap(transform: suspend (T) -> R): List<R> = coroutineScope {
    map { async { transform(it) } }.awaitAll()
}

/**
 * Runs [block] and, when it fails, runs it again up to [maxRetries] more times, waiting as
 * [retryStrategy] says between attempts. The last failure is thrown. Cancellation is never retried.
 */
suspend fun <T> retry(
    maxRetries: Int,
    retryStrategy: RetryStrategy = FixedDelayRetryStrategy(),
    block: suspend () -> T,
): T {
    var attempt = 0
    while (true) {
        try {
            return block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (attempt >= maxRetries) throw e
            attempt++
            retryStrategy.delayRetry()
        }
    }
}

/** Computes its value on the first [get] and returns the same value afterwards. */
class LazySuspend<T>(private val initializer: suspend () -> T) {
    private val mutex = Mutex()
    private var value: Result<T>? = null

    suspend fun get(): T = mutex.withLock {
        (value ?: runCatching { initializer() }.onSuccess { value = Result.success(it) }).getOrThrow()
    }
}
