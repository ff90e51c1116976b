/*
 * Builds a horizontal slide in which both screens move together by one full width, with the
 * direction chosen by whether the last stack event was a pop. Pushes use the 300 ms in-spec and
 * pops the faster 200 ms out-spec.
 */
package com.ibm.health.common.navigation.android.compose.transition

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.with
import androidx.compose.ui.unit.IntOffset
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.stack.StackEvent
import com.ibm.health.common.navigation.android.compose.navigator.NavigatorState

/**
 * Use a horizontal slide as a screen transition.
 *
 */
object SlideFromRightTransition : CustomScreenTransition {

    private fun inAnimationSpec(): FiniteAnimationSpec<IntOffset> = HuiTransitionAnimations.screenSlideInSpec()

    private fun outAnimationSpec(): FiniteAnimationSpec<IntOffset> = HuiTransitionAnimations.screenSlideOutSpec()


    override fun screenTransition(
        scope: AnimatedContentTransitionScope<Screen>,
        navigatorState: NavigatorState,
    ): ContentTransform {
        return when (navigatorState.lastEvent) {
            StackEvent.Pop -> {
                // On pop the revealed screen comes back from the left (offset -width) while the
                // leaving screen exits to the right (offset +width), both over 200 ms.
                slideInHorizontally(
                    outAnimationSpec()
                ) { fullWidth -> -fullWidth } with
                    slideOutHorizontally(
                        outAnimationSpec()
                    ) { fullWidth -> fullWidth }
            }
            else -> {
                // Any other event mirrors this; on a 1080 px wide screen the new one starts at x =
                // 1080 and the old one ends at x = -1080, both over 300 ms.
                slideInHorizontally(
                    inAnimationSpec()
                ) { fullWidth -> fullWidth } with
                    slideOutHorizontally(
                        inAnimationSpec()
                    ) { fullWidth -> -fullWidth }
            }
        }
    }
}
