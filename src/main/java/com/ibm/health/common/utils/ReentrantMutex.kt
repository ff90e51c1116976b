package com.ibm.health.common.utils

import kotlinx.coroutines.sync.Mutex
import kotlin.coroutines.CoroutineContext

/**
 * A coroutine mutex that the coroutine holding it (and its children) can lock again.
 */
interface ReentrantMutex {
    val isLocked: Boolean

    /**
     * Runs [block] under the lock. With [takeOver], the innermost current holder's lock is taken
     * over instead of waiting for the whole mutex.
     */
    suspend fun <T> withLock(takeOver: Boolean = false, block: suspend () -> T): T

    /** Runs [block] with this mutex known to the coroutine context, so nested locks reenter. */
    suspend fun <T> addToContext(block: suspend () -> T): T
}

/** Creates a [ReentrantMutex]. */
fun ReentrantMutex(): ReentrantMutex = ReentrantMutexImpl()

internal class ReentrantMutexContextKey(val owner: ReentrantMutex) : CoroutineContext.Key<ReentrantMutexContextElement> {
    override fun equals(other: Any?): Boolean = other is ReentrantMutexContextKey && other.owner === owner
    override fun hashCode(): Int = System.identityHashCode(owner)
}

internal class ReentrantMutexContextElement(
    override val key: ReentrantMutexContextKey,
    val mutex: Mutex,
) : CoroutineContext.Element
