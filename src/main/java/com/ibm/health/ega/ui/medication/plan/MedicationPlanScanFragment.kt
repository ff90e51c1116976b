/*
 * Hosts a camera barcode view inside a full-screen bottom sheet and passes each captured frame to
 * a presenter, which does the scanning, storage and upload work. The presenter calls back through
 * the view interface to start the camera, report page progress, toggle loading, show dialogs and
 * leave the screen. It is bound in onStart and unbound in onStop, so its callbacks reach the
 * fragment only while the fragment is started. Camera permission results and bottom sheet teardown
 * are also forwarded to the presenter.
 */
package com.ibm.health.ega.ui.medication.plan

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ibm.health.contract.components.DialogDistributor
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.databinding.EgaMedicationPlanScanFragmentBinding
import com.ibm.health.ega.ui.di.egaDeps
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.bottomsheet.BottomSheet
import com.ibm.health.ui.bottomsheet.BottomSheetDelegate
import com.ibm.health.ui.dialog.doOnShow
import com.ibm.health.ui.dialog.setAccessibilityHeadingOnTitle
import com.ibm.health.ui.permission.PermissionManager
import com.ibm.health.ui.permission.PermissionResponse
import com.ibm.health.ui.util.isLandscape
import com.ibm.health.ui.util.updateMargins
import io.reactivex.Observable
import kotlinx.coroutines.delay

/**
 * Fragment for scanning the codes on medication plans
 */
internal class MedicationPlanScanFragment : CommonBaseFragment(), BottomSheetDelegate, MedicationPlanScanView {

    override val permissionManager = PermissionManager(fragment = this)

    /**
     * Lazy, so the context cast in createDialogObservable runs on first access, which is the bind
     * in onStart, after the fragment is attached, rather than at construction.
     */
    private val presenter: MedicationPlanScanPresenter by lazy {
        MedicationPlanScanPresenter(
            sdk = egaDeps.imageProcessing,
            medicationPlanXMLUseCase = egaDeps.medication.medicationPlanXMLUseCase(),
            uploadCompositionWrapperUseCase = egaDeps.medication.uploadCompositionWrapperUseCase(),
            removeMedicationPlanUseCase = egaDeps.medication.removeMedicationPlanUseCase(),
            medicationReminderSetStatusUseCase = egaDeps.useCases.medicationReminderSetStatusUseCase(),
            cancelMedicationReminderNotificationsUseCase = egaDeps.useCases.cancelMedicationReminderNotificationsUseCase(),
            dialogClosedObservable = createDialogObservable(),
            store = egaDeps.medication.medicationPlanScanStore(),
            scheduler = egaDeps.schedulerProvider
        )
    }

    /**
     * Assigned in onCreateView, so onStop and the other members that touch the binding must not
     * run before the view exists.
     */
    private lateinit var binding: EgaMedicationPlanScanFragmentBinding

    override fun shouldFragmentHandleBackPress(): Boolean {
        return true
    }

    override fun onBottomSheetBackPressed() {
        bottomSheet()?.dismissBottomSheet(requestRefresh = true)
    }

    override fun onStart() {
        super.onStart()
        // The sheet is reset to full-screen content with a Cancel bar on every start, the same bar
        // state that setLoading(false) restores.
        bottomSheet()?.contentMode = BottomSheet.ContentMode.FULL_SCREEN
        bottomSheet()?.bottomBarState = BottomSheet.BottomBarState.Cancel
        presenter.bind(this)
    }

    override fun onStop() {
        // Unbinding first stops presenter callbacks into the view before the barcode view itself
        // is stopped.
        presenter.unbind()
        super.onStop()
        binding.egaMedicationBarcodeView.stop()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Registered once per activity creation, while the camera is started and stopped
        // separately, so frames reach the presenter only between startScanning and onStop.
        binding.egaMedicationBarcodeView.onNextFrame {
            presenter.onNextFrame(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EgaMedicationPlanScanFragmentBinding.inflate(layoutInflater, container, false)
        // In landscape the barcode view's bottom margin is cleared.
        if (isLandscape()) {
            binding.egaMedicationBarcodeView.updateMargins(bottom = 0)
        }
        return binding.root
    }

    override fun startScanning() {
        binding.egaMedicationBarcodeView.start()
    }

    override fun displayStatus(missingPages: Int, totalPages: Int?) {
        // launchWhenResumed suspends this block while the fragment is not resumed. The overlay
        // appears at once, the text changes after 500 ms and the overlay hides 2000 ms later, so
        // it stays up for about 2.5 s. Each call launches its own coroutine, so rapid updates can
        // overlap.
        lifecycleScope.launchWhenResumed {
            with(binding.egaMedicationBarcodeView) {
                showOverlay()
                delay(UPDATE_STATUS_DELAY)
                statusText =
                    getString(
                        R.string.ega_scanning_medicationplan_code_page_format,
                        missingPages,
                        totalPages
                    )
                delay(HIDE_OVERLAY_DELAY)
                hideOverlay()
            }
        }
    }

    override fun setLoading(isLoading: Boolean) {
        bottomSheetBarState(
            when (isLoading) {
                true -> BottomSheet.BottomBarState.Loading
                false -> BottomSheet.BottomBarState.Cancel
            }
        )
    }

    override fun showPermissionDeniedView() {
        binding.egaMedicationBarcodeView.showPermissionDeniedView()
    }

    override fun onBottomSheetFabClicked(bottomSheet: BottomSheet): Boolean {
        // Dismisses the sheet with a refresh request and returns true to mark the click as
        // handled.
        bottomSheet().also {
            it?.dismissBottomSheet(requestRefresh = true)
        }
        return true
    }

    /**
     * The host context must implement DialogDistributor; its dialog-closed stream is handed to the
     * presenter.
     */
    private fun createDialogObservable(): Observable<Int> =
        (context as DialogDistributor).dialogClosedObservable()

    /**
     * Lets the presenter react when the sheet is torn down by any path.
     */
    override fun onBottomSheetDestroyed() {
        presenter.onBottomSheetDismissed()
    }

    override fun showScannerNotFinishedDialog() {
        context?.let { context ->
            MaterialAlertDialogBuilder(context, com.ibm.health.ui.R.style.EgaHuiRoundedCornersDialogTheme)
                .setMessage(R.string.ega_medication_plan_error_scan_not_finished)
                .setPositiveButton(getString(R.string.ega_ok)) { dialog, _ ->
                    dialog.dismiss()
                    // Unlike the back press, FAB and navigateBack paths, this dismissal does not
                    // request a refresh.
                    bottomSheet()?.dismissBottomSheet()
                }
                .show()
                .doOnShow { setAccessibilityHeadingOnTitle() }
        }
    }

    override fun onPermissionResponse(permissionResponse: PermissionResponse) {
        // Only camera permission results are forwarded; results for other permissions are ignored.
        if (permissionResponse.permission == Manifest.permission.CAMERA) {
            when (permissionResponse.isGranted) {
                true -> presenter.onCameraPermissionGranted()
                false -> presenter.onCameraPermissionDenied()
            }
        }
    }

    override fun checkPermission(permission: String) = permissionManager.isPermissionGranted(permission)

    override fun navigateBack() {
        bottomSheet()?.dismissBottomSheet(requestRefresh = true)
    }

    companion object {

        /**
         * Millisecond delays used by displayStatus: the wait before showing the text, then the
         * time the overlay stays visible.
         */
        private const val UPDATE_STATUS_DELAY = 500L
        private const val HIDE_OVERLAY_DELAY = 2000L
    }
}
