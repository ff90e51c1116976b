/*
 * Shows the top screen of a navigator stack, with its saved state kept per screen. Navigator
 * provides the NavigatorState and a saveable state holder as composition locals. It then gets a
 * NavigatorScreenSaveState for its key, provides that too and runs content, which by default is
 * CurrentScreen. CurrentScreen wraps the last screen's Content in a state slot keyed by navigator
 * key, screen key and item key, and dispose later removes every slot under that screen's prefix.
 * Both locals must be provided above CurrentScreen, or currentOrThrow throws.
 */
package com.ibm.health.common.navigation.android.compose.navigator

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.rememberSaveableStateHolder

import cafe.adriel.voyager.core.screen.Screen

@Composable
fun CurrentScreen() {
    val screenSaveState = LocalNavigatorScreenSaveState.currentOrThrow
    val navigator = LocalNavigatorState.currentOrThrow
    // An empty stack renders nothing.
    val lastScreen = navigator.screens.lastOrNull()

    if (lastScreen != null) {
        // The fixed item key gives each screen one slot here, so saved state follows the screen's
        // key and is restored when that screen is on top again.
        screenSaveState.SaveableState(itemKey = "currentScreen", screen = lastScreen) { lastScreen.Content() }
    }
}

@Composable
fun Navigator(
    state: NavigatorState,
    disposeBehavior: NavigatorDisposeBehavior = NavigatorDisposeBehavior(),
    key: String = compositionUniqueId(),
    content: @Composable (NavigatorScreenSaveState) -> Unit = { CurrentScreen() }
) {
    // The key prefixes every state key, so an empty key fails here with IllegalArgumentException.
    require(key.isNotEmpty()) {
        "Navigator key can't be empty"
    }

    CompositionLocalProvider(
        LocalNavigatorState provides state,
        LocalNavigatorStateHolder providesDefault rememberSaveableStateHolder(),
    ) {
        val navigator = rememberNavigator(key, disposeBehavior)

        CompositionLocalProvider(
            LocalNavigatorScreenSaveState provides navigator,
        ) {
            if (disposeBehavior.disposeSteps) {
                StepDisposableEffect(state, navigator)
            }

            content(navigator)
        }
    }
}

// Base-36 representation of the composite key hash at the current point in the composition.
@Composable
fun compositionUniqueId(): String {
    // For example, a hash of 100 gives "2s" (2 × 36 + 28); a negative hash gives a leading minus
    // sign.
    return currentCompositeKeyHash.toString(MaxSupportedRadix)
}

private const val MaxSupportedRadix = 36
val LocalNavigatorScreenSaveState = staticCompositionLocalOf<NavigatorScreenSaveState?> { null }
val LocalNavigatorState = staticCompositionLocalOf<NavigatorState?> { null }
val LocalCurrentScreen = staticCompositionLocalOf<Screen?> { null }

val <T> ProvidableCompositionLocal<T?>.currentOrThrow: T
    @Composable
    get() = checkNotNull(current) { "CompositionLocal is null" }

/** Keeps the saved state of the screens of one navigator, per screen and item. */
class NavigatorScreenSaveState(
    val key: String,
    private val stateHolder: SaveableStateHolder,
    val disposeBehavior: NavigatorDisposeBehavior,
) {
    private val stateKeys = mutableSetOf<String>()

    @Composable
    fun SaveableState(itemKey: String, screen: Screen, content: @Composable () -> Unit) {
        // For example, key "a1", screen key "S" and item "currentScreen" give
        // "a1:S:currentScreen".
        val stateKey = "$key:${screen.key}:$itemKey"
        // Being a set, recompositions don't add duplicates.
        stateKeys += stateKey
        stateHolder.SaveableStateProvider(stateKey, content)
    }

    /** Drops the saved state of [screen]. */
    fun dispose(screen: Screen) {
        val prefix = "$key:${screen.key}:"
        // filter builds a separate list first, so removing from stateKeys inside forEach doesn't
        // change the set being iterated.
        stateKeys.filter { it.startsWith(prefix) }.forEach {
            stateHolder.removeState(it)
            stateKeys.remove(it)
        }
    }
}
