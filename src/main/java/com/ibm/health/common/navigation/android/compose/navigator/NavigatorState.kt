/*
 * Immutable snapshot of a navigator's screen stack, top screen last, together with the stack event
 * that produced it.
 */
package com.ibm.health.common.navigation.android.compose.navigator

import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.stack.StackEvent

data class NavigatorState(val screens: List<Screen>, val lastEvent: StackEvent) {
    val lastItemOrNull: Screen?
        get() = screens.lastOrNull()

    fun canPop(): Boolean = screens.isNotEmpty()
}
