/*
 * Snoozes a shown notification by removing it right away and scheduling a one-off copy through
 * AlarmManager to be posted again after the given minutes, ten by default. The copy has no
 * recurrence and a non-positive pushId. The alarm is exact and Doze-tolerant when the platform
 * allows exact alarms, and inexact otherwise.
 */
package com.ibm.health.ega.ui.notification.usecase

import android.app.AlarmManager
import android.app.AlarmManager.RTC_WAKEUP
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.ibm.ega.notification.model.item.NotificationItem
import com.ibm.ega.notification.model.item.RecurrenceRule
import com.ibm.ega.notification.service.NotificationIntentProvider
import java.time.ZonedDateTime
import kotlin.math.abs

class SnoozeNotificationUseCase {
    fun execute(
        context: Context,
        notificationItem: NotificationItem,
        notificationIntentProvider: NotificationIntentProvider,
        minutes: Long = 10
    ) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(notificationItem.pushId)
        // Using -abs keeps the copy's id non-positive, so it differs from a positive original. For
        // example, 42 becomes -42 and -42 stays -42.
        val snoozedNotificationItem = notificationItem.copy(
            date = ZonedDateTime.now().plusMinutes(minutes),
            recurrenceRule = RecurrenceRule.NONE,
            pushId = -abs(notificationItem.pushId)
        )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        if (alarmManager.canScheduleExactAlarmsCompat()) {
            // Epoch seconds times MILLIS_PER_SECOND gives the wall-clock millis that RTC_WAKEUP
            // expects. Sub-second parts are dropped, so a time 5.7 s past the epoch becomes 5000
            // ms.
            alarmManager.setExactAndAllowWhileIdle(
                RTC_WAKEUP,
                snoozedNotificationItem.date.toEpochSecond() * MILLIS_PER_SECOND,
                notificationIntentProvider.provideCreateIntent(snoozedNotificationItem),
            )
        } else {
            // This is the fallback when exact alarms are not permitted, and the system may deliver
            // it later than requested.
            alarmManager.set(
                RTC_WAKEUP,
                snoozedNotificationItem.date.toEpochSecond() * MILLIS_PER_SECOND,
                notificationIntentProvider.provideCreateIntent(snoozedNotificationItem),
            )
        }
    }

    /**
     * @return Boolean True if from android 12 then if we can set alarm exact.. otherwise true
     */
    private fun AlarmManager.canScheduleExactAlarmsCompat() =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) this.canScheduleExactAlarms() else true

    companion object {
        const val MILLIS_PER_SECOND = 1000
    }
}
