package com.ibm.health.ui.navigation

import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.common.ui.navigation.ScreenFlowStarter
import kotlinx.coroutines.flow.StateFlow

interface ScreenFlowNavigator : ScreenFlowStarter {
    val navigator: Navigator
    val backStackEntryCount: StateFlow<Int>

    /**
     * Adapts ScreenFlowStarter: the block ignores the Navigator receiver but still runs as a
     * tracked flow.
     */
    override suspend fun <R> start(block: suspend () -> R): R {
        return startScreenFlow {
            block()
        }
    }

    suspend fun <T> startScreenFlow(block: suspend Navigator.() -> T): T
}
