package com.ibm.ega.notification.service

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.content.Context
import com.ibm.ega.notification.EgaNotificationService
import com.ibm.ega.notification.model.item.NotificationItem
import com.ibm.ega.notification.model.item.NotificationType
import com.ibm.ega.notification.model.item.RecurrenceRule
import com.ibm.ega.notification.model.item.contained.ContainedMedicationReminder
import com.ibm.health.common.logging.v
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.internal.operators.completable.CompletableConcatArray
import java.time.Duration
import java.time.ZonedDateTime

@SuppressLint("NewApi")
class NotificationService(
    private val alarmManager: AlarmManager,
    private val notificationStorage: NotificationStorage,
    private val notificationIntentProvider: NotificationIntentProvider
) : EgaNotificationService {

    constructor(
        context: Context
    ) : this(
        alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager,
        notificationStorage = NotificationStorage(context),
        notificationIntentProvider = NotificationIntentProvider(context, NotificationPreferences(context))
    )

    override fun refreshNotificationList(notificationList: List<NotificationItem>, type: NotificationType): Completable {
        if (notificationList.isEmpty()) {
            // The empty-list branch is deferred, so stored items of this type are read, their
            // alarms cancelled and storage cleared only on subscription. The non-empty branch
            // below does its work as soon as the method is called.
            return Single.just(type).flatMapCompletable { notificationType ->
                val allNotifications = notificationStorage.getAllNotificationsFromStorageByType(notificationType)

                for (notification in allNotifications) {
                    cancelAlarm(notification.pushId)
                }

                notificationStorage.clearNotifications(notificationType)
                Completable.complete()
            }
        }

        // A mixed list is rejected before storage or alarms are touched.
        if (notificationList.any { it.type != type }) {
            return Completable.error(NotSameNotificationTypeException())
        }

        return try {
            // Old alarms are cancelled before the new ones are set, so a push ID shared by an old
            // and a new item ends up with the new alarm.
            val oldNotifications = notificationStorage.refreshAllByType(notificationList)

            for (notification in oldNotifications) {
                cancelAlarm(notification.pushId)
            }

            // only the last notification of each push ID gets an alarm
            notificationList
                .groupBy { it.pushId }
                .mapNotNull { it.value.lastOrNull() }
                .forEach {
                    setAlarm(it)
                }

            Completable.complete()
        } catch (exception: Exception) {
            Completable.error(exception)
        }
    }

    override fun registerNotification(notificationItem: NotificationItem): Completable {
        return try {
            notificationStorage.storeNotification(notificationItem)
            setAlarm(notificationItem)
            Completable.complete()
        } catch (exception: Exception) {
            Completable.error(exception)
        }
    }

    private fun setAlarm(notificationItem: NotificationItem) {
        v { "setAlarm() pushId:${notificationItem.pushId} for date:${notificationItem.date}" }

        if (notificationItem.isExact) {
            // Sub-second precision is dropped. For example, 12:00:00.750 becomes a trigger time
            // that ends in 000 ms.
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                notificationItem.date.toEpochSecond() * 1000,
                notificationIntentProvider.provideCreateIntent(notificationItem)
            )
        } else if (notificationItem.recurrenceRule == RecurrenceRule.NONE) {
            alarmManager.set(
                AlarmManager.RTC_WAKEUP,
                notificationItem.date.toEpochSecond() * 1000,
                notificationIntentProvider.provideCreateIntent(notificationItem)
            )
        }  else {
            // if the notification uses `Free` recurence, the time of the next trigger is the `freeRecurrenceValue` in the `freeRecurrenceUnit`,
            // else it's in interval specified in `recurrenceRule`
            val interval = if (notificationItem.recurrenceRule == RecurrenceRule.FREE) {
                // A FREE rule with value 3 and unit HOURS repeats every 10,800,000 ms. If the
                // value or unit is missing, the rule's own interval is used instead. Duration.of
                // throws for estimated units such as MONTHS, and the caller's try turns that into
                // an error.
                notificationItem.freeRecurrenceValue?.toLong()?.let { number ->
                    notificationItem.freeRecurrenceUnit?.let { unit ->
                        Duration.of(number, unit).toMillis()
                    }
                } ?: notificationItem.recurrenceRule.intervalTime.toMillis() // next alarm value couldn't be build, fall back to the recurrence rule's interval
            } else {
                notificationItem.recurrenceRule.intervalTime.toMillis() // next alarm occurs based on recurrence rule
            }
            alarmManager.setRepeating(
                AlarmManager.RTC_WAKEUP,
                notificationItem.date.toEpochSecond() * 1000,
                interval,
                notificationIntentProvider.provideCreateIntent(notificationItem)
            )
        }
    }

    private fun cancelAlarm(fakePushId: Int) {
        alarmManager.cancel(notificationIntentProvider.provideDeleteIntent(fakePushId))
    }

    /**
     * Storage is read when this is called, not on subscription.
     */
    private fun getAllStoredNotifications(): Single<List<NotificationItem>> = Single.just(notificationStorage.getAllNotifications())

    override fun rescheduleNotifications(): Completable {
        return getAllStoredNotifications().flatMapCompletable { notifications ->
            val tasks = notifications.groupBy { it.type }
                .map { (type, notificationsByType) ->
                    refreshNotificationList(notificationsByType, type)
                }.toTypedArray()
            // The groups are never empty, so each refresh already ran while the array was built.
            // Concatenation only reports their results in order and stops at the first error.
            CompletableConcatArray(tasks)
        }
    }

    override fun rescheduleRecurringNotifications(type: NotificationType): Completable {
        // Every item is compared against this single instant.
        val now = ZonedDateTime.now()

        val rescheduledNotifications = notificationStorage.getAllNotificationsFromStorageByType(type).mapNotNull {
            // if our notification's date is after the current date, nothing in it needs updating
            if (it.date.isAfter(now)) {
                it
            } else {
                // stays null unless a notification for the next date is created
                var newNotification: NotificationItem? = null;

                // if the notification uses `Free` recurence, the time of the next trigger is the `freeRecurrenceValue` in the `freeRecurrenceUnit`,
                // else it's in interval specified in `recurrenceRule`
                val interval = if (it.recurrenceRule == RecurrenceRule.FREE) {
                    // Unlike setAlarm, a missing FREE value or unit gives ZERO here, so the item
                    // is dropped instead of falling back.
                    it.freeRecurrenceValue?.toLong()?.let { number ->
                        it.freeRecurrenceUnit?.let { unit ->
                            Duration.of(number, unit)
                        }
                    } ?: Duration.ZERO // next alarm value couldn't be build
                } else {
                    it.recurrenceRule.intervalTime // next alarm occurs based on recurrence rule
                }.takeUnless { duration -> duration.isNegative || duration.isZero }

                // `interval` is `null` in case the notification's interval is negative or zero
                if (interval != null) {
                    // skip trigger times that already passed
                    var nextTrigger = it.date
                    // The interval is always positive here, so this loop ends. For example, with a
                    // date of 08:00 on day 1, a 1-day interval and now at 10:00 on day 4, the next
                    // trigger is 08:00 on day 5. A trigger equal to now is kept.
                    while (nextTrigger.isBefore(now)) {
                        nextTrigger = nextTrigger.plus(interval)
                    }

                    // The item is kept only while the next trigger is not after lastRecurringDate.
                    // A null lastRecurringDate repeats without end.
                    if (it.lastRecurringDate == null || !it.lastRecurringDate.isBefore(nextTrigger)) {

                        // create our new notification for the next date
                        newNotification = it.copy(
                            identifier = nextTrigger.hashCode().toString(),
                            date = nextTrigger,
                            pushId = when (it.contained){
                                is ContainedMedicationReminder -> nextTrigger.hashCode().xor(it.contained.daytime.hashCode())
                                else -> nextTrigger.hashCode()
                            }
                        )
                    }
                }

                // newNotification being null means the notification is dropped
                newNotification
            }
        }

        // replace the stored notifications of this type with the rescheduled ones
        return refreshNotificationList(rescheduledNotifications, type)
    }

    override fun getHasRegisteredNotifications(type: NotificationType): Single<Boolean> {
        return Single.just(
            notificationStorage.getAllNotificationsFromStorageByType(type).isNotEmpty()
        )
    }
}
