/*
 * Keeps today's intake tracking for medication compositions in step with a remote tracking
 * service. getDaytimesToConfirm fetches today's tracking for the plan and self-added compositions
 * and caches each record, or a newly created one when none exists, in compositionTracking by
 * composition id. It then reports which daytimes are due and still unanswered.
 * onMedicationTrackingStatusChange works only on ids already in that cache, so
 * getDaytimesToConfirm must run first. deleteAll removes the tracking of the compositions named in
 * the composition wrapper.
 */
package com.ibm.health.ega.ui.medication.usecase

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Interactor
import com.ibm.ega.android.communication.models.items.MedicationDaytime
import com.ibm.ega.android.communication.models.items.PeriodUnit
import com.ibm.ega.android.communication.models.items.Reference
import com.ibm.ega.android.medication.interactor.CompositionTrackingInteractor
import com.ibm.ega.android.medication.models.medication.item.CompositionTracking
import com.ibm.ega.android.medication.models.medication.item.CompositionTrackingEntry
import com.ibm.ega.android.medication.models.medication.item.CompositionWrapper
import com.ibm.health.ega.ui.medication.model.ActiveCompositionTracking
import com.ibm.health.ega.ui.medication.model.ActiveMedicationBundle
import com.ibm.health.ega.ui.medication.model.ActiveMedicationItem
import com.ibm.health.ega.ui.medication.reminder.usecase.model.MedicationTimings
import com.ibm.health.ui.util.toLocalDate
import io.reactivex.Completable
import io.reactivex.Single
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

class CompositionTrackingUseCase(fqdn: String,
                                 private val compositionWrapperInteractor: Interactor<String, CompositionWrapper, EgaError>,
                                 private val compositionTrackingInteractor: CompositionTrackingInteractor) {
    /**
     * Prefix that generateNewReference joins with a composition id to build the reference of a new
     * tracking record.
     */
    private val compositionBaseUrl = "https://$fqdn/api/medications/plans/compositions/"

    /**
     * Latest tracking record per composition id, filled by extractDayTimesToConfirm and replaced
     * after each successful post or put.
     */
    private val compositionTracking = mutableMapOf<String, CompositionTracking>()

    fun deleteAll(): Completable {
        // Fetches the wrapper once and deletes the tracking of each composition id it carries; a
        // null id is left out of the list.
        return compositionWrapperInteractor.get("").flatMapCompletable {
            val compIds = listOfNotNull(
                it.medicationPlanComposition,
                it.selfAddedMedicationComposition
            )
            compIds.map { id ->
                compositionTrackingInteractor.delete(id)
            }.mergeCompletables()
        }
    }

    fun onMedicationTrackingStatusChange(
        timings: MedicationTimings?,
        medicationDaytimes: Map<String, MedicationDaytime>,
        checked: Boolean,
    ): Completable {
        return medicationDaytimes.mapNotNull {
            val id = it.key
            val daytime = it.value

            // Ids with no cached record give null and are dropped by mapNotNull, so those daytimes
            // are never sent.
            compositionTracking[it.key]?.let { tracking ->

                val list = mutableListOf<CompositionTrackingEntry>()
                list.addAll(tracking.compositionTrackingEntries)
                // The entry time is the tracking's effective date plus the daytime's clock time,
                // taken from default MedicationTimings when timings is null.
                val newEntry = CompositionTrackingEntry(
                    checked,
                    daytime,
                    LocalDateTime.of(
                        tracking.effectiveDate.toLocalDate(), (timings ?: MedicationTimings()).getTime(daytime)
                    ).format(DateTimeFormatter.ISO_DATE_TIME)
                )
                // Daytimes are matched by name, and the first old entry for that daytime is
                // removed so the new entry replaces it rather than adding a second one.
                val oldEntry = list.find { entry -> entry.daytime?.name == newEntry.daytime?.name }
                oldEntry?.let { list.remove(it) }
                list.add(newEntry)
                val newTracking = tracking.copy(compositionTrackingEntries = list)
                // A record whose id is "NONE" is sent with post and any other with put. In both
                // cases the returned record goes back into the cache, so the next change builds on
                // the stored version.
                return@let when (tracking.id) {
                    "NONE" -> compositionTrackingInteractor.post(newTracking)
                        .doOnSuccess { compositionTracking[id] = it }
                        .ignoreElement()
                    else -> compositionTrackingInteractor.put(newTracking)
                        .doOnSuccess { compositionTracking[id] = it }
                        .ignoreElement()
                }
            }
        }.mergeCompletables()
    }

    fun getDaytimesToConfirm(
        timings: MedicationTimings?,
        bundle: ActiveMedicationBundle
    ): Single<List<ActiveCompositionTracking>> {
        // One date is taken for both requests so they query the same day.
        val today = LocalDate.now()
        val singles = listOfNotNull(
            bundle.medicationPlanId?.let { medicationPlanId ->
                compositionTrackingInteractor.get(medicationPlanId, today)
                    .map {
                        extractDayTimesToConfirm(
                            timings,
                            it,
                            medicationPlanId,
                            bundle.medicationPlanSubject,
                            bundle.activeMedicationItems?.filter {
                                // Plan items go with the plan composition and self-added items
                                // with the self-added one; MISC items are left out of both.
                                !it.isSelfAdded && it.medicationDaytime != MedicationDaytime.MISC } ?: listOf()
                        )
                    }
            },
            bundle.selfAddedCompositionId?.let { selfAddedCompositionId ->
                compositionTrackingInteractor.get(selfAddedCompositionId, today)
                    .map {
                        extractDayTimesToConfirm(
                            timings,
                            it,
                            selfAddedCompositionId,
                            bundle.medicationPlanSubject,
                            bundle.activeMedicationItems?.filter {
                                it.isSelfAdded && it.medicationDaytime != MedicationDaytime.MISC } ?: listOf()
                        )
                    }
            }
        )

        // With no ids the result is an empty list, with one it is a single-element list, and with
        // two the zip keeps the plan composition first.
        return when {
            singles.isEmpty() -> Single.just(listOf())
            singles.size == 1 -> singles.first().map { listOf(it) }
            else -> Single.zip(singles) { it.toList().filterIsInstance(ActiveCompositionTracking::class.java) }
        }
    }

    private fun generateNewReference(compositionId: String, subject: String?): Reference {
        return Reference(compositionBaseUrl + compositionId, subject)
    }

    private fun extractDayTimesToConfirm(
        timings: MedicationTimings?,
        tracking: List<CompositionTracking>,
        compositionId: String,
        subject: String?,
        items: List<ActiveMedicationItem>
    ): ActiveCompositionTracking {
        // A daytime is due if some item uses it and its configured time has passed. A missing
        // timings object or missing time also counts as due; for example, a 12:00 daytime at 10:00
        // is not yet due.
        val daytimesDueEarlierToday = (MedicationDaytime.values().toList())
            .filter { daytime -> items.any { it.medicationDaytime == daytime } && (timings?.getTime(daytime)?.let { it.isBefore(LocalTime.now()) } ?: true) }
        val daytimesStillRelevant = if (tracking.isEmpty()) {
            // With no stored tracking, a fresh record is cached so a later status change has
            // something to post.
            compositionTracking[compositionId] = CompositionTracking.create(LocalDate.now(), generateNewReference(compositionId, subject))
            daytimesDueEarlierToday
        } else {
            compositionTracking[compositionId] = tracking.first()
            // A daytime already holding an entry with a non-null checked value is dropped, whether
            // it was confirmed or declined.
            daytimesDueEarlierToday.filter { daytime -> !tracking.first().compositionTrackingEntries.any { daytime == it.daytime && it.checked != null } }
        }
        val valuesToUse = items.filter { showReminderToday(it) }
        val daytimes = daytimesStillRelevant.filter { daytime ->
            valuesToUse.any { it.medicationDaytime == daytime }
        }.toMutableList()
        // MISC is only kept while a MISC item that is not just a hint is due today
        if (valuesToUse.none { it.medicationDaytime == MedicationDaytime.MISC && it.isJustHint == false }) {
            daytimes.remove(MedicationDaytime.MISC)
        }
        // Both lists are copied into new ArrayLists, so later changes to the local lists do not
        // reach the result.
        return ActiveCompositionTracking(compositionId, ArrayList(daytimes), ArrayList(valuesToUse))
    }

    private fun showReminderToday(item: ActiveMedicationItem): Boolean {
        val effectivePeriod = item.effectivePeriod
        // An item with no start date is always shown.
        if (effectivePeriod?.start == null)
            return true

        val today = ZonedDateTime.now().truncatedTo(ChronoUnit.DAYS)
        // An end date before today, compared by whole days, hides the item.
        return if (item.effectivePeriod.end?.truncatedTo(ChronoUnit.DAYS)?.let { end -> today.isAfter(end) } == true) false
        else {
            val frequency = item.dosage?.timing?.repeat?.period?.toLong()
            val frequencyUnit = item.dosage?.timing?.repeat?.periodUnit
            // Without both a repeat period and a unit the item is not shown.
            if (frequency != null && frequencyUnit != null) {
                var intakeDate = effectivePeriod.start as ZonedDateTime?
                while (intakeDate?.isBefore(today) == true) {
                    intakeDate = when {
                        frequencyUnit == PeriodUnit.DAY -> intakeDate.plusDays(frequency)
                        frequencyUnit == PeriodUnit.WEEK -> intakeDate.plusWeeks(frequency)
                        frequencyUnit == PeriodUnit.MONTH -> intakeDate.plusMonths(frequency)
                        else -> null
                    }
                }
                intakeDate?.truncatedTo(ChronoUnit.DAYS) == today
            } else {
                false
            }
        }
    }

}
