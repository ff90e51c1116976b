/*
 * Shows a screen's overlay stack inside a Box, drawn in three layers: the background content, then
 * the overlay screens from a nested Navigator, then optional foreground content that receives that
 * navigator. The overlay state comes from the parent ComposeNavigator's state for the current
 * screen and is collected as Compose state, so the overlays recompose when it changes.
 */
package com.ibm.health.common.navigation.android.compose.overlay

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment

import com.ibm.health.common.navigation.android.compose.ComposeNavigator
import com.ibm.health.common.navigation.android.compose.DisposableNavigatorEffect
import com.ibm.health.common.navigation.android.compose.LocalNavigator
import com.ibm.health.common.navigation.android.compose.LocalNavigatorType
import com.ibm.health.common.navigation.android.compose.NavigatorType
import com.ibm.health.common.navigation.android.compose.navigator.NavigatorDisposeBehavior
import com.ibm.health.common.navigation.android.compose.navigator.NavigatorScreenSaveState
import com.ibm.health.common.navigation.android.compose.navigator.LocalCurrentScreen
import com.ibm.health.common.navigation.android.compose.navigator.LocalNavigatorState
import com.ibm.health.common.navigation.android.compose.navigator.Navigator
import com.ibm.health.common.navigation.android.compose.navigator.currentOrThrow
import com.ibm.health.common.navigation.android.compose.transition.NavigatorAnimatedScreenStack
import com.ibm.health.common.navigation.android.compose.transition.NoTransition

/**
 * Shows the overlay screens of the current screen on top of [contentBehindOverlays].
 *
 * @param contentBehindOverlays This is the content behind the overlay screens
 * @param contentInFrontOfOverlays This content in front of the overlay screens (if any)
 */
@Composable
fun HuiOverlayNavigator(
    behavior: NavigatorDisposeBehavior = NavigatorDisposeBehavior(),
    contentBehindOverlays: @Composable () -> Unit = { },
    contentInFrontOfOverlays: @Composable (NavigatorScreenSaveState) -> Unit = { }
) {
    // Throws if no current screen is provided, so this must be composed inside a screen.
    val screen = LocalCurrentScreen.currentOrThrow
    // The cast throws if the provided navigator is not a ComposeNavigator.
    val navigator = (LocalNavigator.current as ComposeNavigator)
    // Box stacks its children in call order, so later calls draw on top.
    Box(contentAlignment = Alignment.TopStart) {
        contentBehindOverlays()
        // Collecting the flow here recomposes the overlay Navigator whenever this screen's overlay
        // state emits.
        val overlayState = navigator.navigatorStateForScreen(screen).overlayNavigatorState.collectAsState().value
        Navigator(
            state = overlayState,
            disposeBehavior = behavior
        ) { overlayNavigator ->
            val navigatorState = LocalNavigatorState.currentOrThrow

            DisposableNavigatorEffect(navigatorState = navigatorState)

            // Only the screen stack sees the OVERLAY type; the foreground content below is outside
            // this provider.
            CompositionLocalProvider(LocalNavigatorType provides NavigatorType.OVERLAY) {
                NavigatorAnimatedScreenStack(NoTransition)
            }
            // This is called after the screen stack, so it draws above the overlays.
            contentInFrontOfOverlays(overlayNavigator)
        }
    }
}
