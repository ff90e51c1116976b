package com.ibm.health.ui.compose.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal const val defaultThrottleMillis = 600L

/**
 * Prevents from executing provided [action] multiple times if not allows amount of [timeMillis] has
 * elapsed from its last execution.
 *
 * @return a lambda which will throttle on calls.
 */
@Composable
fun rememberThrottled(
    timeMillis: Long = defaultThrottleMillis,
    onClick: () -> Unit,
): () -> Unit {
    // Keyed on timeMillis, so changing it creates a fresh handler and forgets the last execution
    // time.
    val handler = remember(timeMillis) { ThrottleHandler(timeMillis) }
    // A new lambda on each recomposition runs the latest onClick through the same remembered
    // handler.
    return { handler.executeThrottled(onClick) }
}
