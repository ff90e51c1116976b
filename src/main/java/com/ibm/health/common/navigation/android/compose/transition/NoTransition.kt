/*
 * Produces a transform that swaps screens with no visible motion; transitionForCurrentStackEvent
 * uses it for each Replace event, and both branches return the same transform.
 */
package com.ibm.health.common.navigation.android.compose.transition

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.fadeOut
import androidx.compose.animation.with
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.stack.StackEvent
import com.ibm.health.common.navigation.android.compose.navigator.NavigatorState

/**
 * Forces no animation but closes any animation by fading it out.
 */
object NoTransition : CustomScreenTransition {
    /**
     * Zero-millisecond tween, so any exit fade ends in the first frame.
     */
    private fun durationSpec(): FiniteAnimationSpec<Float> = HuiTransitionAnimations.noTransitionDurationSpec()


    override fun screenTransition(
        scope: AnimatedContentTransitionScope<Screen>,
        navigatorState: NavigatorState,
    ): ContentTransform {
        return when (navigatorState.lastEvent) {
            StackEvent.Pop -> {
                // The leaving screen goes from alpha 1 to 0.99 in zero time, a change too small to
                // see, and the new screen appears without an enter animation.
                EnterTransition.None with fadeOut(durationSpec(), targetAlpha = 0.99f)
            }
            else -> {
                EnterTransition.None with fadeOut(durationSpec(), targetAlpha = 0.99f)
            }
        }
    }
}
