/*
 * Adapts nullable-result navigation to the Android navigator, where a result may be null. push
 * hands the destination and callbacks to navigator.pushScreen and returns the back stack entry it
 * produces. The base class is given the navigator's mutex.
 */
package com.ibm.health.ui.navigation

import com.ibm.health.common.navigation.android.Destination
import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.common.ui.navigation.BackStackEntry
import com.ibm.health.common.ui.navigation.NullableResultNav

internal class AndroidNullableResultNav<T : Any>(
    private val navigator: Navigator,
    private val nav: Destination,
) : NullableResultNav<T>(
    mutex = navigator.mutex,
    backStackEntryFactory = { _, _, _ -> FakeBackStackEntry },
) {
    override suspend fun push(allowBack: Boolean, onResult: (T?) -> Unit, onError: (Throwable) -> Unit): BackStackEntry =
        navigator.pushScreen(nav, allowBack, onResult, onError)

    override fun toString(): String = "${this::class.simpleName}($nav)"
}
