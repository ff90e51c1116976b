/*
 * Suspends forever; only cancelling the calling coroutine ends the wait.
 */
@file:JvmName("AwaitableKt")

package com.ibm.health.common.utils

import kotlinx.coroutines.CompletableDeferred

suspend fun waitUntilCancelled(): Unit = CompletableDeferred<Unit>().await()
