/*
 * Contract for rebuilding immunization notifications, delivered as a Completable.
 */
package com.ibm.ega.notification.usecase

import io.reactivex.Completable

interface EgaImmunizationNotificationUseCase {
    fun updateImmunizationNotifications(): Completable
}
