package com.ibm.health.common.ui.navigation

import com.ibm.health.common.utils.ReentrantMutex
import com.ibm.health.common.utils.StringId
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * A screen that yields a result of type [T] once shown. [push] shows it and reports each result
 * (or failure) to the callbacks; by default it is done by [backStackEntryFactory]. Screens are
 * shown under [mutex], the lock of their navigator.
 */
open class ResultNav<T>(
    val mutex: ReentrantMutex,
    private val backStackEntryFactory: suspend (
        allowBack: Boolean,
        onResult: (T) -> Unit,
        onError: (Throwable) -> Unit,
    ) -> BackStackEntry,
) {
    open suspend fun push(allowBack: Boolean, onResult: (T) -> Unit, onError: (Throwable) -> Unit): BackStackEntry =
        backStackEntryFactory(allowBack, onResult, onError)
}

/** Like [ResultNav], but the screen may end without a result (null). */
open class NullableResultNav<T>(
    mutex: ReentrantMutex,
    backStackEntryFactory: suspend (
        allowBack: Boolean,
        onResult: (T?) -> Unit,
        onError: (Throwable) -> Unit,
    ) -> BackStackEntry,
) : ResultNav<T?>(mutex, backStackEntryFactory)

/** Yields the value of [result] without showing anything. */
class MockResultNav<T>(result: suspend () -> T) : ResultNav<T>(
    ReentrantMutex(),
    { _, onResult, _ ->
        onResult(result())
        NoBackStackEntry
    },
)

private object NoBackStackEntry : BackStackEntry {
    override suspend fun pop(inclusive: Boolean) {}
}

/** Shows the screen, waits for its first result and removes the screen again. */
suspend fun <T> ResultNav<T>.show(allowBack: Boolean = true): T = mutex.withLock {
    val result = CompletableDeferred<T>()
    val entry = push(allowBack, { result.complete(it) }, { result.completeExceptionally(it) })
    try {
        result.await()
    } finally {
        withContext(NonCancellable) { entry.pop(inclusive = true) }
    }
}

/** Like [ResultNav.show], but navigating back gives null. */
suspend fun <T> NullableResultNav<T>.show(allowBack: Boolean = true): T? = try {
    (this as ResultNav<T?>).show(allowBack)
} catch (e: BackNavigationException) {
    null
}

/** The same screen, its result passed through [transform]. */
fun <T, R> ResultNav<T>.map(transform: (T) -> R): ResultNav<R> = ResultNav(mutex) { allowBack, onResult, onError ->
    push(allowBack, { onResult(transform(it)) }, onError)
}

/** Shows loading screens. */
interface LoadingNavigator {
    /** A loading screen, with [loadingText] or the default text. */
    fun loading(loadingText: StringId? = null): ResultNav<Unit>
}

/** Shows errors to the user. */
interface ErrorNavigator {
    /** A dialog explaining [error]. */
    fun errorDialog(error: Throwable): ResultNav<Unit>
}

/** Starts screen flows. */
interface ScreenFlowStarter {
    /** Runs [block] as a screen flow and returns its result. */
    suspend fun <R> start(block: suspend () -> R): R
}

/** Runs an action of a screen flow when a screen asks for it. */
fun interface SideActionTrigger<T> {
    suspend fun trigger(value: T)
}

/** An action a screen can trigger while its flow runs; triggers run one at a time under [mutex]. */
open class BaseSideAction<T>(private val trigger: SideActionTrigger<T>, val mutex: ReentrantMutex) {
    suspend operator fun invoke(value: T) = mutex.withLock { trigger.trigger(value) }
}
