package com.ibm.health.common.navigation.android.compose.transition

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.with
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.unit.IntOffset

import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.stack.StackEvent

import com.ibm.health.common.navigation.android.compose.navigator.NavigatorState

/**
 * Slides in the new screen horizontally from the right edge of the screen, covering the previous screen.
 * On pop, slides out the current screen horizontally to the right, revealing the previous screen.
 */
object SlideOverFromRightTransition : CustomScreenTransition {

    private fun inAnimationSpec(): FiniteAnimationSpec<IntOffset> {
        return HuiTransitionAnimations.screenSlideInSpec()
    }

    private fun outAnimationSpec(): FiniteAnimationSpec<IntOffset> {
        return HuiTransitionAnimations.screenSlideOutSpec()
    }

    override fun screenTransition(
        scope: AnimatedContentTransitionScope<Screen>,
        navigatorState: NavigatorState
    ): ContentTransform {
        // Any event other than Pop, such as a push or replace, takes the slide-in branch below.
        return when (navigatorState.lastEvent) {
            StackEvent.Pop -> {
                // On pop the revealed screen gets no enter animation; the current screen slides
                // out by its full width (offset = width) to the right.
                EnterTransition.None with slideOutHorizontally(outAnimationSpec()) { it }
            }

            else -> {
                slideInHorizontally(inAnimationSpec()) { it } with
                    // The outgoing screen moves by only -1 px, so it stays nearly still while the
                    // new screen covers it; both halves share the in spec.
                    slideOutHorizontally(inAnimationSpec()) { -1 }
            }
        }
    }
}
