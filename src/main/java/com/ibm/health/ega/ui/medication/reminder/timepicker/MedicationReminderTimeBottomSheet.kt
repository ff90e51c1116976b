package com.ibm.health.ega.ui.medication.reminder.timepicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.elvitro.reactivestate.android.reactiveState
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.databinding.EgaMedicationReminderTimeFragmentBinding
import com.ibm.health.ega.ui.di.egaDeps
import com.ibm.health.ui.bottomsheet.simple.HuiBottomSheetFragment

/**
 * Lets the user pick the reminder time of one daytime. The stored timings are watched by the
 * reminder sheet below, so it shows the new time once this sheet closes.
 */
class MedicationReminderTimeBottomSheet : HuiBottomSheetFragment(), MedicationReminderTimeEvents {

    private val args by lazy { getArgs<MedicationReminderTimeBottomSheetNav>() }

    private lateinit var binding: EgaMedicationReminderTimeFragmentBinding

    private val viewModel by reactiveState {
        MedicationReminderTimeViewModel(scope, egaDeps.useCases.medicationReminderSetTimingUseCase())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureTopView(getString(R.string.ega_medication_plan_intake_reminder_label))
        configureActionButtonText(R.string.ega_common_form_sheet_label_save)
        binding = EgaMedicationReminderTimeFragmentBinding.inflate(LayoutInflater.from(view.context), contentView, true)
        binding.egaMedicationReminderTimeEdit.data = args.time
        // Only a complete, valid time counts as filled.
        binding.egaMedicationReminderTimeEdit.setDataChangedListener { time ->
            viewModel.onInputChanged(time?.toString().orEmpty())
        }
    }

    override fun onActionButtonClicked(): Boolean {
        // An incomplete time keeps the sheet open; the button is disabled for it anyway.
        binding.egaMedicationReminderTimeEdit.data?.let { viewModel.onFabClicked(args.medicationDaytime, it) }
        return false
    }

    override fun shouldShowConfirmationAlertBeforeCancelling(): Boolean = false

    override fun onFilledMandatoryFields(filledFields: Boolean) {
        setActionButtonEnabled(filledFields)
    }

    override fun notifyClosing() {
        findNavigator().pop()
    }
}
