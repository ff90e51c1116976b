/*
 * Turns a broadcast carrying a bundled NotificationItem into a posted system notification.
 * onReceive decodes the item, schedules the next occurrence of exact recurring items, and asks
 * shouldShowNotification whether this occurrence is due. If it is, and NotificationPreferences
 * holds an activity class name, buildNotification picks text and channel per type into a Tupel,
 * adds a daytime large icon from getLargeIconBitmap and an optional snooze action, then posts it.
 * Nothing is shown without the bundle, a context or the notification permission.
 */
package com.ibm.health.ega.ui.notification

import android.Manifest
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.ibm.ega.notification.model.item.NotificationItem
import com.ibm.ega.notification.model.item.NotificationType
import com.ibm.ega.notification.model.item.RecurrenceRule
import com.ibm.ega.notification.model.item.contained.ContainedMedicationReminder
import com.ibm.ega.notification.service.NotificationPreferences
import com.ibm.ega.notification.usecase.RescheduleRecurringNotificationUseCase
import com.ibm.health.common.logging.Lumber
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.util.getIconResId

import io.reactivex.rxkotlin.subscribeBy

import java.time.Duration
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

class EgaNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val bundle = intent?.extras?.getBundle("com.ibm.ega.Notification")
        if (bundle != null && context != null) {
            try {
                val item = NotificationItem.fromBundle(bundle)

                Lumber.v { "onReceive() pushId:${item.pushId} for date:${item.date}" }

                // Rescheduling runs before the show check, so the next occurrence is scheduled
                // even when this one is suppressed; failures are only logged.
                if (item.isExact && item.recurrenceRule != RecurrenceRule.NONE) {
                    RescheduleRecurringNotificationUseCase().rescheduleNotification(context, item).subscribeBy(
                        onError = {
                            Lumber.e { it }
                        }
                    ).dispose()
                }

                if (!shouldShowNotification(item)) return

                // With no stored activity class name nothing is posted; a stale name makes
                // loadClass throw ClassNotFoundException, which the catch below logs.
                NotificationPreferences(context).activityClassCanonicalName?.let {
                    val clazz = context.classLoader.loadClass(it)
                    buildNotification(Intent(context, clazz), context, item)
                }
            } catch (e: TypeCastException) {
                Lumber.e {
                    """Failed obtaining bundled NotificationItem due to TypeCastException.
                        | Notification was persisted incorrectly: ${e.message}
                    """.trimMargin()
                }
            } catch (e: ClassNotFoundException) {
                Lumber.e { e }
            }
        }
    }

    /**
     * Only medication reminders and pre-reminders are filtered; every other type is always shown.
     * The item's start date is rolled forward by the recurrence interval to today's occurrence,
     * and the notification is due only if that occurrence has already passed.
     */
    private fun shouldShowNotification(item: NotificationItem): Boolean {
        val types = listOf(NotificationType.MEDICATION_REMINDER, NotificationType.MEDICATION_PRE_REMINDER)
        if (item.type !in types) return true
        // FREE rules build the interval from the item's own value and unit; a missing value or
        // unit gives zero, which the next check treats as unusable.
        var duration: Duration? = when (item.recurrenceRule) {
            RecurrenceRule.FREE -> {
                val value = item.freeRecurrenceValue?.toLong()
                val unit = item.freeRecurrenceUnit
                if (value != null && unit != null) Duration.of(value, unit) else Duration.ZERO
            }
            else -> item.recurrenceRule.intervalTime
        }
        val now = ZonedDateTime.now().truncatedTo(ChronoUnit.DAYS)
        val invalidDuration = duration?.isNegative == true || (duration?.isZero == true)
        // A null, zero or negative interval cannot be stepped, so such items are shown without any
        // date check.
        duration = (if (invalidDuration) null else duration) ?: return true

        // Example: a start of three days ago at 08:00 with a daily interval steps to today 08:00,
        // the first time not before today's midnight.
        var date = item.date
        while (date.isBefore(now)) {
            date += duration!!
        }

        // A pre-reminder is dropped once the intake time plus its minutes-before offset lies in
        // the past; a missing offset counts as zero.
        if (item.type == NotificationType.MEDICATION_PRE_REMINDER) {
            val contained = item.contained as? ContainedMedicationReminder
            if (date.plusMinutes(contained?.minutesBeforeIntake?.toLong() ?: 0L).isBefore(ZonedDateTime.now())) {
                return false
            }
        }
        // Continuing the example, at 08:05 today the 08:00 occurrence is before now, so it is
        // shown; at 07:55 it is not.
        return date.isBefore(ZonedDateTime.now())
    }

    @SuppressLint("MissingPermission") // we do nothing if we don't have permission to send notification
    private fun buildNotification(contextIntent: Intent, context: Context, notificationItem: NotificationItem) {
        val notificationChannelManager = NotificationChannelManager(context)

        // Unhandled types fall to the else branch with empty texts, an empty channel id and a null
        // type.
        var (body, title, channelId, notificationType) = when (notificationItem.type) {
            NotificationType.VACCINATION -> Tupel(
                body = context.getString(R.string.ega_notification_immunization_body),
                title = context.getString(R.string.ega_notification_immunization_title),
                channelId = notificationChannelManager.immunizationChannelId,
                notificationType = NotificationType.VACCINATION
            )
            NotificationType.CHECKUP -> Tupel(
                body = context.getString(R.string.ega_notification_procedure_body),
                title = context.getString(R.string.ega_notification_procedure_title),
                channelId = notificationChannelManager.checkupChannelId,
                notificationType = NotificationType.CHECKUP
            )
            NotificationType.MEDICATION_REMINDER -> Tupel(
                body = context.getString(R.string.ega_notification_medication_reminder_body),
                title = context.getString(R.string.ega_notification_medication_reminder_title),
                channelId = notificationChannelManager.medicationReminderChannelId,
                notificationType = NotificationType.MEDICATION_REMINDER
            )
            NotificationType.MEDICATION_PRE_REMINDER -> Tupel(
                body = (notificationItem.contained as? ContainedMedicationReminder)?.let {
                    context.getString(R.string.ega_notification_medication_prior_to_intake_reminder_body, it.minutesBeforeIntake)
                } ?: run {
                    context.getString(R.string.ega_notification_medication_reminder_body)
                },
                title = context.getString(R.string.ega_notification_medication_prior_to_intake_reminder_title),
                channelId = notificationChannelManager.medicationReminderChannelId,
                notificationType = NotificationType.MEDICATION_PRE_REMINDER
            )
            else -> Tupel(body = "", title = "", channelId = "", notificationType = null)
        }

        // Request code 0 is shared by every notification this receiver posts.
        val pendingIntent = PendingIntent.getActivity(
            context, 0, NotificationHandlerActivityNav(notificationType).build(context),
            PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(com.ibm.health.ui.R.drawable.ega_info_bubble)
            .setContentText(body)
            .setContentTitle(title)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent) // todo: review -> should we navigate somewhere?
            .setAutoCancel(true) // todo: review functional: may not be appropriate

        //get icon only for reminder
        val medicationReminder = notificationItem.contained as? ContainedMedicationReminder
        // The large icon is chosen from the reminder's daytime, so only items containing a
        // ContainedMedicationReminder get one.
        medicationReminder?.let {
            // todo: check pre reminder large icon

            val drawable = ContextCompat.getDrawable(context, it.daytime.getIconResId())

            if (drawable != null) {
                val res = context.resources
                notification.setLargeIcon(getLargeIconBitmap(res, drawable))
            }
        }

        // The snooze PendingIntent uses the pushId as request code, so each item has its own, and
        // FLAG_UPDATE_CURRENT replaces the extras of an earlier one with the same pushId.
        if (notificationItem.isSnoozable) {
            val intentSnooze = Intent(context, EgaNotificationSnoozeReceiver::class.java).apply {
                putExtra("com.ibm.ega.Notification", notificationItem)
            }
            val snoozePendingIntent = PendingIntent.getBroadcast(
                context,
                notificationItem.pushId,
                intentSnooze,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            notification.addAction(
                com.ibm.health.ui.R.drawable.ega_info_bubble, //icon os ok here?
                context.getString(R.string.ega_medication_plan_notification_intake_reminder_snooze),
                snoozePendingIntent
            )
        }
        val notificationManager = NotificationManagerCompat.from(context)

        // Without the POST_NOTIFICATIONS grant the built notification is discarded silently.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        // Using pushId as the notification id makes a later post for the same item replace the
        // earlier one.
        notificationManager.notify(notificationItem.pushId, notification.build())
    }

    /**
     * Renders the drawable into a bitmap of the platform's large-icon size, centered at the
     * ega_grid_four size when it fits, otherwise stretched over the whole bitmap.
     */
    private fun getLargeIconBitmap(res: Resources, drawable: Drawable): Bitmap {
        val height = res.getDimensionPixelSize(android.R.dimen.notification_large_icon_height)
        val width = res.getDimensionPixelSize(android.R.dimen.notification_large_icon_width)
        val drawHeight = res.getDimensionPixelSize(com.ibm.ibmhealth_ui_common.R.dimen.ega_grid_four)
        val drawWidth = res.getDimensionPixelSize(com.ibm.ibmhealth_ui_common.R.dimen.ega_grid_four)

        val largeIconBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(largeIconBitmap)

        val left: Int
        val top: Int
        // For example, a 64 by 64 px bitmap with a 32 px draw size gives left and top of 16 and
        // bounds 16 to 48.
        if (height >= drawHeight && width >= drawWidth) {
            left = (width - drawWidth) / 2
            top = (height - drawHeight) / 2
            drawable.setBounds(left, top, left + drawWidth, top + drawHeight)
        } else {
            drawable.setBounds(0, 0, canvas.width, canvas.height)
        }

        drawable.draw(canvas)
        return largeIconBitmap;
    }

    /**
     * Holds the per-type body, title, channel id and type that buildNotification destructures;
     * notificationType is null only for unhandled types.
     */
    data class Tupel(
        val body: String,
        val title: String,
        val channelId: String,
        val notificationType: NotificationType?
    )
}
