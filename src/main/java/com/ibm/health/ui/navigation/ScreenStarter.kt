/*
 * Starts navigation screens and links each one to a shared stack of pending results, so a
 * suspended caller can receive a value, a failure or a back-navigation signal. A caller adds an
 * entry to uiScreenResult, shows the screen, then suspends on that entry until screen code calls
 * setScreenResult or setScreenFailure, which complete the most recently added entry. pushScreen
 * keeps a long-lived listener in the screen's own scope, while startScreenForResult awaits a
 * single result while holding the navigator's mutex. createScreenFlow supplies the scope whose
 * cancellation marks the screen as gone: for fragments it comes from the fragment's view model,
 * and for Compose it is cancelled once the destination leaves itemsFlow.
 */
package com.ibm.health.ui.navigation

import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import com.elvitro.reactivestate.android.buildOnViewModel
import com.elvitro.reactivestate.dispatchers
import com.ibm.health.common.android.utils.waitForStarted
import com.ibm.health.common.annotations.Abort
import com.ibm.health.common.annotations.Abortable
import com.ibm.health.common.logging.Lumber
import com.ibm.health.common.navigation.android.Destination
import com.ibm.health.common.navigation.android.FragmentNav
import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.common.navigation.android.NavigatorType
import com.ibm.health.common.navigation.android.fragment.ComposeBottomScreenFragmentNav
import com.ibm.health.common.navigation.android.fragment.ComposeBottomSheetFragment
import com.ibm.health.common.navigation.android.fragment.ComposeScreenFragment
import com.ibm.health.common.navigation.android.fragment.ComposeScreenFragmentNav
import com.ibm.health.common.navigation.android.toFragmentDestination
import com.ibm.health.common.ui.navigation.BackNavigationException
import com.ibm.health.common.ui.navigation.BackStackEntry
import com.ibm.health.common.ui.navigation.ExitScreenFlowException
import com.ibm.health.common.ui.navigation.NullableResultNav
import com.ibm.health.common.ui.navigation.ResultNav
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import java.util.concurrent.CancellationException

/** Pending screen results; the last entry belongs to the most recently started screen. */
@PublishedApi
internal val uiScreenResult: MutableList<UiScreenResultEntry> = mutableListOf()

/**
 * Each toResultNav or toNullableResultNav overload only wraps the navigator and receiver in an
 * AndroidResultNav or AndroidNullableResultNav; a plain Destination gives a Unit result.
 */
public fun Destination.toResultNav(navigator: Navigator): ResultNav<Unit> =
    AndroidResultNav(navigator, this)

public fun <T : Any> FragmentNavWithResult<T>.toResultNav(navigator: Navigator): ResultNav<T> =
    AndroidResultNav(navigator, this)

public fun <T : Any> FragmentNavWithResult<T>.toNullableResultNav(navigator: Navigator): NullableResultNav<T> =
    AndroidNullableResultNav(navigator, this)

public fun <T : Any> ComposeNavWithResult<T>.toResultNav(navigator: Navigator): ResultNav<T> =
    AndroidResultNav(navigator, this)

public fun <T : Any> ComposeNavWithResult<T>.toNullableResultNav(navigator: Navigator): NullableResultNav<T> =
    AndroidNullableResultNav(navigator, this)

/**
 * Pushes nav, then reports each result of the screen to onResult and each failure to onError for
 * as long as the listener job runs; the returned entry carries that job.
 */
@PublishedApi
internal suspend fun <T> Navigator.pushScreen(
    nav: Destination,
    allowBack: Boolean,
    onResult: (T) -> Unit,
    onError: (Throwable) -> Unit,
): BackStackEntry {
    push(nav, allowBack = allowBack)
    Lumber.d { "Starting $nav" }
    val screen = createScreenFlow(nav)

    // Added after the screen flow exists; from here this entry is the last in uiScreenResult, so
    // setScreenResult targets it until a later screen adds its own.
    val resultEntry = UiScreenResultEntry(nav)
    uiScreenResult.add(resultEntry)

    val job = screen.scope.launch {
        try {
            // Loops so a screen can deliver more than one result; the rethrow below is the only
            // way out of the loop.
            while (true) {
                try {
                    @Suppress("UNCHECKED_CAST")
                    resultEntry.result.await { }
                        .let { onResult(it as T) }
                } catch (e: Throwable) {
                    Lumber.d { "pushScreen: scope.isActive=${screen.scope.isActive} isActive=${isActive}: Error $e for $nav" }
                    // A cancelled screen scope means the screen was left via back navigation
                    if (e is CancellationException && !screen.scope.isActive) onError(BackNavigationException(e))
                    else onError(e)
                    // Rethrowing only when this coroutine is itself cancelled ends the loop; other
                    // errors, including a cancellation that came from elsewhere, are reported and
                    // waiting resumes.
                    if (e is CancellationException && !isActive) throw e
                }
            }
        } finally {
            // Runs on every exit of the listener, so a finished screen's entry no longer receives
            // results meant for later screens.
            uiScreenResult.remove(resultEntry)
        }
    }

    return AndroidBackStackEntry(this, nav, screen, job)
}

/** Starts the screen for the given [nav] and returns its result. */
public suspend fun <T, Nav> Navigator.startScreenForResult(nav: Nav): T
    where Nav : NavWithResult<T>, Nav : Destination =
    startScreenForResult(nav) { _, result -> result }

/** Starts the screen for the given [nav] and returns its result, or `null` if the user navigated back. */
public suspend fun <T : Any, Nav> Navigator.startScreenForResultOrNull(nav: Nav): T?
    where Nav : NavWithResult<T>, Nav : Destination =
    startScreenForResultOrNull(nav) { _, result -> result }

/**
 * Starts the screen for the given [nav] and passes its result to [block].
 *
 * @param nav The [Destination] to start the screen
 * @param block Handles the result of the screen.
 */
public suspend fun <T, R, Nav> Navigator.startScreenForResult(
    nav: Nav,
    block: suspend (Nav, T) -> R,
): R where Nav : NavWithResult<T>, Nav : Destination =
    startScreenForResult<T, R>(
        nav,
        launchScreen = { withScreen(trackScreenFailures = false, nav = nav, block = it) },
        block = { block(nav, it) },
    )

/**
 * Like [startScreenForResult], but passes `null` to [block] if the screen is left via back navigation.
 *
 * @param nav The [Destination] to start the screen
 * @param block Handles the result of the screen.
 */
public suspend fun <T : Any, R, Nav> Navigator.startScreenForResultOrNull(
    nav: Nav,
    block: suspend (Nav, T?) -> R,
): R where Nav : NavWithResult<T>, Nav : Destination {
    // Back navigation becomes a null result; other failures, such as ExitScreenFlowException,
    // still propagate.
    return try {
        startScreenForResult(nav, block)
    } catch (e: BackNavigationException) {
        block(nav, null)
    }
}

/**
 * Registers its entry before launchScreen shows the screen, so the entry already exists when
 * screen code sets a result; the whole sequence runs inside mutex.withLock.
 */
private suspend fun <T, R> Navigator.startScreenForResult(
    nav: Any,
    launchScreen: suspend (suspend () -> R) -> R,
    block: suspend (T) -> R,
): R = mutex.withLock {
    val resultEntry = UiScreenResultEntry(nav)
    uiScreenResult.add(resultEntry)

    try {
        launchScreen {
            try {
                @Suppress("UNCHECKED_CAST")
                resultEntry.result.await().let { block(it as T) }
            } finally {
                uiScreenResult.remove(resultEntry)
            }
        }
    } finally {
        // Removed both inside the screen block and here, so the entry leaves the list whether
        // block finishes, throws, or launchScreen fails before running it; once the first remove
        // has run, the second one finds nothing.
        uiScreenResult.remove(resultEntry)
    }
}

/** Runs [block] for the screen [nav] on the main dispatcher while holding the navigator's mutex. */
public suspend fun <T> Navigator.withScreen(nav: Destination, block: suspend () -> T): T =
    withScreen(trackScreenFailures = true, nav, block)

/**
 * trackScreenFailures is false for result screens and true for the public overload; here it is
 * only passed on to withScreenLock.
 */
private suspend fun <T> Navigator.withScreen(trackScreenFailures: Boolean, nav: Destination, block: suspend () -> T): T =
    withContext(dispatchers.main) { mutex.withLock { withScreenLock(nav, trackScreenFailures, block) } }

@PublishedApi
internal suspend fun Navigator.createScreenFlow(nav: Destination): ScreenFlow {
    awaitReady()
    return when (type) {
        NavigatorType.FRAGMENT -> {
            val fragmentDest = nav.toFragmentDestination()
            val fragmentNav = fragmentDest as? FragmentNav
                ?: error("can not wait for fragment destination $nav")
            val fragment = waitForFragment(fragmentNav)
            // The ScreenFlow is built with buildOnViewModel on the matched fragment, and scope
            // here is taken from that builder's receiver.
            fragment.buildOnViewModel { ScreenFlow(scope, nav) }
                .value
        }

        NavigatorType.COMPOSE -> {
            // Unlike the fragment branch, this scope belongs to nobody else, and the collector
            // below is its only way to be cancelled.
            val scope = MainScope()
            // Example for nav B: items [A] change nothing, [A, B] sets navWasShown, then [A]
            // cancels the scope. Without the flag, the first emission [A] would cancel it before B
            // ever appears. The collector runs in the same scope, so cancelling also stops it.
            var navWasShown = false
            itemsFlow.onEach { items ->
                if (navWasShown && nav !in items) scope.cancel()
                if (nav in items) navWasShown = true
            }.launchIn(scope)
            ScreenFlow(scope, nav)
        }
    }
}

/**
 * transformLatest restarts the wait whenever state emits a new value, and first() returns the
 * first matching fragment found after the lifecycle owner has started.
 */
internal suspend fun Navigator.waitForFragment(nav: FragmentNav): Fragment =
    state.filterNotNull().transformLatest { state ->
        state.lifecycleOwner.waitForStarted()
        // Execute pending transactions so that the fragments are up to date.
        state.fragmentManager.executePendingTransactions()
        // lastOrNull picks the newest matching fragment when several fragments match.
        fragments.mapNotNull { items -> items.lastOrNull { navMatchesFragment(nav, it) } }
            .onEach { Lumber.v { "waitForFragment(): Got $it" } }
            .also { emitAll(it) }
    }.first()

/**
 * A class match is enough, except for Compose screen and bottom-sheet fragments, which must also
 * carry an equal composeNav. For example, a ComposeScreenFragment whose composeNav is X does not
 * match a ComposeScreenFragmentNav whose composeNav is Y.
 */
public fun navMatchesFragment(nav: FragmentNav, fragment: Fragment): Boolean {
    if (!nav.cls.isInstance(fragment)) return false
    if (fragment is ComposeScreenFragment && nav is ComposeScreenFragmentNav) {
        return fragment.args.composeNav == nav.composeNav
    }
    if (fragment is ComposeBottomSheetFragment && nav is ComposeBottomScreenFragmentNav) {
        return fragment.args.composeNav == nav.composeNav
    }
    return true
}

/** Completes the most recently started screen's pending result with [result]. */
public fun <T : Any?> ScreenResultType<T>.setScreenResult(result: T) {
    // last() throws NoSuchElementException when no entry is pending; the result goes to the most
    // recently added entry, which need not belong to the calling screen.
    val resultEntry = uiScreenResult.last()
    resultEntry.result.complete(result)
}

public fun <T : Any?> ScreenResultType<T>.setScreenFailure(exception: Throwable) {
    // Uses the same last-entry rule as setScreenResult, so the failure reaches whichever screen
    // registered most recently.
    val resultEntry = uiScreenResult.last()
    resultEntry.result.completeExceptionally(exception)
}

fun Fragment.setScreenFailure(exception: Throwable) {
    // Fragment receiver variant with the same effect, for code that has no ScreenResultType at
    // hand.
    val resultEntry = uiScreenResult.last()
    resultEntry.result.completeExceptionally(exception)
}

/**
 * Fails the current screen with ExitScreenFlowException, which startScreenForResultOrNull does not
 * turn into null, and returns Abort to the caller.
 */
fun Fragment.abortAndExitScreenFlow(): Abortable {
    setScreenFailure(ExitScreenFlowException())
    return Abort
}

fun Fragment.registerAbortAndExitScreenFlowOnBackPressed() {
    val activity = activity ?: return
    // Binding the callback to this fragment as lifecycle owner removes it when the fragment is
    // destroyed; a fragment with no activity registers nothing.
    activity.onBackPressedDispatcher.addCallback(this, true) { setScreenFailure(ExitScreenFlowException()) }
}
