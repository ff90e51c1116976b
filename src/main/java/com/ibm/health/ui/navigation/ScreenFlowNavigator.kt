package com.ibm.health.ui.navigation

import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.common.ui.navigation.ScreenFlowStarter
import kotlinx.coroutines.flow.StateFlow
import android.app.Activity
import android.os.Parcelable
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.elvitro.reactivestate.android.buildOnViewModel
import com.elvitro.reactivestate.android.onStart
import com.elvitro.reactivestate.dispatchers
import com.ibm.health.common.navigation.android.ActivityNavigator
import com.ibm.health.common.navigation.android.NoSuchElementInHierarchy
import com.ibm.health.common.navigation.android.IntentNav
import com.ibm.health.common.navigation.android.findInHierarchy
import com.ibm.health.common.navigation.android.args
import com.ibm.health.common.ui.navigation.BackNavigationException
import com.ibm.health.ui.startIntentForResult
import kotlinx.coroutines.withContext

interface ScreenFlowNavigator : ScreenFlowStarter, NotifyingNavigator {
    override val navigator: Navigator
    val backStackEntryCount: StateFlow<Int>

    /**
     * Adapts ScreenFlowStarter: the block ignores the Navigator receiver but still runs as a
     * tracked flow.
     */
    override suspend fun <R> start(block: suspend () -> R): R {
        return startScreenFlow {
            block()
        }
    }

    suspend fun <T> startScreenFlow(block: suspend Navigator.() -> T): T
}

/**
 * Only startEmbeddedScreenFlow checks this override, before any activity lookup.
 */
@VisibleForTesting
var testScreenFlowNavigator: ScreenFlowNavigator? = null

interface ScreenFlowNavigatorOwner {
    val navigator: Navigator
    val screenFlowNavigator: ScreenFlowNavigator?
}

fun <T> T.attachScreenFlowNavigator(): Lazy<ScreenFlowNavigator> where T : AppCompatActivity,
                                                                       T : ScreenFlowNavigatorOwner {
    // Built on the ViewModel, so one navigator instance outlives configuration changes of its
    // owner.
    val navigatorValue = buildOnViewModel {
        DefaultScreenFlowNavigator(navigator, stateFlowStore)
    }

    // Registration repeats on every start, so the navigator is registered again each time the
    // owner returns to the foreground.
    onStart {
        navigatorValue.value.registerNavigator()
    }

    return navigatorValue
}

fun <T> T.attachScreenFlowNavigator(): Lazy<ScreenFlowNavigator> where T : Fragment,
                                                                       T : ScreenFlowNavigatorOwner {
    val navigatorValue = buildOnViewModel {
        DefaultScreenFlowNavigator(navigator, stateFlowStore)
    }

    onStart {
        navigatorValue.value.registerNavigator()
    }

    return navigatorValue
}

/**
 * Finds the screen flow navigator or returns `null` if not found.
 *
 * @see findScreenFlowNavigator
 */
fun findScreenFlowNavigatorOrNull(): ScreenFlowNavigator? {
    // A finishing activity is skipped so that a flow is never started on a navigator whose screen
    // is closing.
    val activity = ActivityNavigator().currentActivityOrNull?.takeUnless { it.isFinishing }
    return (activity as? ScreenFlowNavigatorOwner)
        ?.screenFlowNavigator
}

/**
 * Finds the screen flow navigator based on the current activity.
 *
 * @see findScreenFlowNavigatorOrNull
 */
fun findScreenFlowNavigator(): ScreenFlowNavigator {
    val activity = ActivityNavigator().currentActivityOrNull?.takeUnless { it.isFinishing }
    return (activity as? ScreenFlowNavigatorOwner)
        ?.screenFlowNavigator
        ?: throw NoSuchElementInHierarchy("Element not found.")
}

/**
 * Starts an embedded screen flow with [block].
 *
 * @see startEmbeddedScreenFlowOrIntent
 */
suspend fun <T> startEmbeddedScreenFlow(block: suspend Navigator.() -> T): T = withContext(dispatchers.main) {
    (testScreenFlowNavigator ?: findScreenFlowNavigator())
        .startScreenFlow(block)
}

/**
 * Starts [block] if a screen flow navigator is found, otherwise does nothing.
 *
 * @see startEmbeddedScreenFlow
 */
suspend fun <T> startIgnorableEmbeddedScreenFlow(block: suspend Navigator.() -> T): Unit =
    withContext(dispatchers.main) {
        // With no navigator found, block is never run and the call returns normally.
        findScreenFlowNavigatorOrNull()
            ?.startScreenFlow(block)
    }

/**
 * If an existing embedded screen flow navigator is found, start [block] within that existing
 * screen flow. Otherwise, start an Intent flow at [intentNav].
 *
 * Note: This variant does not expect a result.
 *
 * @see startEmbeddedScreenFlowOrIntentWithResult
 */
suspend fun startEmbeddedScreenFlowOrIntent(
    intentNav: IntentNav,
    block: suspend Navigator.() -> Any?,
): Unit = withContext(dispatchers.main) {
    // also hands back the navigator rather than the block's result, so the intent starts only when
    // no navigator is found, even if the block returns null.
    findScreenFlowNavigatorOrNull()
        .also { it?.startScreenFlow(block) }
        ?: startIntentForResult(intentNav)
}

/**
 * If an existing embedded screen flow navigator is found, start [block] within that existing
 * screen flow and return its result. Otherwise, start an Intent flow at [intentNav] and return the
 * expected result.
 *
 * @see startEmbeddedScreenFlowOrIntent
 */
suspend fun <T : Parcelable> startEmbeddedScreenFlowOrIntentWithResult(
    intentNav: IntentNav,
    block: suspend Navigator.() -> T,
): T = withContext(dispatchers.main) {
    // T is non-null, so the intent fallback runs only when no navigator is found, never because
    // the block returned nothing.
    findScreenFlowNavigatorOrNull()
        ?.startScreenFlow(block)
        ?: startIntentForResult(intentNav).let {
            // Any result code other than RESULT_OK, including a cancel, surfaces as back
            // navigation to the caller.
            if (it.resultCode == Activity.RESULT_OK) {
                it.data.args as T
            } else throw BackNavigationException()
        }
}

/**
 * @throws NoSuchElementInHierarchy
 */
fun Fragment.findScreenFlowNavigator(skip: Int = 0): ScreenFlowNavigator =
    findInHierarchy(skip) { (it as? ScreenFlowNavigatorOwner)?.screenFlowNavigator }
