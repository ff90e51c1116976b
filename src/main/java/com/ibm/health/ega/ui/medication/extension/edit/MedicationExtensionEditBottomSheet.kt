/*
 * The bottom sheet lets the user set a medication's intake start date, an end date or fixed day
 * count, a repeat interval and instructions. Data flows both ways through the reactive view model:
 * the option picker, date fields and text watcher push input into it, and autoRun blocks copy its
 * selectedRepeat, startDate, endDate and canProceed back into the views. The action button
 * switches between Cancel and Next based on canProceed. The ExtensionEditEvents callbacks open a
 * dosage sheet or a single-take sheet with the entry id, title, period and dosages.
 */
package com.ibm.health.ega.ui.medication.extension.edit

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.elvitro.reactivestate.android.autoRun
import com.elvitro.reactivestate.android.reactiveState
import com.elvitro.reactivestate.get
import com.ibm.ega.android.communication.models.items.Dosage
import com.ibm.ega.android.communication.models.items.Period
import com.ibm.ega.android.communication.models.items.PeriodUnit
import com.ibm.ega.android.communication.models.items.Repeat
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.databinding.EgaMedicationExtensionEditBottomsheetLayoutBinding
import com.ibm.health.ega.ui.medication.entryflow.manual.summary.ManualMedicationSummaryFragment
import com.ibm.health.ega.ui.medication.extension.dosages.ExtensionDosagesBottomSheetNav
import com.ibm.health.ega.ui.medication.extension.model.getDisplayString
import com.ibm.health.ega.ui.medication.extension.single.ExtensionSingleTakeBottomSheetNav
import com.ibm.health.ega.ui.medication.extension.ui.HuiTwoRangePickerBottomSheet
import com.ibm.health.ega.ui.medication.extension.ui.IntervalSelectionBottomSheet
import com.ibm.health.ega.ui.medication.extension.ui.IntervalSelectionBottomSheetNav
import com.ibm.health.ui.bottomsheet.simple.HuiBottomSheetFragment
import com.ibm.health.ui.fab.FabState
import com.ibm.health.ui.listeners.HuiFsOptionPickerSelectionListener
import com.ibm.health.ui.util.hideKeyboard

import java.time.ZonedDateTime

/**
 * Bottom sheet for editing the intake period, interval and instructions of a medication extension.
 */
class MedicationExtensionEditBottomSheet :
    HuiBottomSheetFragment(),
    ExtensionEditEvents,
    IntervalSelectionBottomSheet.IntervalSelectionListener,
    HuiTwoRangePickerBottomSheet.TwoRangePickerListener {

    /**
     * Choice from the intake-days picker: either a fixed number of days or an open end starting
     * now.
     */
    sealed class IntakeDaysOptions {
        class Days(val days: Long) : IntakeDaysOptions()
        object StartingNow : IntakeDaysOptions()
    }

    /**
     * Passed by name to newDateSelected so the view model can tell which date field changed.
     */
    enum class RequestCodes {
        StartDate,
        EndDate
    }

    private val binding by viewBinding(EgaMedicationExtensionEditBottomsheetLayoutBinding::inflate)

    private val args: MedicationExtensionEditBottomSheetNav by lazy {
        getArgs()
    }

    /**
     * Built with the reactive scope and the display hint, period and dosages from the navigation
     * args.
     */
    private val viewModel by reactiveState {
        ExtensionsEditViewModel(scope, args.displayHint, args.period, args.dosages)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureTitle(args.title)
        setState(0)
        // The sheet starts at Cancel until the canProceed autoRun in setBindings switches it.
        setActionButtonState(FabState.Cancel)
        setBindings()
        // The item order must match the when branches in setBindings: position 0 is 5 days, 1 is 7
        // days and 2 is the open end.
        binding.intakeDaysOptionPicker.items = listOf(
            ManualMedicationSummaryFragment.Item(getString(R.string.ega_active_medication_5days)),
            ManualMedicationSummaryFragment.Item(getString(R.string.ega_active_medication_7days)),
            ManualMedicationSummaryFragment.Item(getString(R.string.ega_sickleave_detail_daterange_undefinedend))
        )
        // The hint is set before setListeners attaches the text watcher, so the prefilled text
        // does not reach updateInstructions.
        binding.egaIntakeInstructions.setText(args.displayHint)
        setListeners()
    }

    private fun setBindings() {
        binding.intakeDaysOptionPicker.setSelectionListener(object : HuiFsOptionPickerSelectionListener {
            override fun onSelectionChanged(position: Int?) {
                when (position) {
                    0 -> viewModel.updateIntakeValue(IntakeDaysOptions.Days(5))
                    1 -> viewModel.updateIntakeValue(IntakeDaysOptions.Days(7))
                    2 -> viewModel.updateIntakeValue(IntakeDaysOptions.StartingNow)
                    else -> viewModel.updateIntakeValue(null)
                }
                // The end date field is editable only while no picker entry is chosen. For
                // example, picking position 1 (7 days) disables it, because the day count replaces
                // an explicit end.
                binding.intakeFlexibleEndDate.isEnabled = position == null
            }
        })

        // Each autoRun runs again whenever a value it reads through get changes. These two copy
        // the date inputs' state into the view model.
        autoRun {
            viewModel.startDateInput.value = get(binding.intakeStartDate.inputState)
        }

        autoRun {
            viewModel.endDateInput.value = get(binding.intakeFlexibleEndDate.inputState)
        }

        // These blocks run the other way and render the view model's repeat and dates. A null
        // value clears the field.
        autoRun {
            updateInterval(get(viewModel.selectedRepeat))
        }

        autoRun {
            updateStartDate(get(viewModel.startDate))
        }

        autoRun {
            updateEndDate(get(viewModel.endDate))
        }

        // The Next label is reapplied each time canProceed becomes true, and Cancel keeps its
        // default look.
        autoRun {
            if (get(viewModel.canProceed)) {
                setActionButtonState(FabState.Next)
                configureActionButtonText(R.string.ega_continue)
            } else {
                setActionButtonState(FabState.Cancel)
            }
        }
    }

    private fun setListeners() {
        binding.intakeIntervalNav.setOnClickListener {
            // Opens the interval picker seeded with the current repeat. The chosen value comes
            // back through onIntervalSelected.
            findNavigator().push(IntervalSelectionBottomSheetNav(viewModel.selectedRepeat.value))
        }
        binding.intakeStartDate.apply {
            setDataChangedListener { date -> viewModel.newDateSelected(date, RequestCodes.StartDate.name) }
            // Hides the keyboard when the typed date field loses focus.
            editText?.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    context.hideKeyboard(windowToken)
                }
            }
        }
        binding.intakeFlexibleEndDate.apply {
            setDataChangedListener { date -> viewModel.newDateSelected(date, RequestCodes.EndDate.name) }
            editText?.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    context.hideKeyboard(windowToken)
                }
            }
        }
        binding.egaIntakeInstructions.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Each edit sends the full current text rather than the change.
                viewModel.updateInstructions(s.toString())
            }
        })
    }

    /**
     * Returns true only on the Cancel path, after dispatching a back press. The Next path returns
     * false whether or not confirmation ran.
     */
    override fun onActionButtonClicked(): Boolean {
        return when (getActionButtonState()) {
            FabState.Cancel -> {
                activity?.onBackPressedDispatcher?.onBackPressed()
                true
            }
            else -> {
                if (binding.intakeStartDate.validate()) {
                    // The start date is always validated. The end date is validated only when no
                    // day count is chosen, because the || short-circuits: picking "5 days" skips
                    // the end-date check.
                    if (viewModel.intakeDays.value != null || binding.intakeFlexibleEndDate.validate()) {
                        viewModel.onConfirmed()
                    }
                }
                false
            }
        }
    }

    private fun updateInterval(repeat: Repeat?) {
        // Shows empty text when no repeat is set.
        binding.intakeIntervalNav.text = repeat?.getDisplayString() ?: ""
    }

    private fun updateStartDate(dateTime: ZonedDateTime?) {
        binding.intakeStartDate.data = dateTime?.toLocalDate()
    }

    private fun updateEndDate(dateTime: ZonedDateTime?) {
        binding.intakeFlexibleEndDate.data = dateTime?.toLocalDate()
    }

    override fun onIntervalSelected(selection: Repeat) {
        viewModel.updateInterval(selection)
    }

    /**
     * index1 becomes the period count and index2 picks the unit. For example, (3, _, 1, _) gives
     * every 3 weeks, and any index2 other than 1 means days.
     */
    override fun onValuesSelected(index1: Int, value1: String?, index2: Int, value2: String?) {
        val repeat = Repeat(
            period = index1.toDouble(),
            periodUnit = if (index2 == 1) PeriodUnit.WEEK else PeriodUnit.DAY
        )
        viewModel.updateInterval(repeat)
    }

    /**
     * Pushes the dosage sheet, carrying the entry id and title from the args along with the given
     * period and dosages.
     */
    override fun onRegularIntake(period: Period, dosages: List<Dosage>) {
        findNavigator().push(ExtensionDosagesBottomSheetNav(args.entryId, args.title, period, dosages))
    }

    override fun onIntakeWhenNecessary(period: Period, dosages: List<Dosage>) {
        findNavigator().push(ExtensionSingleTakeBottomSheetNav(args.entryId, args.title, period, dosages))
    }

    /**
     * Lets the caller select a picker entry by position, using the item order set in
     * onViewCreated.
     */
    override fun selectIntakeOption(pos: Int) {
        binding.intakeDaysOptionPicker.selectedPosition = pos
    }
}
