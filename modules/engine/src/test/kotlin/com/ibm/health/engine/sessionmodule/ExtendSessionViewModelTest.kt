/*
 * Checks when ExtendSessionViewModel sends its dismiss event: after extendSession has refreshed
 * the session, or when the timeout changes on its own. The fake module moves timeOutAt on refresh,
 * and events are collected into counters in backgroundScope. UnconfinedTestDispatcher runs
 * launched coroutines eagerly, so each assertion right after a change already sees the event.
 */
package com.ibm.health.engine.sessionmodule

import com.elvitro.reactivestate.handleEvents
import com.ibm.health.contract.sessionmanager.SessionManagerModule
import java.time.Instant
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test

@OptIn(ExperimentalCoroutinesApi::class)
class ExtendSessionViewModelTest {
    private val timeOutAt = MutableStateFlow(Instant.now().plusSeconds(60))
    private var refreshes = 0
    private val sessionModule = object : SessionManagerModule {
        override val timeOutAt = this@ExtendSessionViewModelTest.timeOutAt
        // A refresh moves the timeout from 60 s to 15 minutes ahead.
        override suspend fun refreshSession() {
            refreshes++
            timeOutAt.value = Instant.now().plusSeconds(900)
        }
    }
    private var dismissed = 0
    private val events = object : SessionExtensionEvents {
        override fun onDismissView() { dismissed++ }
        // Rethrows instead of counting, so errors are not hidden in a counter.
        override fun onError(error: Throwable) = throw error
    }

    @Test
    fun aSessionAboutToTimeOutStaysOfferedUntilItIsExtended() = runTest(UnconfinedTestDispatcher()) {
        val viewModel = ExtendSessionViewModel(backgroundScope, sessionModule)
        backgroundScope.launch { viewModel.eventNotifier.handleEvents(events) }
        assertEquals(0, dismissed)

        viewModel.extendSession()
        assertEquals(1, refreshes)
        assertEquals(1, dismissed)
    }

    @Test
    fun theOfferClosesWhenTheSessionWasExtendedElsewhereOrEnded() = runTest(UnconfinedTestDispatcher()) {
        val viewModel = ExtendSessionViewModel(backgroundScope, sessionModule)
        backgroundScope.launch { viewModel.eventNotifier.handleEvents(events) }

        // Moving the timeout further out, and then to Instant.MIN, each causes one dismiss without
        // any refresh.
        timeOutAt.value = Instant.now().plusSeconds(600)
        assertEquals(1, dismissed)
        timeOutAt.value = Instant.MIN
        assertEquals(2, dismissed)
        assertEquals(0, refreshes)
    }
}
