package com.ibm.health.common.navigation.android.compose.transition

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.stack.StackEvent
import com.ibm.health.common.navigation.android.compose.VoyagerScreen
import com.ibm.health.common.navigation.android.compose.navigator.CurrentScreen
import com.ibm.health.common.navigation.android.compose.navigator.NavigatorState

/**
 * Shows the [CurrentScreen] Voyager provides for us; [transition] is currently not applied.
 */
@Composable
fun NavigatorAnimatedScreenStack(
    transition: CustomScreenTransition = SlideOverFromRightTransition,
) {
    CurrentScreen()
}

/**
 * Create a content transition for use during a [Navigator] stack event.
 *
 * Use the predominant initial or target content screen to determine the transition
 * to use from the current frame to the target frame.
 *
 * @param defaultScreenTransition The default transition setup for the host.
 */
fun AnimatedContentTransitionScope<Screen>.transitionForCurrentStackEvent(
    navigatorState: NavigatorState,
    defaultScreenTransition: CustomScreenTransition,
): ContentTransform {
    // On Pop or Replace the screen being left decides the transition; on Push or Idle the incoming
    // one decides. A modal screen therefore controls both its entry and its dismissal.
    val relevantTransitionScreen = when (navigatorState.lastEvent) {
        StackEvent.Pop, StackEvent.Replace -> initialState
        StackEvent.Idle,
        StackEvent.Push,
        -> targetState
    }

    // Replace always uses NoTransition, whatever the screens declare.
    val screenTransition = if (navigatorState.lastEvent == StackEvent.Replace) {
        NoTransition.screenTransition(this, navigatorState)
    } else {
        // The screen itself takes precedence; otherwise a VoyagerScreen's composeDestination may
        // supply the transition.
        val customTransition = relevantTransitionScreen as? CustomScreenTransition
            ?: (relevantTransitionScreen as? VoyagerScreen)?.composeDestination as? CustomScreenTransition

        // Falls back to the host's default when neither screen declares one.
        customTransition?.screenTransition(this, navigatorState)
            ?: defaultScreenTransition.screenTransition(this, navigatorState)
    }

    // Stack the target content above or below the current content depending on the direction.
    screenTransition.targetContentZIndex = when (navigatorState.lastEvent) {
        // With screens.size 3, a Push gives z 3 and a Pop gives 2. A pushed screen is stacked
        // above, a revealed one below.
        StackEvent.Replace, StackEvent.Pop -> navigatorState.screens.size - 1
        StackEvent.Idle, StackEvent.Push -> navigatorState.screens.size
    }.toFloat()
    return screenTransition
}
