/*
 * Holds the editable state of a medication intake form as observable flows seeded from the given
 * period, dosages and hint: repeat interval, start and end dates, a fixed-length intake option and
 * patient instructions. canProceed derives from these flows whether the form is complete. On
 * construction the stored start-to-end gap is mapped to an intake option and the view is told
 * which position to select. onConfirmed builds a Period and the dosages with the chosen repeat and
 * instructions, and sends them as a regular or as-needed intake event.
 */
package com.ibm.health.ega.ui.medication.extension.edit

import com.elvitro.reactivestate.BaseReactiveState
import com.elvitro.reactivestate.MutableValueFlow
import com.elvitro.reactivestate.derived
import com.elvitro.reactivestate.get
import com.ibm.ega.android.communication.models.items.Dosage
import com.ibm.ega.android.communication.models.items.Period
import com.ibm.ega.android.communication.models.items.Repeat
import com.ibm.ega.android.communication.models.items.Timing
import com.ibm.health.common.utils.takeIfNotBlank
import com.ibm.health.ega.ui.medication.extension.edit.MedicationExtensionEditBottomSheet.IntakeDaysOptions
import com.ibm.health.ega.ui.medication.extension.model.addMissingDaytimes
import com.ibm.health.ega.ui.medication.extension.model.firstRepeat
import com.ibm.health.ui.util.toZoneDateTime
import java.time.Duration
import java.time.LocalDate
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope

class ExtensionsEditViewModel(
    scope: CoroutineScope,
    var displayHint: String?,
    var period: Period?,
    var dosages: List<Dosage>
) :
    BaseReactiveState<ExtensionEditEvents>(scope) {

    /**
     * Seeded from the dosages' first repeat and may be null, which keeps canProceed false.
     */
    val selectedRepeat = MutableValueFlow(dosages.firstRepeat())

    val startDate = MutableValueFlow(period?.start)
    val startDateInput = MutableValueFlow(period?.start?.toString() ?: "")
    val endDate = MutableValueFlow(period?.end)
    val endDateInput = MutableValueFlow(period?.end?.toString() ?: "")
    val intakeDays = MutableValueFlow<IntakeDaysOptions?>(null)
    private val instructions = MutableValueFlow(
        displayHint
    )

    /**
     * For example, with start text and a repeat set but no intake option and a blank end text,
     * this is false.
     */
    val canProceed = derived {
        get(startDateInput).isNotBlank() && get(selectedRepeat) != null &&
                (get(intakeDays) != null || get(endDateInput).isNotBlank())
    }


    init {
        // Preselect the intake option that matches the stored period
        startDate.value?.let {
            // Day count as used by computedEndDate. Start and end on the same day gives 0; a start
            // on the 1st and an end on the 6th gives 5.
            val daysBetween = endDate.value?.let {
                val selectedStartDate = startDate.value
                val selectedEndDate = endDate.value
                selectedStartDate?.let { selectedStartDate ->
                    selectedEndDate?.let { Duration.between(selectedStartDate, selectedEndDate).toDays() }
                }
            }

            // Only gaps of exactly 5 or 7 days, or a missing end date, preselect an option, each
            // yielding the list position to select (5 → 0, 7 → 1, open-ended → 2);
            // updateIntakeValue also clears endDate, which computedEndDate then derives from the
            // option.
            val item = when (daysBetween) {
                7L -> {
                    updateIntakeValue(IntakeDaysOptions.Days(7L))
                    1
                }
                5L -> {
                    updateIntakeValue(IntakeDaysOptions.Days(5L))
                    0
                }
                null -> {
                    updateIntakeValue(IntakeDaysOptions.StartingNow)
                    2
                }
                else -> null
            }

            // Any other gap leaves intakeDays null and sends no selection event.
            item?.let { pos -> eventNotifier { selectIntakeOption(pos) } }
        }
    }

    fun onConfirmed() {
        eventNotifier {
            // A repeat with a period is sent as regular intake; a repeat without one, or no repeat
            // at all (then an empty Repeat), is sent as intake when necessary.
            when {
                selectedRepeat.value != null -> {
                    selectedRepeat.value?.let { repeat ->
                        when {
                            repeat.period != null -> onRegularIntake(
                                currentPeriod(),
                                dosagesFor(repeat)
                            )
                            else -> onIntakeWhenNecessary(currentPeriod(), dosagesFor(repeat))
                        }
                    }
                }
                else -> run {
                    onIntakeWhenNecessary(currentPeriod(), dosagesFor(Repeat()))
                }
            }
        }
    }

    private fun currentPeriod(): Period = Period(startDate.value, computedEndDate())

    /**
     * An intake option overrides endDate: a start on the 1st with Days(5) gives the 6th,
     * StartingNow gives no end, and with no option the picked endDate is used.
     */
    private fun computedEndDate(): ZonedDateTime? {
        return when (intakeDays.value) {
            is IntakeDaysOptions.Days -> startDate.value?.plusDays((intakeDays.value as IntakeDaysOptions.Days).days)
            is IntakeDaysOptions.StartingNow -> null
            else -> endDate.value
        }
    }

    /**
     * Each dosage, after addMissingDaytimes, gets the repeat placed in its timing (a new Timing if
     * it had none) and the current instructions passed through takeIfNotBlank.
     */
    private fun dosagesFor(repeat: Repeat) = dosages.addMissingDaytimes().map {
        it.copy(
            timing = it.timing?.copy(repeat = repeat) ?: Timing(
                repeat = repeat
            ),
            patientInstruction = takeIfNotBlank(instructions.value)
        )
    }

    fun updateInstructions(newValue: String) {
        instructions.value = newValue
    }

    fun updateInterval(selection: Repeat) {
        selectedRepeat.value = selection
    }


    /**
     * requestId names the answering date picker; other ids are ignored, and a null date clears the
     * matching date.
     */
    fun newDateSelected(selectedDate: LocalDate?, requestId: String?) {
        if (requestId == "StartDate") {
            startDate.value = selectedDate?.toZoneDateTime()
            // With an intake option the end comes from the option, so only without one is a stored
            // end date before the new start cleared.
            intakeDays.value?.let { intakeDays.value = it } ?: run {
                endDate.value?.let { endDate ->
                    if (selectedDate != null) {
                        if (endDate.toLocalDate().isBefore(selectedDate)) {
                            this.endDate.value = null
                        }
                    }
                }
            }
        } else if (requestId == "EndDate") {
            endDate.value = selectedDate?.toZoneDateTime()
        }
    }

    /**
     * A non-null option drops any manual end date because computedEndDate derives the end from the
     * option; passing null keeps endDate.
     */
    fun updateIntakeValue(intakeDayValue: IntakeDaysOptions?) {
        intakeDays.value = intakeDayValue
        if (intakeDayValue != null) {
            endDate.value = null
        }
    }
}
