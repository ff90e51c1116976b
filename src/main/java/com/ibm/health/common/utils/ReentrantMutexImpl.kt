/*
 * Provides a reentrant lock built on a stack of Mutex objects, whose first entry is the root lock.
 * Each locked section pushes a fresh child Mutex into the coroutine context, so nested withLock
 * calls lock that child rather than the held parent.
 */
package com.ibm.health.common.utils

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Reentrant version of a mutex.
 */
internal class ReentrantMutexImpl : ReentrantMutex {

  private val stack = MutableStateFlow<List<Mutex>>(listOf(Mutex()))
  private val key = ReentrantMutexContextKey(this)

  override val isLocked: Boolean
    get() = stack.value.first().isLocked

  override suspend fun <T> withLock(takeOver: Boolean, block: suspend () -> T): T {
    if (!takeOver) {
      // Inside a held section this finds the pushed child, so the coroutine never waits on a lock
      // it already owns.
      val mutex = coroutineContext[key]?.mutex ?: stack.value.first()
      mutex.withLock {
        return pushNextMutex(block)
      }
    }
    // Spin until the innermost mutex on the stack can be taken over
    var last = stack.value.last()
    // Retries after each yield because the innermost mutex may change while waiting.
    while (!last.tryLock()) {
      yield()
      last = stack.value.last()
    }
    try {
      return pushNextMutex(block)
    } finally {
      last.unlock()
    }
  }

  override suspend fun <T> addToContext(block: suspend () -> T): T {
    if (coroutineContext[key] != null) {
      return block()
    }
    val first = stack.value.first()
    return withContext(ReentrantMutexContextElement(key, first)) {
      block()
    }
  }

  private suspend fun <T> pushNextMutex(block: suspend () -> T): T {
    val next = Mutex()
    return withContext(ReentrantMutexContextElement(key, next)) {
      try {
        stack.value = stack.value + next
        block()
      } finally {
        // NonCancellable lets the wait and pop finish after cancellation, so no stale mutex stays
        // on the stack.
        withContext(NonCancellable) {
          // Wait until this mutex is the innermost one before removing it
          stack.first { it.last() == next }
          stack.value = stack.value - next
        }
      }
    }
  }

}
