/*
 * Runs block on a NavigationEvents built from this state and returns the state it ends with.
 */
@file:JvmName("NavigatorStateKt")

package com.ibm.health.common.navigation.android.compose.navigator

internal fun NavigatorState.navigate(block: NavigationEvents.() -> Unit): NavigatorState {
    val navigationEvents = NavigationEvents(this)
    navigationEvents.block()
    return navigationEvents.state
}
