/*
 * Adapts navigation that must produce a non-null result to the Android navigator. push forwards
 * the destination, allowBack and both callbacks to navigator.pushScreen and returns that call's
 * back stack entry. The base class receives the navigator's mutex.
 */
package com.ibm.health.ui.navigation

import com.ibm.health.common.navigation.android.Destination
import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.common.ui.navigation.BackStackEntry
import com.ibm.health.common.ui.navigation.ResultNav

internal class AndroidResultNav<T : Any>(
    private val navigator: Navigator,
    private val nav: Destination,
) : ResultNav<T>(
    mutex = navigator.mutex, backStackEntryFactory = { _, _, _ -> FakeBackStackEntry }
) {
    override suspend fun push(allowBack: Boolean, onResult: (T) -> Unit, onError: (Throwable) -> Unit): BackStackEntry =
        navigator.pushScreen(nav, allowBack, onResult, onError)

    override fun toString(): String = "${this::class.simpleName}($nav)"
}
