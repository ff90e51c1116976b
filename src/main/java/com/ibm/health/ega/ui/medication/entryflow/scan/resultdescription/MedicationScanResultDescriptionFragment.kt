/*
 * Shows one medication's details inside a bottom sheet and passes user actions to
 * MedicationScanResultDescriptionPresenter. The presenter is bound in onStart and unbound in
 * onStop, so it drives this view only while the fragment is started. It calls back through
 * showMedication, setBottomBarState and navigateToMedicationScanAllInputView. The back-press,
 * dismiss-action and confirmed-dismissal handlers all call onBottomSheetDismissed, and a FAB tap
 * calls onFabClicked.
 */
package com.ibm.health.ega.ui.medication.entryflow.scan.resultdescription

import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.databinding.EgaMedicationScanResultDescriptionBinding
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ega.ui.medication.entryflow.MedicationEntity
import com.ibm.health.ega.ui.medication.entryflow.scan.allinput.MedicationScanAllInputFragmentNav
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.bottomsheet.BottomSheet

class MedicationScanResultDescriptionFragment : CommonBaseFragment(), MedicationScanResultDescriptionView {

    /**
     * Built lazily on first use from the medication store and scheduler provider, both fetched
     * through getEgaDeps.
     */
    private val presenter by lazy {
        MedicationScanResultDescriptionPresenter(getEgaDeps(this).medication.store(), getEgaDeps(this).schedulerProvider)
    }

    private val binding by viewBinding(EgaMedicationScanResultDescriptionBinding::inflate)

    override fun onStart() {
        super.onStart()

        val bottomSheet = bottomSheet()
        bottomSheet?.contentMode = BottomSheet.ContentMode.WRAP_CONTENT

        presenter.bind(this)

        // Tapping the header does the same as the system back button.
        binding.egaMedicationRdEntryHeader.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    override fun onStop() {
        presenter.unbind()
        super.onStop()
    }

    override fun onBottomSheetFabClicked(bottomSheet: BottomSheet): Boolean {
        presenter.onFabClicked()
        // Returning true reports the tap as handled.
        return true
    }

    override fun onBottomSheetBackPressed() {
        presenter.onBottomSheetDismissed()
    }

    override fun onBottomSheetDismissActionTriggered() {
        super.onBottomSheetDismissActionTriggered()
        presenter.onBottomSheetDismissed()
    }

    override fun onDismissedAfterConfirmation(triggeredFromBackpress: Boolean) {
        presenter.onBottomSheetDismissed()
    }

    /**
     * Returning true here and in the next method asks for confirmation before a cancel or a back
     * press closes the sheet.
     */
    override fun shouldShowConfirmationAlertBeforeCancelling(): Boolean {
        return true
    }

    override fun shouldShowConfirmationAlertBeforeBackPress(): Boolean {
        return true
    }

    override fun navigateToMedicationScanAllInputView(medicationId: String?) {
        bottomSheet()?.presentOnBottomSheet(MedicationScanAllInputFragmentNav(medicationId).build())
    }

    override fun showMedication(medication: MedicationEntity) {
        binding.egaMedicationRdEntryHeader.heading = medication.title
        // The prescription label appears only when prescriptionIsRequired is true; false and null
        // both pass null.
        binding.egaMedicationRdPrescriptionRequired.setValueOrHide(
            if (medication.prescriptionIsRequired == true) getString(R.string.ega_medication_prescription_form_label) else null
        )
        // For example, packageQuantity 100 with unit "ml" gives "100 ml"; a null quantity passes
        // null whatever the unit is.
        binding.egaMedicationRdPackageSize.setValueOrHide(
            medication.packageQuantity?.let { "$it ${medication.unit}" }
        )
        binding.egaMedicationRdManufacturer.setValueOrHide(medication.manufacturer)
        binding.egaMedicationRdDosageForm.setValueOrHide(medication.dosageForm?.text)
        binding.egaMedicationRdIngredients.setValueOrHide(medication.ingredients)
        binding.egaMedicationRdPzn.setValueOrHide(medication.pharmaceuticalNumber)
    }

    override fun setBottomBarState(state: BottomSheet.BottomBarState) {
        bottomSheet()?.bottomBarState = state
    }
}
