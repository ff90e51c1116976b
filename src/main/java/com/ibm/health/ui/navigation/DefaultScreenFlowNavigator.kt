/*
 * Tracks nested screen flows on a Navigator by keeping a stack of back-stack sizes, one pushed
 * when each flow starts. startScreenFlow pushes the current size, runs the block and pops that
 * size again, whether the block returns or throws. backStackEntryCount reports the entries added
 * since the innermost start. registerNavigator unwinds the navigator to the outermost recorded
 * size on its first call only.
 */
package com.ibm.health.ui.navigation

import com.elvitro.reactivestate.MutableValueFlow
import com.elvitro.reactivestate.StateFlowStore
import com.elvitro.reactivestate.derived
import com.elvitro.reactivestate.get
import com.elvitro.reactivestate.getData
import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.common.navigation.android.NavigatorType
import kotlinx.coroutines.flow.StateFlow

internal class DefaultScreenFlowNavigator(
    override val navigator: Navigator,
    stateFlowStore: StateFlowStore,
) : ScreenFlowNavigator {
    private var isInitialized = false

    /**
     * Example: the navigator holds 5 entries and the innermost flow started at 3, so this reports
     * 2. With no flow running, it reports the full count.
     */
    override val backStackEntryCount: StateFlow<Int> by lazy {
        derived {
            get(navigator.backStackEntryCount) - (get(screenFlowState).lastOrNull() ?: 0)
        }
    }

    /**
     * Kept in the given store, with the outermost flow first. A null entry means the fragment
     * stack had no entries and no fragments when that flow started.
     */
    val screenFlowState: MutableValueFlow<List<Int?>> by stateFlowStore.getData(emptyList<Int?>())

    fun registerNavigator() {
        if (screenFlowState.value.isNotEmpty() && !isInitialized) {
            when (val first = screenFlowState.value.first()) {
                null -> navigator.clear()
                0 -> navigator.popAll()
                else -> when (navigator.type) {
                    NavigatorType.FRAGMENT -> {
                        // Pops down to the entry at index first - 1, not inclusive, so first
                        // entries remain.
                        val id = navigator.fragmentManager.getBackStackEntryAt(first - 1).id
                        navigator.fragmentManager.popBackStack(
                            id,
                            0
                        )
                    }
                    NavigatorType.COMPOSE -> {
                        // Example: 5 entries with first = 2 pops 3 times.
                        val popCount = navigator.backStackEntryCount.value - first
                        repeat(popCount) { navigator.pop() }
                    }
                    else -> {}
                }
            }
        }

        // This is set even when nothing was popped, so later onStart calls never unwind again.
        isInitialized = true
    }

    override suspend fun <T> startScreenFlow(block: suspend Navigator.() -> T): T {
        val initialCount = when (navigator.type) {
            NavigatorType.FRAGMENT -> with(navigator.fragmentManager) {
                when {
                    backStackEntryCount > 0 -> backStackEntryCount
                    // So we have at least one action on the stack where we can go back to
                    fragments.isNotEmpty() -> backStackEntryCount
                    // There was nothing on this stack yet, so popping back should work on the current one instead
                    else -> null
                }
            }
            NavigatorType.COMPOSE -> navigator.backStackEntryCount.value
        }
        screenFlowState.replaceLocked { it + initialCount }

        // Exactly one entry is dropped on each path, so every push has a matching pop.
        return try {
            navigator.block()
        } catch (e: Throwable) {
            screenFlowState.replaceLocked { it.dropLast(1) }
            throw e
        }.also {
            screenFlowState.replaceLocked { it.dropLast(1) }
        }
    }
}
