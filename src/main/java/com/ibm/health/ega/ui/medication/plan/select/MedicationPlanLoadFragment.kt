/*
 * Shows a bottom-sheet list of ways to load a medication plan: loading from the ePA, and scanning.
 * The adapter is filled in onCreate. The list is attached to the RecyclerView in onViewCreated.
 * Tapping an item and pressing the sheet's OK button both lead to onListItemConfirmed. From there,
 * the ePA choice goes to the view model and the scan choice opens the scan fragment on the sheet.
 * The fragment also implements the load-event callbacks: it dismisses all overlays on success,
 * offers a scan dialog when no ePA plan is found, and switches the OK bar between loading and text
 * states.
 */
package com.ibm.health.ega.ui.medication.plan.select

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvitro.reactivestate.android.reactiveState
import com.ibm.ega.android.communication.models.items.EgaFeature
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.findInHierarchyOrNull
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.contract.contractDeps
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider
import com.ibm.health.ega.ui.databinding.EgaMedicationPlanSelectionFragmentBinding
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ega.ui.medication.plan.MedicationPlanScanFragment
import com.ibm.health.ega.ui.medication.plan.MedicationPlanScanFragmentNav
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.bottomsheet.BottomSheet
import com.ibm.health.ui.bottomsheet.BottomSheetDelegate
import com.ibm.health.ui.dialog.EgaDialog
import com.ibm.health.ui.util.addDefaultItemDecoration

class MedicationPlanLoadFragment :
    CommonBaseFragment(),
    MedicationPlanLoadEvents,
    BottomSheetDelegate {

    private val binding by viewBinding(EgaMedicationPlanSelectionFragmentBinding::inflate)

    /**
     * Built by reactiveState with the fragment's scope and five use cases taken from the EGA
     * dependencies.
     */
    val viewModel by reactiveState {
        MedicationPlanLoadViewModel(
            scope,
            getEgaDeps().medication.medicationPlanXMLUseCase(),
            getEgaDeps().medication.removeMedicationPlanUseCase(),
            getEgaDeps().useCases.medicationReminderSetStatusUseCase(),
            getEgaDeps().useCases.cancelMedicationReminderNotificationsUseCase(),
            getEgaDeps().medication.uploadCompositionWrapperUseCase()
        )
    }

    /**
     * Assigned in onCreate, so any access before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: MedicationPlanSelectAdapter

    // Custom strings for bottom sheet button
    private val okButtonText by lazy { getString(R.string.ega_ok) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The adapter's callback sends each confirmed item through the same path as the OK button.
        adapter = MedicationPlanSelectAdapter { onListItemConfirmed(it) }

        val medicationSelectionList = mutableListOf<MedicationSelectionListItem>()
        // The ePA item is added only when the DxEpaEga feature is active and an ePA data provider
        // exists. It is placed first. If either check fails, the list holds only the scan item.
        if (EgaFeatureConfigProvider.checkIfActivated(EgaFeature.DxEpaEga) &&
            contractDeps.healthEngine.epaModuleDataProvider != null
        ) {
            // Add load ePA selection item
            medicationSelectionList.add(
                MedicationSelectionListItem(
                    medicationSelection = MedicationSelection.LOAD_EPA,
                    title = getString(R.string.ega_medication_plan_loading_ePA_title),
                    description = getString(R.string.ega_medication_plan_loading_ePA_text)
                )
            )
        }
        // Add scan selection item
        medicationSelectionList.add(
            MedicationSelectionListItem(
                medicationSelection = MedicationSelection.SCAN,
                title = getString(R.string.ega_medication_plan_loading_scan_title),
                description = getString(R.string.ega_medication_plan_loading_scan_text)
            )
        )
        adapter.updateList(medicationSelectionList)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // WRAP_CONTENT sizes the sheet to the short option list.
        bottomSheet()?.contentMode = BottomSheet.ContentMode.WRAP_CONTENT
        bottomSheet()?.title = getString(R.string.ega_medication_plan_header_cta)

        binding.egaMedicationPlanSelectionRv.run {
            layoutManager = LinearLayoutManager(context)
            adapter = this@MedicationPlanLoadFragment.adapter
            addDefaultItemDecoration()
        }

        // The bar starts as disabled OK text. It becomes the enabled Text state only through
        // setLoading(false).
        bottomSheetBarState(BottomSheet.BottomBarState.TextDisabled(okButtonText))
        bottomSheet()?.showCloseButton()
        bottomSheet()?.hideSideButtons()
    }

    /**
     * With no selected item, nothing is confirmed, but true is still returned.
     */
    override fun onBottomSheetFabClicked(bottomSheet: BottomSheet): Boolean {
        // ok button clicked
        adapter.getSelectedItem()?.let { onListItemConfirmed(it) }
        return true
    }

    override fun onMedicationPlanLoaded() {
        // Passes true to dismissAllOverlays after a plan has loaded.
        bottomSheet()?.dismissAllOverlays(true)
    }

    /**
     * The positive action looks this fragment up from the dialog's hierarchy when the button is
     * clicked. If no such fragment is found, the safe call skips the scan.
     */
    override fun onNoEpaMedicationPlanFound() {
        showDialog(
            EgaDialog.CloseConfirmation(
                titleRes = R.string.ega_medication_plan_loading_alert_title,
                message1Res = R.string.ega_medication_plan_loading_alert_text,
                messageParameter = "ePA",
                positiveButtonText = R.string.ega_medication_plan_scan_btn_label,
                negativeButtonText = R.string.ega_cancel,
                positiveAction = { dialogFragment ->
                    dialogFragment.findInHierarchyOrNull<MedicationPlanLoadFragment>()?.showScanMedicationPlanFragment()
                }
            )
        )
    }

    override fun setLoading(isLoading: Boolean) {
        // true maps to the Loading bar; false maps to the enabled OK text.
        val buttonState = if (isLoading) {
            BottomSheet.BottomBarState.Loading
        } else {
            BottomSheet.BottomBarState.Text(okButtonText)
        }
        bottomSheetBarState(buttonState)
    }

    internal fun showScanMedicationPlanFragment() {
        // Passes MedicationPlanScanFragment's class together with a provider that builds the
        // fragment from MedicationPlanScanFragmentNav.
        bottomSheet()?.popToOrPresentOnBottomSheet(
            MedicationPlanScanFragment::class,
            fragmentProvider = { MedicationPlanScanFragmentNav().build() }
        )
    }

    private fun onListItemConfirmed(item: MedicationSelectionListItem) {
        // The when covers both MedicationSelection values, so it needs no else branch.
        when (item.medicationSelection) {
            // Passes the navigator found for this fragment to the view model along with the ePA
            // load request.
            MedicationSelection.LOAD_EPA -> viewModel.onLoadEpaMedicationPlanSelected(findNavigator())
            MedicationSelection.SCAN -> showScanMedicationPlanFragment()
        }
    }
}
