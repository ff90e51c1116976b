/*
 * Keeps a single remote schedule of medication intake reminders up to date.
 * updateRemoteNotificationSchedule loads a composition wrapper, fetches the plan and self-added
 * compositions it points to, and turns each dosage of their contained MedicationStatements into a
 * SchedulingSchema. refreshList then sends those schemas, the user's daytime timestamps and an
 * encrypted deeplink to the repository as a whole schedule. Reads and deletes go through the same
 * repository. Repository and interactor calls run on the IO dispatcher and are bridged from RxJava
 * with the await helpers.
 */
package com.ibm.ega.notification.remote.usecase

import android.net.Uri
import com.elvitro.reactivestate.dispatchers
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Interactor
import com.ibm.ega.android.communication.models.items.Dosage
import com.ibm.ega.android.communication.models.items.FhirResource
import com.ibm.ega.android.communication.models.items.MedicationDaytime
import com.ibm.ega.android.communication.models.items.MedicationStatement
import com.ibm.ega.android.communication.models.items.PeriodUnit
import com.ibm.ega.android.medication.models.medication.item.Composition
import com.ibm.ega.android.medication.models.medication.item.CompositionWrapper
import com.ibm.ega.notification.model.item.EgaMedicationTimings
import com.ibm.ega.notification.remote.data.repository.RemoteNotificationScheduleRepository
import com.ibm.ega.notification.remote.model.item.ReminderType
import com.ibm.ega.notification.remote.model.item.RemoteNotificationSchedule
import com.ibm.ega.notification.remote.model.item.SchedulingSchema
import io.reactivex.Single
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingle
import kotlinx.coroutines.rx2.awaitSingleOrNull

class RemoteNotificationScheduleUseCase @Inject internal constructor(
    compositionWrapperInteractor: Interactor<in String, CompositionWrapper, EgaError>,
    compositionInteractor: Interactor<in String, Composition, EgaError>,
    private val scheduleRepository: RemoteNotificationScheduleRepository,
    private val deeplinkEncryptionUseCase: EgaDeeplinkEncryptionUseCase
) : EgaRemoteNotificationScheduleUseCase {

    /**
     * The constructor takes the interactor with an in-projected key type; this unchecked cast
     * stores it under the invariant type, and nothing checks the type argument at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    private val compositionWrapperInteractor = compositionWrapperInteractor as Interactor<String, CompositionWrapper, EgaError>

    @Suppress("UNCHECKED_CAST")
    private val compositionInteractor = compositionInteractor as Interactor<String, Composition, EgaError>

    /**
     * Returns null when the repository emits nothing for the empty key, because awaitSingleOrNull
     * is used.
     */
    override suspend fun getRemoteNotificationSchedule(): RemoteNotificationSchedule? = withContext(dispatchers.io) {
        scheduleRepository.get("").awaitSingleOrNull()
    }

    override suspend fun updateRemoteNotificationSchedule(
        medicationTimings: EgaMedicationTimings,
        isIndividualRemindersEnabled: Boolean
    ) {
        withContext(dispatchers.io) {
            // If loading the wrapper fails, the exception is thrown here and nothing is sent to
            // the repository.
            val compositionWrapper = compositionWrapperInteractor.get("").awaitSingle()

            // A missing composition id, or a lookup that completes empty, gives an empty list.
            // With both lists empty the schedule is still updated, just with no schemas.
            val medPlanNotifications = compositionWrapper.medicationPlanComposition?.let { compositionId ->
                compositionInteractor.get(compositionId).map { composition -> composition.contained }.toSingle(emptyList())
            } ?: Single.just(emptyList())

            val selfAddedMedicationsNotifications = compositionWrapper.selfAddedMedicationComposition?.let { compositionId ->
                compositionInteractor.get(compositionId).map { composition -> composition.contained }.toSingle(emptyList())
            } ?: Single.just(emptyList())

            // The two sources are awaited one after the other. Plan schemas come first, and
            // duplicates are only removed within each list, not across them.
            refreshList(
                medicationTimings, (
                    medPlanNotifications.await().let(::toMedicationPlanNotification) +
                        selfAddedMedicationsNotifications.await()
                            .let { toSelfAddedNotification(it, isIndividualRemindersEnabled) })
            )
        }
    }

    /**
     * Deletion only happens when a schedule can be read; if the read returns null, this call does
     * nothing.
     */
    override suspend fun cancelRemoteNotificationSchedule() {
        getRemoteNotificationSchedule()?.let { remoteNotificationSchedule ->
            withContext(dispatchers.io) {
                scheduleRepository.delete(remoteNotificationSchedule).await()
            }
        }
    }

    /**
     * Makes one schema per dosage, starting now when the effective period has no start. Dosages
     * without a day, week or month period give null and are dropped by filterNotNull, unlike in
     * the plan mapping.
     */
    private fun toSelfAddedNotification(
        resources: List<FhirResource>,
        isIndividualRemindersEnabled: Boolean
    ): List<SchedulingSchema> = resources.filterIsInstance<MedicationStatement>()
        .flatMap { medicationStatement ->
            medicationStatement.dosage.map { dosage ->
                (medicationStatement.effectivePeriod?.start ?: ZonedDateTime.now()) to dosage
            }.map { (start, dosage) ->
                val end = medicationStatement.effectivePeriod?.end
                // Holds the daytimes of all of the statement's dosages, not just the current one,
                // so every schema from one statement carries the same list.
                val timesPerday = medicationStatement.dosage.map { MedicationDaytime.from(it) }
                // The count is the individual reminder's minutes before intake; with individual
                // reminders disabled, or a count of zero or less, it is treated as absent and stored as 0.
                val repetitions = dosage.timing?.repeat?.count?.takeIf { isIndividualRemindersEnabled && it > 0 }
                // The medication reference id is preferred, and the statement's own id is used
                // only when it is null.
                val id = medicationStatement.medicationReference.id ?: medicationStatement.id
                dayBasedFrequency(dosage)?.let { dayBasedFrequency ->
                    SchedulingSchema(id, dayBasedFrequency, start, end, timesPerday, repetitions ?: 0)
                }
            }
        }.filterNotNull().distinct()

    /**
     * Same mapping as the self-added one, but the reminder count is always 0 and a dosage is never
     * dropped.
     */
    private fun toMedicationPlanNotification(
        resources: List<FhirResource>
    ): List<SchedulingSchema> = resources.filterIsInstance<MedicationStatement>()
        .flatMap { medicationStatement ->
            medicationStatement.dosage.map { dosage ->
                (medicationStatement.effectivePeriod?.start ?: ZonedDateTime.now()) to dosage
            }.map { (start, dosage) ->
                val id = medicationStatement.medicationReference.id ?: medicationStatement.id
                // A dosage without a day-based period is scheduled once a day.
                val dayBasedFrequency = dayBasedFrequency(dosage) ?: 1
                val end = medicationStatement.effectivePeriod?.end
                val timesPerday = medicationStatement.dosage.map { MedicationDaytime.from(it) }
                SchedulingSchema(id, dayBasedFrequency, start, end, timesPerday, 0)
            }
        }.distinct()

    // Interval between intakes in days, or null if the dosage has no day, week or month period.
    private fun dayBasedFrequency(dosage: Dosage): Int? {
        val period = dosage.timing?.repeat?.period
        // Any other period unit, or no timing at all, leaves unit null.
        val unit = when (dosage.timing?.repeat?.periodUnit) {
            PeriodUnit.DAY -> ChronoUnit.DAYS
            PeriodUnit.WEEK -> ChronoUnit.WEEKS
            PeriodUnit.MONTH -> ChronoUnit.MONTHS
            else -> null
        }
        return if (unit != null && period != null) {
            // ChronoUnit durations are whole days for DAYS and WEEKS, so a period of 2 WEEK gives
            // 7 × 2 = 14. MONTHS has an estimated duration of about 30.44 days, which toDays
            // truncates to 30, so 1 MONTH gives 30.
            val days = unit.duration.toDays()
            (days * period).toInt()
        } else null
    }

    /**
     * Builds the full schedule from the given schemas and waits for the repository update to
     * complete.
     */
    private suspend fun refreshList(
        medicationTimings: EgaMedicationTimings,
        schedulingSchemas: List<SchedulingSchema>
    ) {
        withContext(dispatchers.io) {
            // Each update sends a complete schedule with no meta and no payload.
            scheduleRepository.update(
                RemoteNotificationSchedule(
                    meta = null,
                    timestampMorning = requireNotNull(medicationTimings.getTime(MedicationDaytime.MORNING)),
                    timestampNoon = requireNotNull(medicationTimings.getTime(MedicationDaytime.NOON)),
                    timestampEvening = requireNotNull(medicationTimings.getTime(MedicationDaytime.EVENING)),
                    timestampNight = requireNotNull(medicationTimings.getTime(MedicationDaytime.NIGHT)),
                    timestampCustom = medicationTimings.getTime(MedicationDaytime.MISC),
                    notificationPayload = null,
                    deeplinkData = deeplinkEncryptionUseCase.encrypt(
                        Uri.parse("healthcontainer:///medication")
                    ),
                    reminderType = ReminderType.MEDICATION_INTAKE,
                    schedulingSchemas = schedulingSchemas
                )
            ).await()
        }
    }
}
