/*
 * Runs a block directly when the Mutex is null, otherwise while holding it.
 */
package com.ibm.health.common.utils

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

suspend inline fun <T> Mutex?.withOptionalLock(block: () -> T): T = if (this == null) {
    block()
} else {
    withLock { block() }
}
