package com.ibm.health.ui.navigation

import com.ibm.health.common.navigation.android.Destination
import com.ibm.health.common.navigation.android.Navigator

/** Something that shows its screens through a [navigator]. */
interface NotifyingNavigator {
    val navigator: Navigator
}

/** Starts screens on [navigator] from a navigator implementation. */
interface ScreenFlowNavigatorMixin : NotifyingNavigator {
    suspend fun <T, Nav> startScreenForResult(nav: Nav): T where Nav : NavWithResult<T>, Nav : Destination =
        navigator.startScreenForResult(nav)

    suspend fun <T : Any, Nav> startScreenForResultOrNull(nav: Nav): T? where Nav : NavWithResult<T>, Nav : Destination =
        navigator.startScreenForResultOrNull(nav)

    suspend fun <T> withScreen(nav: Destination, block: suspend () -> T): T = navigator.withScreen(nav, block)
}
