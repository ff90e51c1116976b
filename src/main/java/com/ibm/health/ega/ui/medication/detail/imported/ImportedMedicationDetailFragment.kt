/*
 * Shows the details of an imported medication entry, found by the entry id in the navigation
 * arguments. Two autoRun blocks observe the view model. One draws the presentation into the header
 * and rows once it exists. The other rebinds the medical case button whenever the link changes.
 * Each text row is filled through setValueOrHide. The costs block is shown only when both its
 * titles and values exist. Tapping a medical case tag opens that case's detail activity.
 */
package com.ibm.health.ega.ui.medication.detail.imported

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.elvitro.reactivestate.android.autoRun
import com.elvitro.reactivestate.android.reactiveState
import com.elvitro.reactivestate.get
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.common.utils.listOfNotBlank
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.databinding.EgaMedicationImportedDetailFragmentBinding
import com.ibm.health.ega.ui.medicalcase.detail.MedicalCaseDetailActivity
import com.ibm.health.ega.ui.medicalcase.entryflow.link.MedicalCaseLinkBottomSheetNav
import com.ibm.health.ega.ui.medication.detail.imported.presentation.ImportedMedicationDetailPresentation
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.detailview.row.EgaDetailViewTextRow

/**
 * Shows a medication dispensed by a pharmacy and imported from the insurance.
 */
class ImportedMedicationDetailFragment : CommonBaseFragment() {

    private val binding by viewBinding(EgaMedicationImportedDetailFragmentBinding::inflate)

    /**
     * Built on first access with the entry id from ImportedMedicationDetailFragmentNav. It is
     * internal, so other code in this module can reach it.
     */
    internal val viewModel by reactiveState {
        ImportedMedicationDetailViewModel(scope, getArgs<ImportedMedicationDetailFragmentNav>().entryId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.egaDetailViewFrame.setupToolbar(this)

        // Nothing is drawn while the presentation is null. Each new presentation redraws the
        // header and every row.
        autoRun {
            get(viewModel.presentation)?.let { showPresentation(it) }
        }
        autoRun {
            // Linking to a medical case needs the medication's meta, so the button waits for the link.
            val link = get(viewModel.medicalCaseEntryLink)
            // The click handler is replaced on every change, so a tap always uses the latest link.
            // A tap while the link is null does nothing.
            binding.egaMedicalCaseContainer.setButtonAction {
                link?.let { findNavigator().push(MedicalCaseLinkBottomSheetNav(it)) }
            }
        }
    }

    private fun showPresentation(presentation: ImportedMedicationDetailPresentation) = with(binding) {
        // The subtitle and the source label are joined with a newline after listOfNotBlank has
        // filtered them. The header gets the fragment's lifecycle scope.
        egaDetailViewFrame.setupHeader(
            title = presentation.title,
            description = listOfNotBlank(presentation.subtitle, getString(presentation.sourceResId)).joinToString("\n"),
            scope = lifecycleScope
        )
        egaMedicationDetailPurchase.setRow(R.string.ega_medication_purchase_label, presentation.whenHandedOver)
        egaMedicationDetailPractitioner.setRow(R.string.ega_medication_doctor_label, presentation.practitioner)
        // takeUnless yields the prescription form label only when the medication is not over the
        // counter. Otherwise it yields null, and the row gets no value.
        egaMedicationDetailPrescription.setRow(
            R.string.ega_medication_prescription_detail_label,
            getString(R.string.ega_medication_prescription_form_label).takeUnless { presentation.isOverTheCounter }
        )
        egaMedicationDetailManufacturer.setRow(R.string.ega_medication_manufacturer_label, presentation.manufacturer)
        egaMedicationDetailDosageform.setRow(R.string.ega_medication_dosageform_label, presentation.dosageForm)
        egaMedicationDetailIngredients.setRow(R.string.ega_medication_substances_label, presentation.ingredients)
        egaMedicationDetailPzn.setRow(R.string.ega_medication_pzn_label, presentation.pzn)
        egaMedicationDetailPackageSize.setRow(R.string.ega_medication_size_detail_label, presentation.packageSize)
        egaMedicationDetailQuantity.setRow(R.string.ega_medication_packages_label, presentation.quantity)
        egaMedicationDetailAuthored.setRow(R.string.ega_medication_prescription_date_label, presentation.authoredOn)
        egaMedicationDetailPharmacy.setRow(R.string.ega_medication_pharmacy_label, presentation.pharmacy)
        egaMedicationDetailNote.setRow(R.string.ega_medication_note_label, presentation.note)

        val costsTitles = presentation.costsInfoTitles
        val costsValues = presentation.costsInfoValues
        // Visibility is set on every redraw, so a later presentation without cost data hides a
        // block that an earlier one showed.
        egaMedicationDetailCosts.isVisible = costsTitles != null && costsValues != null
        if (costsTitles != null && costsValues != null) {
            egaMedicationDetailCosts.setTitle(costsTitles)
            egaMedicationDetailCosts.setValue(costsValues)
        }

        // Each tag tap starts MedicalCaseDetailActivity with the id of the tag that was tapped.
        egaMedicalCaseContainer.setMedicalCaseTags(presentation.medicalCases) { medicalCaseId ->
            startActivity(MedicalCaseDetailActivity.createIntent(medicalCaseId = medicalCaseId, context = requireContext()))
        }
    }

    /**
     * Used by every text row: sets the label resource first, then passes the value to
     * setValueOrHide.
     */
    private fun EgaDetailViewTextRow.setRow(title: Int, value: String?) {
        setTitle(title)
        setValueOrHide(value)
    }
}
