package com.ibm.health.ui.compose.common

/**
 * Throttles the execution of [block] for a given amount of [timeMillis].
 */
class ThrottleHandler internal constructor(
    private val timeMillis: Long,
) {

    private var lastExecution = 0L

    /** Executes the function only if an amount of [timeMillis] has elapsed since the last call. */
    fun executeThrottled(block: () -> Unit) {
        // Strict comparison, so exactly timeMillis elapsed still blocks. Zero lastExecution lets
        // the first call run.
        if (System.currentTimeMillis() - lastExecution > timeMillis) {
            block()
            // Stamped after block, so the interval counts from its end, and a throwing block
            // leaves it unchanged.
            lastExecution = System.currentTimeMillis()
        }
    }
}
