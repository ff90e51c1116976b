/*
 * Builds a medication intake protocol for one composition as dated sections of entries, newest
 * first. The medication plan, the composition's tracking records and the reminder timings are
 * loaded together. Then each tracking record is crossed with every daytime except MISC. For each
 * pair that has planned medications, one section is added. The shared timings field is set inside
 * the mapping before any section is built, since the fallback section time reads it.
 */
package com.ibm.health.ega.ui.medication.usecase

import com.ibm.ega.android.communication.models.items.MedicationDaytime
import com.ibm.ega.android.communication.models.mapper.toLocalDate
import com.ibm.ega.android.medication.interactor.CompositionTrackingInteractor
import com.ibm.ega.android.medication.models.medication.item.CompositionTracking
import com.ibm.ega.android.medication.models.medication.item.CompositionTrackingEntry
import com.ibm.ega.medicationplanxml.usecase.EgaGetMedicationPlanForDisplayUseCase
import com.ibm.health.ega.ui.medication.list.presentation.ActiveMedicationMapper
import com.ibm.health.ega.ui.medication.model.ActiveMedicationItem
import com.ibm.health.ega.ui.medication.reminder.usecase.MedicationReminderWatchTimingUseCase
import com.ibm.health.ega.ui.medication.reminder.usecase.model.MedicationTimings
import com.ibm.health.ui.util.toZoneDateTime
import io.reactivex.Single
import io.reactivex.rxkotlin.zipWith
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class GetMedicationProtocolUseCase(
    private val medicationPlanUseCase: EgaGetMedicationPlanForDisplayUseCase,
    private val medicationReminderWatchTimingUseCase: MedicationReminderWatchTimingUseCase,
    private val compositionTrackingInteractor: CompositionTrackingInteractor,
    private val activeMedicationMapper: ActiveMedicationMapper,
) {

    /**
     * Written on each emission of loadProtocolEntries and read by addProtocolEntriesAndSections,
     * so it must be assigned before that helper runs.
     */
    private lateinit var timings: MedicationTimings

    fun loadProtocolEntries(
        compositionId: String,
    ): Single<List<ProtocolSection>> {

        // The zip emits only when both sources succeed; an error from either fails the whole
        // protocol.
        val planAndTrackingSingle =
            medicationPlanUseCase.getMedicationPlanForDisplay()
                .zipWith(compositionTrackingInteractor.get(compositionId, null))

        // Only the first timings value is used; if the stream completes without emitting, toSingle
        // signals NoSuchElementException.
        val timingsSingle = medicationReminderWatchTimingUseCase
            .execute(false)
            .firstElement()
            .toSingle()

        // The result is a nested Pair: first.first is the plan, first.second the tracking list,
        // second the timings.
        return planAndTrackingSingle.zipWith(timingsSingle).map { singlePair ->
            val mutableList = mutableListOf<ProtocolSection>()
            val activeMedicationItemList: List<ActiveMedicationItem> =
                activeMedicationMapper.mapForMedicationProtocol(singlePair.first.first)
            val compositionTrackingList: List<CompositionTracking> = singlePair.first.second
            timings = singlePair.second;

            for (composition in compositionTrackingList) {
                val compositionDayList = composition.compositionTrackingEntries
                // MISC is excluded, so medications planned for it never appear in the protocol.
                val selectedDayTimes = MedicationDaytime.values()
                    .filter { it != MedicationDaytime.MISC }

                selectedDayTimes.forEach { medicationDayTime ->

                    // get tracking by composition and daytime
                    val compositionTracking =
                        compositionDayList.find { it.daytime == medicationDayTime }

                    addProtocolEntriesAndSections(
                        activeMedicationItemList,
                        medicationDayTime,
                        mutableList,
                        composition,
                        compositionTracking
                    )
                }

            }
            // Sections from all tracking records are merged and ordered by date, latest first,
            // regardless of daytime order.
            mutableList
                .sortedByDescending { it.date }
        }
    }

    private fun addProtocolEntriesAndSections(
        medicationItemList: List<ActiveMedicationItem>,
        medicationDayTime: MedicationDaytime,
        protocolSectionList: MutableList<ProtocolSection>,
        compositionTracking: CompositionTracking,
        compositionTrackingEntry: CompositionTrackingEntry?
    ) {

        // No section is added for a daytime without planned medications, even if a tracking entry
        // exists for it.
        if (medicationItemList.any { item -> item.medicationDaytime == medicationDayTime }) {

            // get medication by daytime
            val matchingMedicationItemList =
                medicationItemList.filter { it.medicationDaytime == medicationDayTime }

            // add medication status
            val protocolEntryList = mutableListOf<ProtocolEntry>()

            matchingMedicationItemList.forEach {

                // An item with neither title nor altTitle gets an empty title rather than being
                // skipped.
                val title = it.title ?: it.altTitle ?: ""
                val description = it.displayDosage ?: ""
                // All entries in a section share this status, because tracking is stored per
                // composition and daytime, not per medication; it stays null without an entry.
                val status = compositionTrackingEntry?.checked
                protocolEntryList.add(ProtocolEntry(title, description, status))
            }

            // use the custom time stamp if set, otherwise the reminder time of the daytime
            val customTimeStamp = compositionTrackingEntry?.customTimeStamp
            // A parse failure here throws inside map and turns the returned Single into an error.
            if (customTimeStamp != null) {

                val dateDisplay =
                    LocalDateTime.parse(
                        customTimeStamp,
                        DateTimeFormatter.ISO_DATE_TIME
                    ).toZoneDateTime()

                protocolSectionList.add(
                    ProtocolSection(
                        date = dateDisplay,
                        protocolEntryList = protocolEntryList
                    )
                )

            } else {

                // The section date is the tracking record's effective day at the reminder time for
                // this daytime; for example, a morning time of eight yields that day at eight
                // o'clock.
                val dateAndTime =
                    compositionTracking.effectiveDate.toLocalDate()!!.atTime(
                        timings.getTime(medicationDayTime)
                    )
                val dateDisplay = dateAndTime.toZoneDateTime()

                protocolSectionList.add(
                    ProtocolSection(
                        date = dateDisplay,
                        protocolEntryList = protocolEntryList
                    )
                )
            }
        }
    }
}
