/*
 * A bottom sheet form that collects a dose for each time of day (morning, noon, evening, night),
 * an intake unit and, when individual medication reminders are enabled, how long before intake to
 * remind. ExtensionDosagesViewModel is seeded from the navigation args and holds the form state.
 * Widget listeners write into it, while two autoRun blocks react to its timings and canProceed
 * state to relabel the dose rows and switch the action button. The unit is picked in a separate
 * sheet that calls back through onUnitSelected. Confirming commits through addToComposition, may
 * first offer to turn reminders on, and ends in notifyEnding, which informs
 * ActiveMedicationCallBacks and pops navigation.
 */
package com.ibm.health.ega.ui.medication.extension.dosages

import android.os.Bundle
import android.view.View
import com.elvitro.reactivestate.android.autoRun
import com.elvitro.reactivestate.android.reactiveState
import com.elvitro.reactivestate.get
import com.ibm.ega.android.communication.models.items.EgaFeature
import com.ibm.ega.android.communication.models.items.MedicationDaytime
import com.ibm.ega.android.communication.models.items.QuantityUnit
import com.ibm.health.common.navigation.android.findInHierarchyOrNull
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.findFragmentsAndExecute
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider
import com.ibm.health.ega.ui.databinding.EgaExtensionDosagesLayoutBinding
import com.ibm.health.ega.ui.medication.entryflow.manual.summary.ManualMedicationSummaryFragment
import com.ibm.health.ega.ui.medication.extension.ActiveMedicationCallBacks
import com.ibm.health.ega.ui.medication.extension.model.predefinedReminderTimes
import com.ibm.health.ega.ui.medication.extension.model.textWithTime
import com.ibm.health.ega.ui.medication.extension.ui.ExtensionsUnitSelectionBottomSheet
import com.ibm.health.ega.ui.medication.extension.ui.ExtensionsUnitSelectionBottomSheetNav
import com.ibm.health.ui.bottomsheet.simple.HuiBottomSheetFragment
import com.ibm.health.ui.dialog.EgaDialog
import com.ibm.health.ui.fab.FabState
import com.ibm.health.ui.listeners.HuiFsOptionPickerSelectionListener

/**
 * This bottom sheet consist of a form to enter a medication the user needs to take.
 */
public class ExtensionDosagesBottomSheet :
    HuiBottomSheetFragment(),
    ExtensionsUnitSelectionBottomSheet.UnitSelectionListener {

    /**
     * Read lazily, so the arguments are only fetched on first use, once the fragment has them.
     */
    private val args: ExtensionDosagesBottomSheetNav by lazy { getArgs() }

    /**
     * The view model starts from the dosages passed in the navigation args, so reopening the sheet
     * shows the values that were already entered.
     */
    private val viewModel by reactiveState {
        ExtensionDosagesViewModel(
            scope,
            dosages = args.dosages
        )
    }

    private val binding: EgaExtensionDosagesLayoutBinding by viewBinding(EgaExtensionDosagesLayoutBinding::inflate)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureTitle(args.title)
        setState(0)
        setActionButtonState(FabState.Cancel)
        setValues()
        setListeners()

        // Runs again whenever timings changes, so each row label shows its daytime together with
        // the current time. Labels are left alone while timings is null.
        autoRun {
            get(viewModel.timings)?.let { timings ->
                binding.egaMorningDosage.setLabel(MedicationDaytime.MORNING.textWithTime(timings))
                binding.egaNoonDosage.setLabel(MedicationDaytime.NOON.textWithTime(timings))
                binding.egaEveningDosage.setLabel(MedicationDaytime.EVENING.textWithTime(timings))
                binding.egaNightDosage.setLabel(MedicationDaytime.NIGHT.textWithTime(timings))
            }
        }

        // The action button has two roles: Next with a confirmation label when the form can
        // proceed, otherwise Cancel. onActionButtonClicked reads the same canProceed value, so the
        // click always matches the role shown.
        autoRun {
            if (get(viewModel.canProceed)) {
                setActionButtonState(FabState.Next)
                configureActionButtonText(R.string.ega_registration_confirmation_label)
            } else {
                setActionButtonState(FabState.Cancel)
            }
        }
    }

    /**
     * Copies the view-model state into the widgets once, when the view is created. Null dosages
     * leave their fields untouched. Later view-model changes are not pushed back here.
     */
    private fun setValues() {
        viewModel.morningsDosage.value?.let {
            binding.egaMorningDosage.setValue(it)
        }
        viewModel.noonsDosage.value?.let {
            binding.egaNoonDosage.setValue(it)
        }
        viewModel.eveningsDosage.value?.let {
            binding.egaEveningDosage.setValue(it)
        }
        viewModel.nightsDosage.value?.let {
            binding.egaNightDosage.setValue(it)
        }

        // With no unit chosen yet, the label is empty.
        binding.egaIntakeUnit.text = viewModel.intakeUnit.value?.value ?: ""

        val showReminderWarnings = EgaFeatureConfigProvider.checkIfActivated(EgaFeature.MedicationRemindersIndividual)
        binding.egaIntakeWarningBeforePicker.apply {
            visibility = if (showReminderWarnings) View.VISIBLE else View.GONE
            // The picker items follow the iteration order of predefinedReminderTimes. The
            // selection listener below relies on that same order to turn a position back into
            // minutes.
            items = predefinedReminderTimes.entries.map { item ->
                ManualMedicationSummaryFragment.Item(getString(item.key))
            }
            // If the stored minutes are not one of the predefined values, indexOf yields -1.
            viewModel.notificationTimeInMinutes?.let { timeInMins ->
                selectedPosition = predefinedReminderTimes.values.indexOf(timeInMins)
            }
        }

        // The divider and label are shown or hidden together with the picker, so the reminder
        // section appears as a whole or not at all.
        binding.egaIntakeOptionalDivider.visibility = if (showReminderWarnings) View.VISIBLE else View.GONE
        binding.egaIntakeWarningBeforeLabel.visibility = if (showReminderWarnings) View.VISIBLE else View.GONE
    }

    private fun setListeners() {
        binding.egaIntakeUnit.setOnClickListener {
            // The chosen unit comes back through onUnitSelected, not through this click handler.
            findNavigator().push(ExtensionsUnitSelectionBottomSheetNav(args.title))
        }

        binding.egaMorningDosage.addValueChangeListener {
            viewModel.updateMorningDosage(it)
        }

        binding.egaNoonDosage.addValueChangeListener {
            viewModel.updateNoonsDosage(it)
        }

        binding.egaEveningDosage.addValueChangeListener {
            viewModel.updateEveningsDosage(it)
        }

        binding.egaNightDosage.addValueChangeListener {
            viewModel.updateNightsDosage(it)
        }

        binding.egaIntakeWarningBeforePicker.setSelectionListener(object : HuiFsOptionPickerSelectionListener {
            override fun onSelectionChanged(position: Int?) {
                // Clearing the selection (null position) clears the reminder time. Otherwise the
                // position is mapped to the minutes at the same index, e.g. position 1 gives the
                // second predefined value.
                viewModel.notificationTimeInMinutes = position?.let {
                    predefinedReminderTimes.values.toList()[position]
                }
            }
        })
    }

    override fun onActionButtonClicked(): Boolean {
        if (viewModel.canProceed.value) {
            addMedication()
        } else {
            dismiss(false)
        }

        return false
    }

    /**
     * The error dialog is shown only when the commit fails and individual reminders are enabled.
     * In every other case the flow ends at once.
     */
    private fun addMedication() {
        viewModel.addToComposition(
            args.entryId,
            args.period,
        ) { success ->
            if (!success && EgaFeatureConfigProvider.checkIfActivated(EgaFeature.MedicationRemindersIndividual)) {
                showDialog(
                    EgaDialog.Alert(
                        titleRes = R.string.ega_medication_alert_activate_reminder_title,
                        message1Res = R.string.ega_medication_alert_activate_reminder_text,
                        positiveButtonText = R.string.ega_medication_alert_activate_reminder_confirmation_button,
                        positiveAction = {
                            viewModel.activateReminder {
                                // On confirm, the flow finishes only after activateReminder
                                // reports back.
                                notifyEnding()
                            }
                        },
                        negativeAction = {
                            it.findInHierarchyOrNull<ExtensionDosagesBottomSheet>()?.notifyEnding()
                        }
                    )
                )
            } else {
                notifyEnding()
            }
        }
    }

    /**
     * If the hosting activity implements the callbacks, it is told directly and the whole
     * navigation stack is popped. Otherwise only the overlays are popped, and the fragments found
     * implementing ActiveMedicationCallBacks are notified.
     */
    private fun notifyEnding() {
        when (val owner = activity) {
            is ActiveMedicationCallBacks -> {
                owner.onAddToActiveMedicationComplete()
                findNavigator().popAll()
            }
            else -> {
                findNavigator().apply {
                    popOverlays()
                    findFragmentsAndExecute<ActiveMedicationCallBacks> { callbacks ->
                        callbacks.onAddToActiveMedicationComplete()
                    }
                }
            }
        }
    }

    /**
     * The label is set here directly because setValues runs only once and no autoRun watches the
     * unit.
     */
    override fun onUnitSelected(unit: QuantityUnit) {
        binding.egaIntakeUnit.text = unit.value
        viewModel.updateIntakeUnit(unit)
    }

}
