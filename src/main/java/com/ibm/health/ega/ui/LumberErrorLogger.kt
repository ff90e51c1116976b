package com.ibm.health.ega.ui

import com.ibm.health.common.logging.Lumber

/**
 * Logs throwables passed into [invoke] as errors via [Lumber].
 */
internal class LumberErrorLogger(
    private val lumber: Lumber.Companion,
) : (Throwable) -> Unit {
    /**
     * Only logs; the throwable is neither rethrown nor wrapped.
     */
    override fun invoke(throwable: Throwable) {
        lumber.e(throwable)
    }
}
