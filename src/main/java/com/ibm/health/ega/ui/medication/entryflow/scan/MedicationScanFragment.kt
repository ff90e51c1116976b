/*
 * Shows the camera barcode scanner for entering a medication inside a bottom sheet. It forwards
 * frames, button taps and permission results to MedicationScanPresenter, which calls back through
 * the MedicationScanView methods to start scanning or navigate. The host activity must implement
 * DialogDistributor: onAttach checks this, and onViewCreated uses it to give dialog-closed events
 * to the presenter. onViewCreated binds the presenter and onDestroy unbinds it. Scanning starts
 * only when the presenter calls startScanning, and onPause stops the camera view. The modal flag
 * from the navigation arguments hides the manual-entry and search buttons and goes to the
 * presenter with each frame and cancel tap.
 */
package com.ibm.health.ega.ui.medication.entryflow.scan

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.View

import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.contract.components.DialogDistributor
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.databinding.EgaMedicationScanFragmentBinding
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ega.ui.medication.entryflow.manual.summary.ManualMedicationSummaryFragmentNav
import com.ibm.health.ega.ui.medication.entryflow.scan.resultdescription.MedicationScanResultDescriptionFragmentNav
import com.ibm.health.ega.ui.medication.entryflow.search.MedicationSearchFragmentNav
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.bottomsheet.BottomSheet
import com.ibm.health.ui.bottomsheet.BottomSheetDelegate
import com.ibm.health.ui.fab.FabState
import com.ibm.health.ui.permission.PermissionHandler
import com.ibm.health.ui.permission.PermissionManager
import com.ibm.health.ui.permission.PermissionResponse
import com.ibm.health.ui.util.announce
import com.ibm.health.ui.util.isLandscape
import com.ibm.health.ui.util.setRoleDescriptionAndActionHint
import com.ibm.health.ui.util.updateMargins

class MedicationScanFragment : CommonBaseFragment(), BottomSheetDelegate, MedicationScanView, PermissionHandler {
    private val binding by viewBinding(EgaMedicationScanFragmentBinding::inflate)

    override val permissionManager = PermissionManager(this)

    /**
     * Resolved once on first use and cached; isModal reads the flag from this cached value each
     * time.
     */
    private val args by lazy { getArgs<MedicationScanFragmentNav>() }
    private fun isModal() = args.isModal

    /**
     * Built on first access from the dependencies found through this fragment. That first access
     * is observeDialogClosed in onViewCreated.
     */
    private val presenter: MedicationScanPresenter by lazy {
        MedicationScanPresenter(
            getEgaDeps(this).medication.abdaMedicationInteractor(),
            getEgaDeps(this).medication.formInteractor(),
            getEgaDeps(this).medication.store(),
            getEgaDeps(this).medication.mapper(),
            getEgaDeps(this).imageProcessing,
            getEgaDeps(this).schedulerProvider
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Failing here means the DialogDistributor cast in onViewCreated cannot throw later.
        if (context !is DialogDistributor) {
            throw IllegalStateException("Activity must implement DialogDistributor")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Called before bind, so the dialog stream is registered before the presenter is attached
        // to this view.
        presenter.observeDialogClosed((context as DialogDistributor).dialogClosedObservable())

        presenter.bind(this)

        // The camera permission is requested only if the fragment is visible at this point. The
        // result arrives in onPermissionResponse.
        if (isVisible) {
            permissionManager.requestPermission(Manifest.permission.CAMERA)
        }

        // Every camera frame goes to the presenter together with the current modal flag.
        binding.egaMedicationBarcodeView.onNextFrame { image ->
            presenter.onNextFrame(image, isModal())
        }

        if (isLandscape()) {
            binding.egaMedicationBarcodeView.updateMargins(bottom = 0)
        }

        // The content switches to full screen only when a bottom sheet is present, since the call
        // is null-safe.
        bottomSheet()?.contentMode = BottomSheet.ContentMode.FULL_SCREEN
        bottomSheetBarState(BottomSheet.BottomBarState.Gone)

        binding.egaBottombar.egaBottombarLeftAction.apply {
            setImageResource(com.ibm.health.ui.R.drawable.ega_common_edit)
            // Visible only outside modal mode; onResume applies the same rule again.
            visibility = if (!isModal()) View.VISIBLE else View.GONE
            setOnClickListener {
                presenter.manualEntryAction()
            }
            contentDescription = getString(R.string.ega_medication_add_button)
            setRoleDescriptionAndActionHint(
                com.ibm.ibmhealth_ui_common.R.string.hui_button_element_a11y,
                com.ibm.ibmhealth_ui_common.R.string.hui_select_action_a11y
            )
        }

        binding.egaBottombar.egaBottombarRightAction.apply {
            setImageResource(com.ibm.health.ui.R.drawable.ega_common_search)
            visibility = if (isModal().not()) View.VISIBLE else View.GONE
            setOnClickListener {
                presenter.searchEntryAction()
            }
            contentDescription = getString(R.string.ega_medication_scan_button)
            setRoleDescriptionAndActionHint(
                com.ibm.ibmhealth_ui_common.R.string.hui_button_element_a11y,
                com.ibm.ibmhealth_ui_common.R.string.hui_select_action_a11y
            )
        }

        // The FAB acts as a cancel button and dismisses the whole bottom sheet.
        binding.egaBottombar.egaBottombarFab.state = FabState.Cancel
        binding.egaBottombar.egaBottombarFab.setOnClickListener {
            bottomSheet()?.dismissBottomSheet()
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        // Side buttons stay hidden in modal mode
        setBottomBarSideButtonsIsVisible(!isModal())
        view?.announce(getString(R.string.ega_camera_open_status_a11y))
    }

    override fun onPause() {
        super.onPause()
        // Both side buttons are hidden and the camera view stops while paused. onResume shows the
        // buttons again only when not modal.
        setBottomBarSideButtonsIsVisible(false)
        binding.egaMedicationBarcodeView.stop()
    }

    private fun setBottomBarSideButtonsIsVisible(isVisible: Boolean) {
        binding.egaBottombar.egaBottombarLeftAction.visibility = if(isVisible) View.VISIBLE else View.GONE
        binding.egaBottombar.egaBottombarRightAction.visibility = if(isVisible) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        presenter.unbind()
        super.onDestroy()
    }

    /**
     * Called by the presenter. It starts the camera view first and then the presenter's scan
     * timeout.
     */
    override fun startScanning() {
        binding.egaMedicationBarcodeView.start()
        presenter.startTimeout()
    }

    override fun navigateToResultDescription() {
        bottomSheet()?.presentOnBottomSheet(MedicationScanResultDescriptionFragmentNav().build())
    }

    override fun navigateToManualEntry() {
        // Opens the manual summary with no medication id, so medicationId there is null.
        bottomSheet()?.presentOnBottomSheet(ManualMedicationSummaryFragmentNav().build())
    }

    /**
     * Pops the bottom sheet's own fragment back stack, not the activity's.
     */
    override fun navigateBack() {
        bottomSheet()?.executeOnBottomSheetFragmentManager {
            it.popBackStack()
        }
    }

    override fun navigateToSearch() {
        bottomSheet()?.presentOnBottomSheet(MedicationSearchFragmentNav().build())
    }

    /**
     * The presenter decides the returned Boolean for a FAB click, based on the modal flag.
     */
    override fun onBottomSheetFabClicked(bottomSheet: BottomSheet): Boolean = presenter.onCancelClicked(isModal())
    override fun onBottomSheetDestroyed() = presenter.onBottomSheetDismissed()

    override fun checkPermission(permission: String): Boolean {
        return permissionManager.isPermissionGranted(permission)
    }

    override fun showPermissionDeniedView(){
        binding.egaMedicationBarcodeView.showPermissionDeniedView()
    }

    override fun onPermissionResponse(permissionResponse: PermissionResponse) {
        // Only the camera permission is handled; responses for any other permission fall through
        // and are ignored.
        when (permissionResponse.permission) {
            Manifest.permission.CAMERA -> if (permissionResponse.isGranted) {
                presenter.onCameraPermissionGranted()
            } else {
                presenter.onCameraPermissionDenied()
            }
        }
    }

}
