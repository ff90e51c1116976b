/*
 * Tests the notification center with a fake module whose NotificationCenterConfig serves entries
 * from a field, shares the unreadCount flow, and records every mark-as-read batch. runTest virtual
 * time drives the view model's delayed batching. The classes under test get backgroundScope, so
 * their collectors end with the test.
 */
package com.ibm.health.engine.notificationcenter

import com.ibm.health.common.navigation.android.IntentDestination
import com.ibm.health.contract.EmbeddedModule
import com.ibm.health.contract.components.NotificationCenterEntry
import com.ibm.health.contract.notificationcenter.NotificationCenterResult
import com.ibm.health.engine.fake
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

@OptIn(ExperimentalCoroutinesApi::class)
class NotificationCenterTest {
    private val markedAsRead = mutableListOf<List<NotificationCenterEntry>>()
    /**
     * Starts at -1, a non-positive count.
     */
    private val unreadCount = MutableStateFlow(-1)
    /**
     * Must be set before the config's entries are read; only the first test reads them.
     */
    private lateinit var entries: List<NotificationCenterEntry>

    private val config = object : EmbeddedModule.NotificationCenterConfig {
        override suspend fun initializeNotifications() = Unit
        override val unreadCount = this@NotificationCenterTest.unreadCount
        override suspend fun notificationCenterEntries() = NotificationCenterResult(entries, isLimitedTo30Days = true)
        override suspend fun onMarkAsReadAction(entries: List<NotificationCenterEntry>) { markedAsRead += entries }
    }
    private val module = fake<EmbeddedModule>("getNotificationCenterConfig" to { config })

    /**
     * Not a data class, so entries compare by identity; the repeated marks of a use the same
     * object.
     */
    private inner class Entry(override val identifier: String) : NotificationCenterEntry {
        override val title = identifier
        override val subTitle = ""
        override val date = 0L
        override val isRead = false
        override val module = this@NotificationCenterTest.module
        override val drawable = 0
        override val navigateToTabName: String? = null
        override val navigateToActivity: IntentDestination? = null
    }

    private val a = Entry("a")
    private val b = Entry("b")
    private val c = Entry("c")

    @Test
    fun entriesShownAsReadAreReportedOnceInBatches() = runTest {
        entries = listOf(a, b, c)
        val viewModel = NotificationCenterViewModel(
            NotificationCenterGetEntriesUseCase(module), NotificationCenterMarkAsReadUseCase(), scope = backgroundScope
        )
        // Runs the view model's initial load without moving virtual time.
        runCurrent()
        assertEquals(NotificationCenterResult(entries, true), viewModel.notificationResult.value)

        viewModel.onMarkAsRead(a)
        viewModel.onMarkAsRead(b)
        // a, marked twice within one batch, is reported once. Nothing goes out before 1 s, and the
        // batch [a, b] is sent by 2.5 s.
        viewModel.onMarkAsRead(a)
        advanceTimeBy(1_000)
        assertEquals(emptyList<List<NotificationCenterEntry>>(), markedAsRead)
        advanceTimeBy(1_500)
        assertEquals(listOf(listOf(a, b)), markedAsRead)

        // a was already reported, so the next batch holds only c.
        viewModel.onMarkAsRead(a)
        viewModel.onMarkAsRead(c)
        advanceTimeBy(2_500)
        assertEquals(listOf(listOf(a, b), listOf(c)), markedAsRead)
    }

    @Test
    fun unreadEntriesAreFlaggedOnlyForAPositiveCount() = runTest {
        val hasUnread = NotificationCenterHasUnreadEntriesUseCase(backgroundScope, module).hasUnreadEntries
        runCurrent()
        assertFalse(hasUnread.value)
        // Only a count above zero sets the flag; 0 clears it again.
        unreadCount.value = 2
        runCurrent()
        assertTrue(hasUnread.value)
        unreadCount.value = 0
        runCurrent()
        assertFalse(hasUnread.value)
    }
}
