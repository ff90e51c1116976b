package com.ibm.health.common.navigation.android.compose.transition

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import cafe.adriel.voyager.core.screen.Screen
import com.ibm.health.common.navigation.android.compose.navigator.NavigatorState

/**
 * ScreenTransition which allows a Screen to determine if it wants to replace
 * the default transition for a NavigationHost.
 * Useful in a case such as supporting a global screen transition such as fade only
 * or the modal slide from the bottom to give a screen that appears modal-like a native feel.
 */
interface CustomScreenTransition {
    /**
     * Called on every stack change. transitionForCurrentStackEvent overwrites targetContentZIndex
     * on the returned transform, so any z-index set here is lost.
     */
    fun screenTransition(scope: AnimatedContentTransitionScope<Screen>, navigatorState: NavigatorState): ContentTransform
}
