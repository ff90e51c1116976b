/*
 * Builds a vertical, sheet-like ContentTransform: pushed screens rise from below and popped
 * screens drop back down, with both directions timed by 300 ms sharp-eased tweens.
 */
package com.ibm.health.common.navigation.android.compose.transition

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.with
import androidx.compose.ui.unit.IntOffset
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.stack.StackEvent
import com.ibm.health.common.navigation.android.compose.navigator.NavigatorState

/**
 * Use a slide up as a modal screen transition.
 */
object ModalTransition : CustomScreenTransition {
    /**
     * Pixel offset for the covered screen on push; -1 moves it up one pixel, so it stays almost
     * still while the new screen slides over it.
     */
    private const val KOutTargetOffset = -1

    private fun inAnimationSpec(): FiniteAnimationSpec<IntOffset> = HuiTransitionAnimations.modalSlideInSpec()

    private fun outAnimationSpec(): FiniteAnimationSpec<IntOffset> = HuiTransitionAnimations.modalSlideOutSpec()

    override fun screenTransition(
        scope: AnimatedContentTransitionScope<Screen>,
        navigatorState: NavigatorState,
    ): ContentTransform {
        return when (navigatorState.lastEvent) {
            StackEvent.Pop -> {
                // On pop nothing animates in, and the lambda returns the full height it is given,
                // so the leaving screen ends just below the bottom edge.
                EnterTransition.None with slideOutVertically(
                    outAnimationSpec()
                ) { fullWidth -> fullWidth }
            }
            else -> {
                slideInVertically(inAnimationSpec()) { fullWidth -> fullWidth } with
                    // The exit also uses the in-spec; both modal specs are 300 ms, so the two
                    // halves stay in step.
                    slideOutVertically(inAnimationSpec()) { KOutTargetOffset }
            }
        }
    }
}
