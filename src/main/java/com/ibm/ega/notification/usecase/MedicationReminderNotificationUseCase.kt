/*
 * Builds the medication reminder notifications from the medication statements held in a medication
 * plan composition and a self-added composition, then hands them to the notification service. Both
 * update paths turn each statement's dosages into NotificationItem values through
 * toMedicationPlanNotification or toSelfAddedNotification. Those two methods rely on
 * nextTimeToShow to find the first upcoming dose time. The results are merged and passed to
 * refreshList, which sends reminders and pre-reminders to the service as two separate lists, one
 * after the other. Cancelling runs the same refresh with an empty list.
 */
package com.ibm.ega.notification.usecase

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Interactor
import com.ibm.ega.android.communication.models.items.Dosage
import com.ibm.ega.android.communication.models.items.FhirResource
import com.ibm.ega.android.communication.models.items.MedicationDaytime
import com.ibm.ega.android.communication.models.items.MedicationStatement
import com.ibm.ega.android.communication.models.items.Period
import com.ibm.ega.android.communication.models.items.PeriodUnit
import com.ibm.ega.android.medication.models.medication.item.Composition
import com.ibm.ega.android.medication.models.medication.item.CompositionWrapper
import com.ibm.ega.notification.EgaNotificationService
import com.ibm.ega.notification.model.item.EgaMedicationTimings
import com.ibm.ega.notification.model.item.NotificationItem
import com.ibm.ega.notification.model.item.NotificationType
import com.ibm.ega.notification.model.item.RecurrenceRule
import com.ibm.ega.notification.model.item.contained.ContainedMedicationReminder
import com.ibm.health.common.logging.Lumber
import io.reactivex.Completable
import io.reactivex.Single
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

/**
 * Uses the wrapper interactor to find the two composition ids and the composition interactor to
 * load each composition, so its contained resources can be read.
 */
internal class MedicationReminderNotificationUseCase(
    private val compositionWrapperInteractor: Interactor<String, CompositionWrapper, EgaError>,
    private val compositionInteractor: Interactor<String, Composition, EgaError>,
    private val notificationService: EgaNotificationService
) : EgaMedicationReminderNotificationUseCase {

    /**
     * Loads the composition wrapper, then loads the plan and self-added compositions in parallel
     * through zipWith, which waits for both. If a composition id is null, or the interactor emits
     * nothing for it, that side becomes an empty list, so one missing composition still lets the
     * other's reminders be built. An error from any interactor ends the returned Completable with
     * that error, and refreshList is then not called.
     */
    override fun updateMedicationReminderNotifications(
        medicationTimings: EgaMedicationTimings,
        isSnoozable: Boolean,
        isIndividualRemindersEnabled: Boolean
    ): Completable =
        compositionWrapperInteractor.get("")
            .flatMapCompletable { wrapper ->
                (wrapper.medicationPlanComposition?.let { compositionId ->
                    compositionInteractor.get(compositionId).map { it.contained }.toSingle(emptyList())
                } ?: Single.just(
                    emptyList()
                ))
                    .zipWith(
                        wrapper.selfAddedMedicationComposition?.let { compositionId ->
                            compositionInteractor.get(compositionId).map { it.contained }.toSingle(emptyList())
                        } ?: Single.just(emptyList())
                    ) { medPlan, selfAdded ->
                        val medPlanNotificationList =
                            toMedicationPlanNotification(medPlan, medicationTimings, isSnoozable)
                        val selfAddedNotificationList =
                            toSelfAddedNotification(selfAdded, medicationTimings, isSnoozable, isIndividualRemindersEnabled)
                        Lumber.d(
                            "updateMedicationReminderNotifications:\nmedPlan: $medPlan\n=> $medPlanNotificationList\n" +
                                    "selfAdded: $selfAdded\n=> $selfAddedNotificationList\n"
                        )
                        // Plan items come first in the merged list, and refreshList keeps that
                        // relative order within each notification type.
                        medPlanNotificationList + selfAddedNotificationList
                    }
                    .flatMapCompletable { list -> refreshList(list) }
            }


    /**
     * Does the same job for compositions the caller already holds. A null composition, or one
     * whose contained list is null, adds a null entry that filterNotNull removes. When both are
     * null, refreshList gets an empty list, exactly as cancelMedicationReminderNotifications does.
     */
    override fun updateMedicationReminderNotifications(
        medicationPlan: Composition?,
        selfAddedComposition: Composition?,
        medicationTimings: EgaMedicationTimings,
        isSnoozable: Boolean,
        isIndividualRemindersEnabled: Boolean
    ): Completable =
        arrayOf(
            medicationPlan?.let {
                it.contained?.let { compositionList ->
                    toMedicationPlanNotification(compositionList, medicationTimings, isSnoozable)
                }
            },
            selfAddedComposition?.let {
                it.contained?.let { compositionList ->
                    toSelfAddedNotification(compositionList, medicationTimings, isSnoozable, isIndividualRemindersEnabled)
                }
            }
        ).filterNotNull()
            .flatten()
            .let { refreshList(it) }

    /**
     * Hands empty reminder and pre-reminder lists to the notification service for both types.
     */
    override fun cancelMedicationReminderNotifications(): Completable =
        refreshList(emptyList())

    /**
     * Builds one main reminder for each dosage that has a usable period and a next time. When
     * individual reminders are on, it may add one pre-reminder before that time.
     * Non-MedicationStatement resources are ignored.
     */
    internal fun toSelfAddedNotification(
        contained: List<FhirResource>,
        medicationTimings: EgaMedicationTimings,
        isSnoozable: Boolean,
        isIndividualRemindersEnabled: Boolean
    ): List<NotificationItem> =
        contained.filterIsInstance<MedicationStatement>()
            .flatMap { statement ->
                val individualNotifications = mutableListOf<NotificationItem>()
                statement.dosage.forEach { dosage ->
                    val value: Double? = dosage.timing?.repeat?.period
                    // Only DAY, WEEK and MONTH have a ChronoUnit here. Any other or missing period
                    // unit makes unit null, and that dosage gets no notification at all.
                    val unit = when (dosage.timing?.repeat?.periodUnit) {
                        PeriodUnit.DAY -> ChronoUnit.DAYS
                        PeriodUnit.WEEK -> ChronoUnit.WEEKS
                        PeriodUnit.MONTH -> ChronoUnit.MONTHS
                        else -> null
                    }
                    // Both checks are needed because a self-added dosage has no defaults:
                    // nextTimeToShow with selfAdded = true also returns null if the start, a
                    // positive period or the unit is missing.
                    if (unit != null && value != null) {
                        val nextTimeToShow = nextTimeToShow(
                            dosage = dosage,
                            effectivePeriod = statement.effectivePeriod,
                            timings = medicationTimings,
                            selfAdded = true
                        )
                        nextTimeToShow?.let { nextTime ->
                            val medicationDaytime = MedicationDaytime.from(dosage)
                            // The identifier depends only on the time. Two dosages due at the same
                            // instant therefore share an identifier, while their pushIds still
                            // differ when their MedicationDaytime hashes differ. FREE recurrence
                            // repeats with the dosage's own period value and unit.
                            val mainNotificationItem = NotificationItem(
                                identifier = nextTime.hashCode().toString(),
                                date = nextTime,
                                type = NotificationType.MEDICATION_REMINDER,
                                contained = ContainedMedicationReminder(medicationDaytime),
                                pushId = nextTime.hashCode() xor medicationDaytime.hashCode(),
                                recurrenceRule = RecurrenceRule.FREE,
                                freeRecurrenceValue = value,
                                freeRecurrenceUnit = unit,
                                isExact = true,
                                isSnoozable = isSnoozable,
                                lastRecurringDate = statement.effectivePeriod?.end
                            )
                            individualNotifications += mainNotificationItem
                            if (isIndividualRemindersEnabled) {
                                // The repeat count is used as a number of minutes before the main
                                // time. For example, with nextTime 08:00 and count 15 the
                                // pre-reminder falls at 07:45. A null count, or a count of 0 or
                                // less, adds no pre-reminder.
                                dosage.timing?.repeat?.count?.takeIf { it > 0 }?.let { reminders ->
                                    val reminderTime: ZonedDateTime? = nextTime.minusMinutes(reminders.toLong()).takeIf {
                                        // A pre-reminder whose time has already passed is dropped,
                                        // even though the main reminder later that day is still
                                        // kept.
                                        it.isAfter(ZonedDateTime.now())
                                    }

                                    // The copy keeps the main item's FREE recurrence value and
                                    // unit, isExact and isSnoozable. It changes the identifier,
                                    // date, type, contained payload and pushId, and sets
                                    // lastRecurringDate from the statement's end again.
                                    reminderTime?.let { reminderTime ->
                                        val individualReminder = mainNotificationItem.copy(
                                            identifier = reminderTime.hashCode().toString(),
                                            date = reminderTime,
                                            type = NotificationType.MEDICATION_PRE_REMINDER,
                                            contained = ContainedMedicationReminder(medicationDaytime, reminders),
                                            pushId = reminderTime.hashCode() xor medicationDaytime.hashCode(),
                                            lastRecurringDate = statement.effectivePeriod?.end
                                        )

                                        individualNotifications += individualReminder
                                    }
                                }
                            }
                        }
                    }
                }
                individualNotifications
            }

    /**
     * Plan reminders always use EVERY_DAY recurrence, even when the dosage's period is weekly or
     * monthly. That period only affects how nextTimeToShow steps forward to find the first time.
     * Dosages with no next time are dropped by filterNotNull.
     */
    internal fun toMedicationPlanNotification(
        contained: List<FhirResource>,
        medicationTimings: EgaMedicationTimings,
        isSnoozable: Boolean
    ): List<NotificationItem> =
        contained.filterIsInstance<MedicationStatement>()
            .flatMap { statement ->
                statement.dosage.map { dosage ->
                    nextTimeToShow(
                        dosage = dosage,
                        effectivePeriod = statement.effectivePeriod,
                        timings = medicationTimings,
                        selfAdded = false
                    )?.let { nextTime ->
                        val medicationDaytime = MedicationDaytime.from(dosage)
                        NotificationItem(
                            identifier = nextTime.hashCode().toString(),
                            date = nextTime,
                            type = NotificationType.MEDICATION_REMINDER,
                            contained = ContainedMedicationReminder(medicationDaytime),
                            pushId = nextTime.hashCode() xor medicationDaytime.hashCode(),
                            recurrenceRule = RecurrenceRule.EVERY_DAY,
                            isExact = true,
                            isSnoozable = isSnoozable,
                            lastRecurringDate = statement.effectivePeriod?.end
                        )
                    }
                }.filterNotNull()
            }

    /**
     * Splits the list by type and refreshes MEDICATION_REMINDER first. The MEDICATION_PRE_REMINDER
     * refresh is subscribed only after the first one completes, and is skipped if it errors. Items
     * of any other type are discarded.
     */
    internal fun refreshList(list: List<NotificationItem>): Completable =
        notificationService.refreshNotificationList(
            list.filter { it.type == NotificationType.MEDICATION_REMINDER },
            NotificationType.MEDICATION_REMINDER
        ).andThen(
            notificationService.refreshNotificationList(
                list.filter { it.type == NotificationType.MEDICATION_PRE_REMINDER },
                NotificationType.MEDICATION_PRE_REMINDER
            )
        )

    /**
     * Returns the first dose time that is not in the past and not before the statement's start, or
     * null if no such time exists within the statement's end.
     */
    private fun nextTimeToShow(
        dosage: Dosage,
        effectivePeriod: Period?,
        timings: EgaMedicationTimings,
        selfAdded: Boolean
    ): ZonedDateTime? {
        // Plan dosages fall back to starting now, every 1 day. Self-added dosages have no
        // fallback, so a missing start, period or unit gives null.
        val start = effectivePeriod?.start ?: if (!selfAdded) ZonedDateTime.now() else null
        // The period is truncated to a Long before the positivity check. A period of 1.5 steps by
        // 1, while 0.5 becomes 0 and is treated as missing.
        val value = dosage.timing?.repeat?.period?.toLong()?.takeIf { it > 0 } ?: if (!selfAdded) 1L else null
        val periodUnit = dosage.timing?.repeat?.periodUnit ?: if (!selfAdded) PeriodUnit.DAY else null
        return if (start != null && value != null && periodUnit != null) {
            // Keeps the start date but replaces its time of day with the configured time for this
            // dosage's MedicationDaytime.
            var possibleTime: ZonedDateTime? = start.with(timings.getTime(MedicationDaytime.from(dosage)))

            // step forward by the dosage period until the time is neither in the past nor before the start
            while (possibleTime?.isBefore(ZonedDateTime.now()) == true || possibleTime?.isBefore(start) == true) {
                // Example: a start of Monday 08:00, a now of Wednesday 10:00 and a 2-day period
                // step from Monday 08:00 to Wednesday 08:00, which is still before now, and then
                // to Friday 08:00. An unmatched unit yields null, which ends the loop.
                possibleTime = when (periodUnit) {
                    PeriodUnit.DAY -> possibleTime?.plusDays(value)
                    PeriodUnit.WEEK -> possibleTime?.plusWeeks(value)
                    PeriodUnit.MONTH -> possibleTime?.plusMonths(value)
                    else -> null
                }
            }

            // A time after the effective period's end gives null. When there is no period or no
            // end, the time is kept.
            possibleTime?.takeIf {
                effectivePeriod?.end?.let { end -> it.isAfter(end) } != true
            }
        } else null
    }

    /**
     * Queries both notification types and reports true if either has registered notifications. An
     * error from either query fails the whole Single.
     */
    override fun getHasRegisteredNotifications(): Single<Boolean> =
        notificationService.getHasRegisteredNotifications(NotificationType.MEDICATION_REMINDER)
            .zipWith(
                notificationService.getHasRegisteredNotifications(NotificationType.MEDICATION_PRE_REMINDER),
                { hasMedicationReminders, hasMedicationPreReminders ->
                    hasMedicationReminders || hasMedicationPreReminders
                }
            )
}
