package com.ibm.health.common.utils

/**
 * Decides how long to wait before the next attempt.
 */
interface RetryStrategy {
    suspend fun delayRetry()
}
