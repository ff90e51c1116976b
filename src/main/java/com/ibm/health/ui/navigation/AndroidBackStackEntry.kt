/*
 * Links a pushed destination to its navigator and cleans up when that destination is popped. An
 * inclusive pop cancels the screen's error-observer job. The navigator then pops back to the
 * destination, but only while the screen flow's coroutine scope is still active.
 */
package com.ibm.health.ui.navigation

import com.ibm.health.common.logging.lDebug
import com.ibm.health.common.navigation.android.Destination
import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.common.ui.navigation.BackStackEntry
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive

internal class AndroidBackStackEntry(
    private val navigator: Navigator,
    private val nav: Destination,
    private val screenFlow: ScreenFlow,
    private val errorObserver: Job,
) : BackStackEntry {

    override suspend fun pop(inclusive:Boolean) {
        lDebug { "pop: inclusive=$inclusive | scope.isActive=${screenFlow.scope.isActive}: Cleanup for $nav" }

        // The cancel runs before the scope check. That way the observer also stops when the flow's
        // scope is already inactive and no navigator pop happens.
        if (inclusive) {
            errorObserver.cancel()
        }

        // Only pop while the screen flow is still active
        if (screenFlow.scope.isActive) {
            navigator.popUntil(nav, inclusive)
        }
    }

    override fun toString(): String = "${this::class.simpleName}(nav=$nav)"
}
