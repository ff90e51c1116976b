/*
 * Declares reactive notification-center operations: listing entries that are each either an error
 * or a notification, marking notifications as read, and counting unread ones.
 */
package com.ibm.ega.notification

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.notification.model.item.NotificationItem
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Provides notifications assigned to a personalised notification center.
 */
interface EgaNotificationCenterInteractor {

    fun list(): Single<List<Either<EgaError, NotificationItem>>>

    fun markAsRead(notifications: List<NotificationItem>): Completable

    fun getUnreadCount(): Single<Int>
}
