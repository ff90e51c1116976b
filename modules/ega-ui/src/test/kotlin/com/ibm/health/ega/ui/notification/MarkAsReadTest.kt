/*
 * Checks that marking notification center entries as read sends one request that holds only the
 * unread ones, each identifier once, in first-seen order. The interactor records every list passed
 * to markAsRead and reports an unread count of 0 for the count use case.
 */
package com.ibm.health.ega.ui.notification

import com.ibm.ega.notification.EgaNotificationCenterInteractor
import com.ibm.ega.notification.model.item.NotificationItem
import com.ibm.health.contract.EmbeddedModule
import com.ibm.health.ega.ui.fake
import com.ibm.health.ega.ui.notification.notificationcenter.presentation.EgaNotificationCenterEntry
import com.ibm.health.ega.ui.notification.notificationcenter.usecase.EgaNotificationMarkAsReadUseCase
import com.ibm.health.ega.ui.notification.notificationcenter.usecase.EgaNotificationUnreadCountUseCase
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class MarkAsReadTest {

    @Test
    fun unreadEntriesAreMarkedReadByTheirIdentifierOnce() = runBlocking {
        val sent = mutableListOf<List<NotificationItem>>()
        // Any number of markAsRead calls would be recorded, so a second call would show up in the
        // check.
        val interactor = fake<EgaNotificationCenterInteractor>(
            "markAsRead" to { args -> @Suppress("UNCHECKED_CAST") sent += args[0] as List<NotificationItem>; Completable.complete() },
            "getUnreadCount" to { _ -> Single.just(0) },
        )
        val module = fake<EmbeddedModule>()
        // The same string fills the first two fields, so the identifier checked below matches the
        // id given.
        fun entry(id: String, isRead: Boolean) = EgaNotificationCenterEntry(id, id, "", isRead, 0L, module = module, navigateToTabName = null)

        EgaNotificationMarkAsReadUseCase(interactor, EgaNotificationUnreadCountUseCase(CoroutineScope(Dispatchers.Unconfined), interactor))
            .markAsRead(listOf(entry("n-1", false), entry("n-2", false), entry("n-1", false), entry("n-3", true)))

        // n-1 is listed twice and n-3 is already read, so one call with n-1 and n-2 is expected.
        assertEquals(listOf(listOf("n-1", "n-2")), sent.map { items -> items.map { it.identifier } })
    }
}
