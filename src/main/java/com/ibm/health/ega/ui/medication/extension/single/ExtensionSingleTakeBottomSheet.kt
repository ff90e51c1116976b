/*
 * Collects the dose quantity and unit for one intake of a medication and adds them to the
 * medication entry. The view model holds the dose, the unit and the canProceed flag. The text
 * field and the unit picker callback write into it, and an autoRun block switches the action
 * button between Next and Cancel. On a tap with valid input, addToComposition receives the entry
 * id and period from the arguments. Its completion closes the navigation and notifies the active
 * medication callbacks.
 */
package com.ibm.health.ega.ui.medication.extension.single

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import com.elvitro.reactivestate.android.autoRun
import com.elvitro.reactivestate.android.reactiveState
import com.elvitro.reactivestate.get
import com.ibm.ega.android.communication.models.items.QuantityUnit
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.findFragmentsAndExecute
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.databinding.EgaExtensionSingleTakeBottomsheetLayoutBinding
import com.ibm.health.ega.ui.medication.extension.ActiveMedicationCallBacks
import com.ibm.health.ega.ui.medication.extension.ui.ExtensionsUnitSelectionBottomSheet
import com.ibm.health.ega.ui.medication.extension.ui.ExtensionsUnitSelectionBottomSheetNav
import com.ibm.health.ui.bottomsheet.simple.HuiBottomSheetFragment
import com.ibm.health.ui.fab.FabState

/**
 * This bottom sheet takes the dose and unit of a medication taken once, without a daytime schedule.
 */
class ExtensionSingleTakeBottomSheet :
    HuiBottomSheetFragment(),
    ExtensionsUnitSelectionBottomSheet.UnitSelectionListener {

    /**
     * Read once, on first access. The title, dosages, entry id and period all come from here.
     */
    private val args: ExtensionSingleTakeBottomSheetNav by lazy { getArgs() }

    private val viewModel by reactiveState {
        ExtensionSingleTakeViewModel(scope, dosages = args.dosages)
    }

    private val binding: EgaExtensionSingleTakeBottomsheetLayoutBinding by viewBinding(EgaExtensionSingleTakeBottomsheetLayoutBinding::inflate)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureTitle(args.title)
        // Current values are written before the listeners are attached, so they do not reach the
        // view model again.
        viewModel.doseQuantity.value?.let { binding.egaIntakeCount.setText(it.toString()) }
        binding.egaIntakeUnit.text = viewModel.intakeUnit.value?.value ?: ""

        binding.egaIntakeUnit.setOnClickListener {
            // The chosen unit comes back through onUnitSelected, which this sheet implements.
            findNavigator().push(ExtensionsUnitSelectionBottomSheetNav(args.title))
        }
        binding.egaIntakeCount.doAfterTextChanged {
            // A comma becomes a dot, so input such as 1,5 parses as 1.5. Empty text, or text that
            // still does not parse, sends null.
            viewModel.updateDoseQuantity(it?.toString()?.replace(',', '.')?.toDoubleOrNull())
        }

        autoRun {
            // Runs again whenever canProceed changes. Next with the confirmation label means the
            // input is usable; Cancel means it is not.
            if (get(viewModel.canProceed)) {
                setActionButtonState(FabState.Next)
                configureActionButtonText(R.string.ega_registration_confirmation_label)
            } else {
                setActionButtonState(FabState.Cancel)
            }
        }
    }

    override fun onActionButtonClicked(): Boolean {
        // Reads the same flag the autoRun block shows, so the action always matches the button's
        // current state.
        if (viewModel.canProceed.value) {
            // notifyEnding runs as the completion callback given to addToComposition, after the
            // dose has been added.
            viewModel.addToComposition(args.entryId, args.period) { notifyEnding() }
        } else {
            // Without usable input the button acts as Cancel and only dismisses the sheet.
            dismiss(false)
        }
        return false
    }

    private fun notifyEnding() {
        // The host activity alone is notified if it implements the callbacks; otherwise every
        // fragment implementing them is.
        when (val owner = activity) {
            is ActiveMedicationCallBacks -> {
                owner.onAddToActiveMedicationComplete()
                // popAll empties the whole navigator stack after the activity has been told.
                findNavigator().popAll()
            }
            else -> {
                findNavigator().apply {
                    // Overlays are popped first. Then every remaining fragment that implements the
                    // callbacks is notified.
                    popOverlays()
                    findFragmentsAndExecute<ActiveMedicationCallBacks> { callbacks ->
                        callbacks.onAddToActiveMedicationComplete()
                    }
                }
            }
        }
    }

    override fun onUnitSelected(unit: QuantityUnit) {
        // The label is set here directly, because the autoRun block only handles the action
        // button.
        binding.egaIntakeUnit.text = unit.value
        viewModel.updateIntakeUnit(unit)
    }
}
