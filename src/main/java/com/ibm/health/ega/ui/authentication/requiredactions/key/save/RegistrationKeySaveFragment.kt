/*
 * Shows a registration key's fingerprint as chunked text and as a QR image, lets the user save or
 * share the key as a PDF or JPEG, and enables confirmation only after a checkbox is ticked. Clicks
 * go to the presenter, which calls back into the view methods to fill the screen, open dialogs and
 * finish the flow. Saving goes through a bottom sheet, then the system document picker, and hands
 * an open write descriptor to the presenter. Sharing skips the picker and passes a cache-directory
 * path instead. The presenter is bound at the end of onViewCreated and unbound in onDestroy.
 */
package com.ibm.health.ega.ui.authentication.requiredactions.key.save

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.ActionMode
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import com.ibm.ega.document.file.FileType
import com.ibm.health.common.android.utils.androidDeps
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.common.navigation.android.findInHierarchyOrNull
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.common.ui.navigation.ExitScreenFlowException
import com.ibm.health.contract.contractDeps
import com.ibm.health.contract.navigation.SupportNavigator
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.authentication.requiredactions.key.KeyGenerationData
import com.ibm.health.ega.ui.authentication.requiredactions.key.PendingKeys
import com.ibm.health.ega.ui.authentication.requiredactions.key.save.bottomsheet.BottomSheetSaveKeyFragment
import com.ibm.health.ega.ui.authentication.requiredactions.key.save.bottomsheet.ExportedKeyTypePresentation
import com.ibm.health.ega.ui.authentication.requiredactions.key.save.bottomsheet.HuiRegistrationKeySaveBottomSheet
import com.ibm.health.ega.ui.common.barcodescan.QRCodeUtil
import com.ibm.health.ega.ui.common.util.Constants
import com.ibm.health.ega.ui.common.util.DefaultEgaCommonLinksView
import com.ibm.health.ega.ui.common.util.SecurityKeyUtil
import com.ibm.health.ega.ui.common.util.orHealthConnectResource
import com.ibm.health.ega.ui.databinding.EgaHuiAuthenticationRegistrationKeySaveFragmentBinding
import com.ibm.health.ega.ui.di.egaDeps
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.R as UiR
import com.ibm.health.ui.dialog.EgaDialog
import com.ibm.health.ui.navigation.ScreenResultType
import com.ibm.health.ui.navigation.setScreenFailure
import com.ibm.health.ui.navigation.setScreenResult
import com.ibm.health.ui.util.FileUtils
import com.ibm.ibmhealth_ui_common.R as CommonR
import java.io.File

/**
 * Acts as both the passive view for RegistrationKeySavePresenter and the listener that the bottom
 * sheet reports its chosen export type to. It finishes with Unit on success and with
 * ExitScreenFlowException on close, back or cancel.
 */
internal class RegistrationKeySaveFragment : CommonBaseFragment(),
    DefaultEgaCommonLinksView,
    RegistrationKeySaveView,
    ScreenResultType<Unit>,
    BottomSheetSaveKeyFragment.OnItemSelectedListener {

    private val binding by viewBinding(EgaHuiAuthenticationRegistrationKeySaveFragmentBinding::inflate)

    /**
     * Built lazily on first use, after the fragment arguments can be read through navArgs. Every
     * use case, store and helper comes from the dependency containers, so the presenter holds no
     * Android view references apart from the bound view.
     */
    private val presenter by lazy {
        RegistrationKeySavePresenter(
            navArgs.keyType,
            navArgs.recoveryKey,
            navArgs.userId,
            egaDeps.useCases.exportKeyUseCase(),
            egaDeps.profile.getOrGenerateKeyUseCase(),
            egaDeps.profile.keyResetUseCase(),
            egaDeps.communication.encryptionKeyFactory(),
            egaDeps.encryptedPersistentMasterStore.getEntityStore(KeyGenerationData::class.java),
            egaDeps.persistentMasterStore.getEntityStore(PendingKeys::class.java),
            egaDeps.app.clipboardHelper,
            egaDeps.qrCodeUtil,
            egaDeps.schedulerProvider,
            egaDeps.legalLinksSetterDelegate(),
            contractDeps.textRepository
        )
    }

    /**
     * Arguments are parsed once on first access and reused for the key type, recovery key and user
     * id.
     */
    private val navArgs: RegistrationKeySaveFragmentNav by lazy { getArgs<RegistrationKeySaveFragmentNav>() }

    /**
     * Both launchers are registered while the fragment is being constructed, as the Activity
     * Result API requires. The string passed to launch is the suggested file name, and the
     * callback receives null if the user backs out of the picker.
     */
    private val pdfDocumentLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.CreateDocument()) { uri ->
        handleDocumentCreated(uri) { output ->
            presenter.savePdf(output)
        }
    }
    private val jpegDocumentLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.CreateDocument()) { uri ->
        handleDocumentCreated(uri) { output ->
            presenter.saveJpeg(output)
        }
    }

    /**
     * Lazy because findNavigator needs the fragment to be attached to its hierarchy.
     */
    private val supportNavigator by lazy {
        contractDeps.navigators.supportNavigator(findNavigator())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment's lifecycle, so system back ends the flow as a cancellation
        // instead of simply popping the screen.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            finishWithCancel()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The header close button cancels the flow in the same way as system back.
        binding.keySaveViewFrame.setupHeader(
            closeButtonAction = { finishWithCancel() },
            scope = lifecycleScope
        )
        binding.keySaveViewFrame.setBottomView(
            view = binding.egaHuiRegistrationKeySaveCard
        )
        binding.egaHuiRegistrationKeySaveHelp.setOnClickListener {
            presenter.onHelpClicked()
        }
        // This only opens the export choice; the actual save or share happens later in
        // onItemSelected.
        binding.egaHuiRegistrationKeySaveBtn.setOnClickListener {
            showBottomSheet()
        }
        binding.egaHuiRegistrationKeySaveCheck.setOnClickListener {
            presenter.toggleConfirmButton()
        }
        binding.egaHuiRegistrationKeySaveConfirm.setOnClickListener {
            presenter.confirm()
        }
        // The selection callback is installed before bind, so the fingerprint text can be copied
        // as soon as the presenter fills it in.
        setupFingerprintTextView()
        presenter.bind(this)
    }

    override fun finishWithOk() {
        setScreenResult(Unit)
    }

    override fun finishWithCancel() {
        setScreenFailure(ExitScreenFlowException())
    }

    override fun setFingerPrintText(fingerprintHexString: String) {
        binding.egaHuiRegistrationKeySaveFingerprint.text = SecurityKeyUtil.getCodeInChunks(fingerprintHexString)
    }

    override fun setQrImage(fingerprintHexString: String, qrCodeUtil: QRCodeUtil) {
        // A square bitmap whose width and height both come from the same dimension resource.
        val imageSize = resources.getDimensionPixelSize(R.dimen.ega_hui_registration_key_save_qr_code_size)
        val bitmap = qrCodeUtil.generateQrCode(fingerprintHexString, imageSize, imageSize)
        binding.egaHuiRegistrationKeySaveQr.setImageBitmap(bitmap)
    }

    override fun onResume() {
        super.onResume()
        // Re-syncs the confirm button with the checkbox whenever the screen resumes, so a restored
        // checked state and the button's enabled state agree.
        toggleConfirmButton(binding.egaHuiRegistrationKeySaveCheck.isChecked)
    }

    override fun onDestroy() {
        // Unbinds before super so that the presenter stops calling back into a fragment that is
        // being destroyed.
        presenter.unbind()
        super.onDestroy()
    }

    /**
     * Assumes the help icon is the first item in the inflated help menu, and tints it with the
     * brand colour before assigning it.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.ega_menu_help, menu)
        val helpIcon = ContextCompat.getDrawable(requireContext(), UiR.drawable.ega_help)
        if (helpIcon != null) {
            val helpIconTintable = DrawableCompat.wrap(helpIcon)
            helpIconTintable.setTint(ContextCompat.getColor(requireContext(), CommonR.color.ega_hui_onBrandBase))
            menu.getItem(0)?.icon = helpIcon
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.help -> {
            presenter.onHelpClicked()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override val legalLinksContainerView get() = binding.egaCommonLegalLinksContainer.root

    override fun openLink(@StringRes title: Int, url: String) {
        supportNavigator.openUrl(title, url)
    }

    override fun toggleConfirmButton(enabled: Boolean) {
        binding.egaHuiRegistrationKeySaveConfirm.isEnabled = enabled
    }

    override val isCheckboxChecked: Boolean get() {
        return binding.egaHuiRegistrationKeySaveCheck.isChecked
    }

    override fun showBottomSheet() {
        val bottomSheet = HuiRegistrationKeySaveBottomSheet()
        findNavigator().push(bottomSheet)
    }

    /**
     * For example, PDF_SAVE opens the picker with the plain PDF name, while PHOTO_SHARE sends a
     * cache-directory path ending in the JPEG name straight to the presenter.
     */
    override fun onItemSelected(exportedKeyType: ExportedKeyTypePresentation.ExportedKeyType) {

        val fileName = createFileNameDependingOn(exportedKeyType)

        when (exportedKeyType) {
            ExportedKeyTypePresentation.ExportedKeyType.PDF_SAVE -> startDocumentActivity(FileType.PDF, fileName)
            ExportedKeyTypePresentation.ExportedKeyType.PHOTO_SAVE -> startDocumentActivity(FileType.JPEG, fileName)
            ExportedKeyTypePresentation.ExportedKeyType.PDF_SHARE -> presenter.sharePdf(fileName)
            ExportedKeyTypePresentation.ExportedKeyType.PHOTO_SHARE -> presenter.shareJpeg(fileName)
        }
    }

    /**
     * The dialog cannot be dismissed without a choice. The positive action finds this fragment
     * again from the dialog, scrolls down and opens the system share sheet for the file. The
     * negative action deletes the already written file, so nothing is left in the cache. If the
     * fragment cannot be found, OK does nothing.
     */
    override fun showShareSecurityDialog(file: File, fileType: FileType) {
        showDialog(
            EgaDialog.Message(
                titleRes = R.string.ega_share_alert_title,
                messageRes = R.string.ega_share_key_alert_message,
                positiveButtonText = R.string.ega_ok,
                negativeButtonText = R.string.ega_cancel,
                positiveAction = {
                    it.findInHierarchyOrNull<RegistrationKeySaveFragment>()?.run {
                        scrollToTheBottom()
                        FileUtils.shareFile(
                            activity = requireActivity(),
                            file = file,
                            mimeType = fileType.mimeType
                        )
                    }
                },
                negativeAction = {
                    file.delete()
                },
                cancelable = false
            )
        )
    }

    override fun showSaveSuccessDialog() {
        showDialog(
            EgaDialog.Message(
                titleRes = R.string.ega_settings_export_local_label,
                messageRes = R.string.ega_registration_save_key_success_message,
                positiveButtonText = R.string.ega_ok
            )
        )
    }

    /**
     * Scrolls by the confirm button's bottom offset, which is enough to bring the button into view
     * after sharing.
     */
    override fun scrollToTheBottom() {
        binding.keySaveViewFrame
            .findViewById<NestedScrollView>(UiR.id.ega_hui_action_header_view_frame_nested_scroll)
            ?.smoothScrollBy(0, binding.egaHuiRegistrationKeySaveConfirm.bottom)
    }

    /**
     * Returns a view that the presenter can render into a PDF page from the QR bitmap and the hex
     * fingerprint.
     */
    override fun getPDFView(bitmap: Bitmap, hex: String): View {
        return SecurityKeyUtil.getPDFView(bitmap, hex, requireContext())
    }

    override fun getBitmapView(bitmap: Bitmap, hex: String): View {
        return SecurityKeyUtil.getBitmapView(bitmap, hex, requireContext(), requireActivity().windowManager)
    }

    /**
     * A null uri means the picker was cancelled, so nothing is saved. The descriptor is opened for
     * writing and passed on to the presenter; it is not closed here.
     */
    private fun handleDocumentCreated(uri: Uri?, onDocumentCreated: (ParcelFileDescriptor) -> Unit) {
        if (uri != null) {
            requireActivity().contentResolver.openFileDescriptor(uri, MODE_WRITE)?.let {
                onDocumentCreated(it)
            }
        }
    }

    private fun setupFingerprintTextView() {
        // Replaces the default copy behaviour: tapping any action item copies only the selected
        // part of the displayed text through the presenter's clipboard helper, then ends selection
        // mode. The copied text includes any separators that getCodeInChunks added.
        binding.egaHuiRegistrationKeySaveFingerprint.customSelectionActionModeCallback = object : ActionMode.Callback {

            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                return true
            }

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                return true
            }

            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                val start = binding.egaHuiRegistrationKeySaveFingerprint.selectionStart
                val end = binding.egaHuiRegistrationKeySaveFingerprint.selectionEnd
                presenter.copyFingerprintToClipboard(binding.egaHuiRegistrationKeySaveFingerprint.text.subSequence(start, end).toString())
                mode?.finish()
                return true
            }

            override fun onDestroyActionMode(mode: ActionMode?) {
                // no-op
            }
        }
    }

    /**
     * Any other FileType value is ignored, so only PDF and JPEG open a picker.
     */
    private fun startDocumentActivity(type: FileType, fileName: String) {
        when (type) {
            FileType.PDF -> pdfDocumentLauncher.launch(fileName)
            FileType.JPEG -> jpegDocumentLauncher.launch(fileName)
            else -> {}
        }
    }

    /**
     * The JPEG name keeps everything before the first dot. For example, "key.pdf" becomes
     * "key.jpeg", "my.key.pdf" becomes "my.jpeg", and a name with no dot just gets ".jpeg"
     * appended. The share variants prefix the application's cache directory, because the presenter
     * writes those files itself instead of using a picker uri.
     */
    private fun createFileNameDependingOn(type: ExportedKeyTypePresentation.ExportedKeyType): String {
        val healthConnectResource = R.string.ega_registration_key_pdfgeneration_filename.orHealthConnectResource(
            R.string.ega_registration_key_pdfgeneration_filename_2021
        )
        val fileName = getString(healthConnectResource)
        val jpgFileName = fileName.substringBefore(".") + ".jpeg"

        return when (type) {
            ExportedKeyTypePresentation.ExportedKeyType.PDF_SAVE -> fileName
            ExportedKeyTypePresentation.ExportedKeyType.PHOTO_SAVE -> jpgFileName
            ExportedKeyTypePresentation.ExportedKeyType.PDF_SHARE -> "${Constants.getCacheDir(androidDeps.application)}/$fileName"
            ExportedKeyTypePresentation.ExportedKeyType.PHOTO_SHARE -> "${Constants.getCacheDir(androidDeps.application)}/$jpgFileName"
        }
    }

    companion object {
        /**
         * Write-only mode for ContentResolver.openFileDescriptor.
         */
        private const val MODE_WRITE = "w"
    }
}
