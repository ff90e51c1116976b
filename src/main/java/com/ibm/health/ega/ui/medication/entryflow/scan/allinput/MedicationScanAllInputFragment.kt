/*
 * Bottom-sheet screen that collects the remaining entry details for a scanned medication: intake
 * date, number of packages, prescriber, pharmacy, note and, when the feature is enabled, whether
 * it joins active medication. User edits flow one way into the view model through listeners, and
 * an autoRun block reads the view model's reactive state and writes it back into the views only
 * where the shown value differs, so programmatic updates do not echo back through the same
 * listeners. After each change, updateFabState enables or disables the save button from the view
 * model's required-field check. Pressing save validates the date before onNext, and cancel and
 * back press go through the bottom sheet's confirmation hooks.
 */
package com.ibm.health.ega.ui.medication.entryflow.scan.allinput

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.elvitro.reactivestate.android.autoRun
import com.elvitro.reactivestate.android.reactiveState
import com.elvitro.reactivestate.get
import com.ibm.ega.android.communication.models.items.EgaFeature
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.contract.HealthEngineActivity
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider
import com.ibm.health.ega.ui.databinding.EgaMedicationSummaryBinding
import com.ibm.health.ega.ui.di.egaDeps
import com.ibm.health.ega.ui.medication.extension.ui.ExtensionAlertBottomSheetNav
import com.ibm.health.ega.ui.timeline.filter.TimelineFilter
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.HuiFsOptionPicker
import com.ibm.health.ui.bottomsheet.BottomSheet
import com.ibm.health.ui.bottomsheet.BottomSheetDelegate
import com.ibm.health.ui.dialog.EgaDialog
import com.ibm.health.ui.listeners.HuiFsOptionPickerSelectionListener
import java.time.LocalDate

/**
 * Receives view model callbacks (navigation, alerts, loading) through MedicationScanAllInputEvents
 * and bottom sheet callbacks (save button, dismissal, confirmation) through BottomSheetDelegate.
 */
class MedicationScanAllInputFragment : CommonBaseFragment(), MedicationScanAllInputEvents, BottomSheetDelegate {
    private val binding by viewBinding(EgaMedicationSummaryBinding::inflate)

    /**
     * medicationId is read when the view model is first built, so the navigation args must already
     * be available at that point; the flag is true only when no id was passed.
     */
    private val viewModel by reactiveState {
        MedicationScanAllInputViewModel(
            egaDeps.medication.store(),
            egaDeps.useCases.activeMedicationUseCase(),
            egaDeps.medication.mapper(),
            egaDeps.medication.interactor(),
            egaDeps.timeline.paginatingTimelineInteractor(),
            medicationId.isEmpty(),
            scope
        )
    }
    /**
     * Lazy so the resource lookup happens only once the fragment can resolve strings.
     */
    private val saveButtonText by lazy {
        getString(R.string.ega_common_form_sheet_label_save)
    }
    /**
     * A missing id becomes an empty string, which is what the view model flag above tests.
     */
    private val medicationId by lazy {
        getArgs<MedicationScanAllInputFragmentNav>().medicationId.orEmpty()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initActiveMedicationSelection()

        val items = mutableListOf<Item>()
        // Zero-padded labels "01" to NO_OF_PACKAGES
        (1 until NO_OF_PACKAGES + 1).forEach { index ->
            items += Item("$index".padStart(2, '0'))
        }

        binding.egaMedicationEntryDate.apply {
            // Dates after today are rejected, and validate(true) in onBottomSheetFabClicked relies
            // on this bound.
            maxValidDate = LocalDate.now()

            setDataChangedListener { date ->
                viewModel.onDateChanged(date)
                // The date can change whether all required fields are filled, so the button is
                // recomputed right away instead of waiting for autoRun.
                updateFabState()
            }
        }

        // Picker positions are 0-based, and autoRun treats quantityOfPackages as a position, so a
        // value of 2 selects the label "03".
        binding.egaMedicationQuantityOfPackages.items = items.toList()

        // Only afterTextChanged is used, so each edit sends the whole current text, not the
        // changed range.
        binding.egaMedicationNoteEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                viewModel.onNoteChanged(s.toString())
            }
        })

        binding.egaMedicationPharmacyEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                viewModel.onPharmacyChanged(s.toString())
            }
        })

        binding.egaMedicationPrescriberEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                viewModel.onPrescriberChanged(s.toString())
            }
        })

        binding.egaMedicationNote.setEndIconOnClickListener {
            // Setting empty text already fires the watcher with an empty string; the call below
            // then uses the view model's default argument.
            binding.egaMedicationNoteEdit.text = Editable.Factory.getInstance().newEditable("")
            viewModel.onNoteChanged()
        }

        binding.egaMedicationPharmacy.setEndIconOnClickListener {
            binding.egaMedicationPharmacyEdit.text = Editable.Factory.getInstance().newEditable("")
            viewModel.onPharmacyChanged()
        }

        binding.egaMedicationPrescriber.setEndIconOnClickListener {
            binding.egaMedicationPrescriberEdit.text = Editable.Factory.getInstance().newEditable("")
            viewModel.onPrescriberChanged()
        }

        // post defers the scroll to the next pass of the message queue, after focus handling has
        // finished, so the field's bottom edge is read at its laid-out position.
        binding.egaMedicationPznEdit.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.egaMedicationScrollview.apply {
                    post {
                        scrollTo(0, binding.egaMedicationPzn.bottom)
                    }
                }
            }
        }

        binding.egaMedicationPackageQuantityEdit.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.egaMedicationScrollview.apply {
                    post {
                        scrollTo(0, binding.egaMedicationPackageQuantity.bottom)
                    }
                }
            }
        }

        binding.egaMedicationQuantityOfPackages.setSelectionListener(object : HuiFsOptionPickerSelectionListener {
            override fun onSelectionChanged(position: Int?) {
                // position is null when the picker has no selection, and it is passed on as is.
                viewModel.onPackagesChanged(position)
            }
        })

        // Re-runs whenever any state read through get changes, so every view below stays in step
        // with the view model.
        autoRun {
            val activeMedicationSelected = get(viewModel.isActiveMedicationSelected)
            setActiveMedication(activeMedicationSelected)

            val entity = get(viewModel.medicationEntity)
            this@MedicationScanAllInputFragment.bottomSheet()?.title = entity.title

            val date = entity.dateTime?.toLocalDate()
            // Writing only on a real difference keeps an unchanged value from re-triggering the
            // date listener and its view model call.
            if (binding.egaMedicationEntryDate.data != date) {
                binding.egaMedicationEntryDate.data = date
            }

            val packagesIdx = entity.quantityOfPackages?.toInt()
            if (binding.egaMedicationQuantityOfPackages.selectedPosition != packagesIdx) {
                binding.egaMedicationQuantityOfPackages.selectedPosition = packagesIdx
            }

            // setText fires the text watcher, so without this check each state update would push
            // the same text back into the view model.
            if (binding.egaMedicationPrescriberEdit.text.toString() != entity.prescriber) {
                binding.egaMedicationPrescriberEdit.setText(entity.prescriber)
            }

            if (binding.egaMedicationPharmacyEdit.text.toString() != entity.pharmacy) {
                binding.egaMedicationPharmacyEdit.setText(entity.pharmacy)
            }

            if (binding.egaMedicationNoteEdit.text.toString() != entity.note) {
                binding.egaMedicationNoteEdit.setText(entity.note)
            }

            // Runs last so the button reflects the state just applied to the views.
            updateFabState()
        }

        bottomSheet()?.showCloseButton()

        hideNotRequiredFields()

        // The optional fields container is always shown on this screen.
        binding.egaMedicationOptionalsContainer.isVisible = true
    }

    override fun onStart() {
        super.onStart()
        // Recomputed on every start so the button matches the current view model state after the
        // sheet is shown again.
        updateFabState()

        // Lets the sheet take the full available height for this long form.
        bottomSheet()?.contentMode = BottomSheet.ContentMode.MATCH_PARENT
    }

    override fun onBottomSheetFabClicked(bottomSheet: BottomSheet): Boolean {
        val fabState = bottomSheet.bottomBarState

        // Only the enabled Text state saves; the disabled and loading states return false to
        // report the click as not handled.
        if (fabState is BottomSheet.BottomBarState.Text) {
            // An invalid date blocks onNext but the click still counts as handled.
            if (binding.egaMedicationEntryDate.validate(true)) {
                viewModel.onNext()
            }

            return true
        }

        return false
    }

    /**
     * The end of loading does not restore an earlier button state; it is recomputed from the
     * current fields.
     */
    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            bottomSheetBarState(BottomSheet.BottomBarState.Loading)
        } else {
            updateFabState()
        }
    }

    /**
     * Cancelling always asks for confirmation, while back press asks only when some field has
     * content.
     */
    override fun shouldShowConfirmationAlertBeforeCancelling(): Boolean {
        return true
    }

    override fun shouldShowConfirmationAlertBeforeBackPress(): Boolean {
        return viewModel.isSomethingFilled()
    }

    override fun onDismissBottomSheet(requestRefresh: Boolean) {
        bottomSheet()?.dismissAllOverlays(requestRefresh)
    }

    override fun onDismissedAfterConfirmation(triggeredFromBackpress: Boolean) {
        // Only the cancel path calls onViewCancelled; a confirmed back press dismisses without
        // notifying the view model.
        if (!triggeredFromBackpress) {
            viewModel.onViewCancelled()
        }
    }

    override fun onBottomSheetDismissActionTriggered() {
        viewModel.onViewCancelled()
    }

    /**
     * Hides the product-detail fields so that only intake details remain editable on this screen.
     */
    private fun hideNotRequiredFields() {
        binding.egaMedicationEntryName.isGone = true
        binding.egaMedicationManufacturer.isGone = true
        binding.egaMedicationPrescriptionRequired.isGone = true
        binding.egaMedicationSubstance.isGone = true
        binding.egaMedicationPzn.isGone = true
        binding.egaMedicationPackageQuantity.isGone = true
        binding.egaMedicationUnit.isGone = true
        binding.egaMedicationDosageForm.isGone = true
    }

    /**
     * Switches tabs by the medication filter's title string; does nothing if the host activity is
     * not a HealthEngineActivity.
     */
    override fun onNavigateToMedicationTab() {
        (activity as? HealthEngineActivity)
            ?.navigateToTab(getString(TimelineFilter.MEDICATION.titleStringRes))
    }

    override fun onOpenAddToActiveMedicationAlert(medicationId: String, name: String) {
        // The medication name is formatted into the alert title; the third argument is passed as
        // null.
        findNavigator().push(
            ExtensionAlertBottomSheetNav(
                medicationId,
                getString(R.string.ega_active_medication_input_title, name),
                null
            )
        )
    }

    override fun onOpenRemoveActiveMedicationAlert(medicationId: String) {
        showDialog(
            EgaDialog.Delete(
                titleRes = R.string.ega_medication_alert_remove_active_medication_title,
                messageRes = R.string.ega_medication_alert_remove_active_medication_text,
                positiveButtonText = com.ibm.ibmhealth_ui_common.R.string.hui_delete_common,
                positiveAction = { fragment ->
                    (fragment as? MedicationScanAllInputFragment)?.viewModel?.removeFromActiveMedication(medicationId)
                }
            )
        )
    }

    private fun initActiveMedicationSelection() {
        // With the feature off, the picker is hidden and active medication is set to false, so the
        // view model never waits on this choice.
        if (EgaFeatureConfigProvider.checkIfActivated(EgaFeature.MedicationAddActiveMedication)) {
            binding.egaMedicationActiveMedicationPicker.apply {
                items = listOf(
                    Item(getString(R.string.ega_yes)),
                    Item(getString(R.string.ega_no))
                )
                setSelectionListener(object : HuiFsOptionPickerSelectionListener {
                    override fun onSelectionChanged(position: Int?) {
                        // Yes sits at position 0 and No at 1, so position 0 maps to true, 1 to
                        // false, and no selection to null.
                        viewModel.setActiveMedication(position?.let {
                            position == 0
                        })
                    }
                })
                isVisible = true
            }
        } else {
            viewModel.setActiveMedication(false)
            binding.egaMedicationActiveMedicationPicker.isGone = true
        }
    }

    private fun setActiveMedication(isActiveMedication: Boolean?) {
        // Reverses the mapping above: true selects 0, false selects 1, and null clears the
        // selection.
        if (EgaFeatureConfigProvider.checkIfActivated(EgaFeature.MedicationAddActiveMedication)) {
            binding.egaMedicationActiveMedicationPicker.selectedPosition =
                isActiveMedication?.let {
                    (if (it) 0 else 1)
                }
        }
    }

    /**
     * Label wrapper used by both option pickers on this screen.
     */
    data class Item(
        override val text: String
    ) : HuiFsOptionPicker.EgaFsOption

    private fun updateFabState() {
        // Text is the only state that onBottomSheetFabClicked acts on; TextDisabled shows the same
        // label without saving.
        val bottomBarState = if (viewModel.isAllRequiredFilled()) {
            BottomSheet.BottomBarState.Text(saveButtonText)
        } else {
            BottomSheet.BottomBarState.TextDisabled(saveButtonText)
        }

        bottomSheetBarState(bottomBarState)
    }

    companion object {
        /**
         * Produces the picker labels "01" to "20", at positions 0 to 19.
         */
        private const val NO_OF_PACKAGES = 20
    }
}
