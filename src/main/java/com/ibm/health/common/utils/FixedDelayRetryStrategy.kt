package com.ibm.health.common.utils

import kotlinx.coroutines.delay

/**
 * Provides a fixed delay between retries.
 */
open class FixedDelayRetryStrategy(val delayMillis: Long = 1_000): RetryStrategy {
    /**
     * Waits the same delayMillis before every retry, with no growth between attempts.
     */
    override suspend fun delayRetry() {
        delay(delayMillis)
    }
}
