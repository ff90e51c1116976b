/*
 * Builds a fade-based ContentTransform chosen by the navigator's last stack event, using the 150
 * ms sharp-eased fade specs from HuiTransitionAnimations.
 */
package com.ibm.health.common.navigation.android.compose.transition

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.with
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.stack.StackEvent
import com.ibm.health.common.navigation.android.compose.navigator.NavigatorState

/**
 * Use a fade as a screen transition.
 *
 */
object FadeTransition : CustomScreenTransition {

    private fun inAnimationSpec(): FiniteAnimationSpec<Float> = HuiTransitionAnimations.fadeInSpec()

    private fun outAnimationSpec(): FiniteAnimationSpec<Float> = HuiTransitionAnimations.fadeOutSpec()

    override fun screenTransition(
        scope: AnimatedContentTransitionScope<Screen>,
        navigatorState: NavigatorState,
    ): ContentTransform {
        return when (navigatorState.lastEvent) {
            StackEvent.Pop -> {
                // On a pop the revealed screen appears at once and only the leaving screen fades
                // out, over 150 ms.
                EnterTransition.None with fadeOut(outAnimationSpec())
            }
            else -> {
                // For push, idle and any other event the new screen fades in over 150 ms while the
                // old one moves up by one pixel; that slide passes no spec, so it runs on the
                // library default.
                fadeIn(inAnimationSpec()) with slideOutVertically { -1 }
            }
        }
    }
}
