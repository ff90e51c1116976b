/*
 * Shows a camera scanner for a security key QR code and forwards its events to
 * SecurityKeyScanPresenter, which is built with the recover key pair use case. The fragment
 * requests the camera permission and passes each scanned code and each permission outcome to the
 * presenter. The presenter calls back through SecurityKeyScanView methods such as startScanning,
 * showPermissionDeniedView and navigateToTimeline. The presenter is bound in onStart and unbound
 * in onStop. navigateToTimeline hands the success on to the hosting bottom sheet.
 */
package com.ibm.health.ega.ui.authentication.recovery.options.scan

import android.os.Bundle
import android.view.View


import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.contract.components.DialogBus
import com.ibm.health.contract.components.DialogDistributor
import com.ibm.health.ega.ui.common.util.onBarcodeScanned
import com.ibm.health.ega.ui.databinding.EgaAuthenticationRegistrationSecurityKeyScanFragmentBinding
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.bottomsheet.BottomSheet
import com.ibm.health.ui.bottomsheet.BottomSheetDelegate
import com.ibm.health.ui.bottomsheet.simple.HuiBottomSheetDelegate
import com.ibm.health.ui.permission.PermissionHandler
import com.ibm.health.ui.permission.PermissionManager
import com.ibm.health.ui.permission.PermissionResponse
import com.ibm.health.ui.util.isLandscape

/**
 * Class responsible for displaying view's needed to be able to scan a security key.
 */
internal class SecurityKeyScanFragment :
    CommonBaseFragment(),
    SecurityKeyScanView,
    BottomSheetDelegate,
    HuiBottomSheetDelegate,
    PermissionHandler,
    DialogDistributor by DialogBus()
{
    private val binding by viewBinding(EgaAuthenticationRegistrationSecurityKeyScanFragmentBinding::inflate)

    override val permissionManager = PermissionManager(this)

    /**
     * Created on first access rather than at construction, so getEgaDeps runs only once the
     * fragment is in use.
     */
    private val presenter: SecurityKeyScanPresenter by lazy {
        SecurityKeyScanPresenter(
            getEgaDeps().useCases.recoverEgaKeyPairUseCase(),
            getEgaDeps().schedulerProvider
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The answer arrives in onPermissionResponse, which hands it to the presenter.
        permissionManager.requestPermission(android.Manifest.permission.CAMERA)

        // Every decoded barcode goes to the presenter. The camera itself starts only in
        // startScanning.
        binding.egaSecurityKeyScanner.onBarcodeScanned { presenter.onQRCodeScanned(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isLandscape()) {
            binding.root.setPadding(0, 0, 0, 0)
        }
    }

    override fun onStart() {
        super.onStart()
        binding.egaSecurityKeyScanRootView.setPadding(0, 0, 0, 0)

        presenter.bind(this)

        // Passes the dialog-closed stream supplied by the DialogBus delegate, so the presenter can
        // react when a dialog is dismissed.
        presenter.observeDialogClosed(dialogClosedObservable())
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        // Pauses the scanner before the fragment's own pause handling runs.
        binding.egaSecurityKeyScanner.pauseAndWait()
        super.onPause()
    }

    override fun onStop() {
        // Unbinding before super.onStop mirrors binding after super.onStart.
        presenter.unbind()

        super.onStop()
    }

    /**
     * Starts the scanner once the scanner view has been laid out.
     */
    override fun startScanning() {
        // The scanner is started only on a measured view. If layout is still pending, the start
        // waits for the next layout pass. Both branches start the presenter's timeout together
        // with the scanner.
        if (binding.egaSecurityKeyScanner.isLaidOut && !binding.egaSecurityKeyScanner.isLayoutRequested) {
            binding.egaSecurityKeyScanner.startScanning()
            presenter.startTimeout()
        } else {
            binding.egaSecurityKeyScanner.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing itself first makes the scanner and the timeout start only once,
                    // even if more layout changes follow.
                    view.removeOnLayoutChangeListener(this)
                    binding.egaSecurityKeyScanner.startScanning()
                    presenter.startTimeout()
                }
            })
        }
    }

    /**
     * Works only when this fragment is hosted by RecoverySecurityKeyScanBottomSheet, as it is
     * there. The parent then sets the Unit screen result.
     */
    override fun navigateToTimeline() {
        (parentFragment as RecoverySecurityKeyScanBottomSheet).onKeyRecoveredSuccessfully()
    }

    override fun showPermissionDeniedView() {
        binding.egaSecurityKeyScanner.showPermissionDeniedView()
    }

    /**
     * Checks the result of the camera permission and tell the presenter.
     */
    override fun onPermissionResponse(permissionResponse: PermissionResponse) {
        // Responses for any permission other than the camera are ignored.
        if (permissionResponse.permission == android.Manifest.permission.CAMERA) {
            when (permissionResponse.isGranted) {
                true -> presenter.onCameraPermissionGranted()
                false -> presenter.onCameraPermissionDenied()
            }
        }
    }

    override fun checkPermission(permission: String): Boolean {
        return permissionManager.isPermissionGranted(permission)
    }

    /**
     * No confirmation alert is requested before cancelling or before a back press.
     */
    override fun shouldShowConfirmationAlertBeforeCancelling(): Boolean {
        return false
    }

    override fun shouldShowConfirmationAlertBeforeBackPress(): Boolean {
        return false
    }

    override fun onActionButtonClicked(): Boolean {
        return true
    }

    override fun onBottomSheetFabClicked(bottomSheet: BottomSheet): Boolean {
        return false
    }
}
