package com.ibm.health.ui.navigation

import com.ibm.health.common.navigation.android.Destination
import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.common.ui.navigation.BackNav
import com.ibm.health.common.ui.navigation.BackNavigationException

/** Something that shows its screens through a [navigator]. */
interface NotifyingNavigator {
    val navigator: Navigator
}

/** Starts screens on [navigator] from a navigator implementation. */
interface ScreenFlowNavigatorMixin : NotifyingNavigator {
    suspend fun <T, Nav> startScreenForResult(nav: Nav): T where Nav : NavWithResult<T>, Nav : Destination =
        navigator.startScreenForResult(nav)

    /** Starts [nav] and runs [block] with its result; the block may go back to the screen. */
    suspend fun <T, R, Nav> startScreenForResult(nav: Nav, block: suspend BackNav.(T) -> R): R
        where Nav : NavWithResult<T>, Nav : Destination =
        navigator.startScreenForResult(nav) { _, result -> ScreenBackNav(navigator, nav).block(result) }

    suspend fun <T : Any, Nav> startScreenForResultOrNull(nav: Nav): T? where Nav : NavWithResult<T>, Nav : Destination =
        navigator.startScreenForResultOrNull(nav)

    suspend fun <T> withScreen(nav: Destination, block: suspend () -> T): T = navigator.withScreen(nav, block)
}

/** Goes back to the screen [nav] of [navigator] and leaves the flow's code after it. */
private class ScreenBackNav(private val navigator: Navigator, private val nav: Destination) : BackNav {
    override suspend fun invoke(inclusive: Boolean): Nothing {
        navigator.popUntil(nav, includeMatch = inclusive)
        throw BackNavigationException()
    }
}
