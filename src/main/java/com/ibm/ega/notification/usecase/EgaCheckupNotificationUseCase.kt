/*
 * Contract for rebuilding checkup notifications, delivered as a Completable.
 */
package com.ibm.ega.notification.usecase

import io.reactivex.Completable

interface EgaCheckupNotificationUseCase {
    fun updateCheckupNotifications(): Completable
}
