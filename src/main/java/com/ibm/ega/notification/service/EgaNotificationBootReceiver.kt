/*
 * Restarts scheduled notifications after the device finishes booting. onReceive accepts only the
 * boot-completed broadcast and passes a NotificationService built from the context to
 * restartNotifications, which subscribes to the reschedule work on a worker scheduler.
 */
package com.ibm.ega.notification.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.ibm.ega.notification.EgaNotificationService

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

open class EgaNotificationBootReceiver : BroadcastReceiver() {
    /**
     * The scheduler defaults to computation but can be replaced by the caller. The returned
     * Disposable is discarded, so the work is not tied to the receiver's lifetime.
     */
    fun restartNotifications(
        notificationService: EgaNotificationService,
        workingScheduler: Scheduler = Schedulers.computation()
    ) {
        notificationService.rescheduleNotifications()
            .subscribeOn(workingScheduler)
            .observeOn(workingScheduler)
            .subscribe()
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Both arguments are nullable, and any other action or a null context does nothing.
        if (intent?.action == Intent.ACTION_BOOT_COMPLETED) {
            context?.also {
                restartNotifications(NotificationService(it))
            }
        }
    }
}
