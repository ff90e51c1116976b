/*
 * Routes document export events between the export view model and Android UI actions. Consent
 * requests go to the navigator and file requests open a creation picker, while picker results,
 * consent and cancel choices flow back into the view model. The implementing screen supplies the
 * view model mixin, the navigator and the child fragment manager. The handlers call
 * requireActivity, so they need an attached activity. Once a temp file exists, the export type
 * decides between sharing it, handing export back to the view model, or opening it in an external
 * viewer, with a fallback to export when no viewer can show the file.
 */
package com.ibm.health.ui.export

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.ibm.health.common.navigation.android.findInHierarchyOrNull
import com.ibm.health.common.utils.MimeType
import com.ibm.health.ui.FileOpenerView
import com.ibm.health.ui.OnActivityResultHook
import com.ibm.health.ui.consent.DocumentExportEvents
import com.ibm.health.ui.consent.DocumentExportType
import com.ibm.health.ui.consent.DocumentExportViewModelMixin
import com.ibm.health.ui.dialog.DialogView
import com.ibm.health.ui.dialog.EgaDialog
import com.ibm.health.ui.errorhandling.NoFileViewerInstalledException
import com.ibm.health.ui.errorhandling.SharedErrorHandler
import com.ibm.health.ui.permission.PermissionHandler
import com.ibm.health.ui.util.FileUtils
import com.ibm.health.ui.util.openAppSettings
import com.ibm.ibmhealth_ui_common.R
import java.io.File
import java.io.FileNotFoundException

/**
 * Manages requesting and granting document export consent
 * It maps the document export actions with its corresponding implementation for easier reuse
 * Should be used in conjunction with DocumentExportEventsMixin
 */
@Suppress("TooManyFunctions")
interface BaseDocumentExportEventsMixin<T : DocumentExportEvents> : DocumentExportEvents,
    PermissionHandler,
    FileOpenerView,
    DialogView,
    OnActivityResultHook {

    /**
     * Receives the consent, cancel and export calls forwarded from this mixin.
     */
    val documentExportViewModelMixin: DocumentExportViewModelMixin<T>
    val consentNavigator: ConsentNavigator
    /**
     * Hosts the error dialog shown when no viewer can open the exported file.
     */
    fun getChildFragmentManager(): FragmentManager

    /**
     * Results with other request codes and cancelled pickers are ignored. A null result URI or a
     * null stream from the content resolver becomes a FileNotFoundException. That exception, or
     * any failure while exporting, goes to onError instead of propagating out of the hook.
     */
    override fun onActivityResultHook(requestCode: Int, resultCode: Int, data: Intent?) {
        // 8642 is the request code of the file creation picker
        try {
            if (requestCode == 8642 && resultCode == Activity.RESULT_OK) {
                data?.data?.let {
                    requireActivity().contentResolver
                        .openOutputStream(it)
                }
                    ?.let { outputStream ->
                        documentExportViewModelMixin
                            .exportDocument(outputStream)
                    } ?: throw FileNotFoundException("Error handling result from file picker")
            }
        } catch (error: Throwable) {
            onError(error)
        }
    }

    override fun onConsentGranted() {
        documentExportViewModelMixin
            .onDocumentExportConsentGranted()
    }

    override fun onDocumentExportCanceled() {
        documentExportViewModelMixin
            .onDocumentExportCanceled()
    }

    override fun onDocumentExportedSuccessfully() {
        Toast.makeText(requireActivity(), R.string.hui_export_success_message_common, Toast.LENGTH_SHORT).show()
    }

    override fun onExportDocumentTempFileCreated(
        file: File,
        mimeType: MimeType,
        exportType: DocumentExportType
    ) {
        when (exportType) {
            // Shares the temp file and lets the view model decide whether exported files are
            // cleaned up afterwards.
            DocumentExportType.SHARE -> {
                FileUtils.shareFile(
                    requireActivity(),
                    file,
                    mimeType.mimeType,
                    documentExportViewModelMixin.shouldCleanFilesAfterExporting()
                )
            }
            // Hands export back to the view model; the temp file itself is not used on this path.
            DocumentExportType.EXPORT -> {
                documentExportViewModelMixin.onDocumentExport()
            }
            DocumentExportType.OPEN -> openFileOrShowExportOption(file, mimeType)
        }
    }

    override fun requestDocumentExportConsent() {
        consentNavigator.openDocumentConsentPopup()
    }

    override fun requestDocumentExportFile(fileName: String, mimeType: MimeType) {
        openFileCreationPicker(fileName, mimeType.mimeType)
    }

    /**
     * Opens the file when a viewer can show it; otherwise shows the shared error dialog, whose
     * acknowledgement falls back to export.
     */
    fun openFileOrShowExportOption(file: File, mimeType: MimeType) {
        if (canShowFile(file, mimeType)) {
            openFileInExternalViewer(file, mimeType)
        } else {
            // The callback gets the dialog as its receiver and resolves the mixin through that
            // dialog rather than through the enclosing instance.
            SharedErrorHandler.onError(
                getChildFragmentManager(),
                NoFileViewerInstalledException(),
                { onNoFileViewerInstalledErrorAcknowledged(this) }
            )
        }
    }

    /**
     * Does nothing when no dialog is given or no mixin is found in its hierarchy.
     */
    fun onNoFileViewerInstalledErrorAcknowledged(dialog: DialogFragment? = null) {
        resolveExportMixin(dialog)
            ?.documentExportViewModelMixin
            ?.onDocumentExport()
    }

    /**
     * The cast checks only the interface, because T is erased at runtime.
     */
    fun resolveExportMixin(dialog: DialogFragment? = null): BaseDocumentExportEventsMixin<T>? {
        return dialog?.findInHierarchyOrNull {
            it as? BaseDocumentExportEventsMixin<T>
        }
    }

    /**
     * Offers to open the app settings so a permission can be enabled by hand.
     */
    private fun showManuallyEnablePermissionDialog() {
        showDialog(
            EgaDialog.Message(
                titleRes = R.string.hui_error_permission_data_access_title_common,
                messageRes = R.string.hui_error_permission_data_access_message_common,
                positiveButtonText = R.string.hui_settings_common,
                negativeButtonText = R.string.hui_cancel_common,
                positiveAction = { dialog: DialogFragment -> dialog.requireActivity().openAppSettings() }
            )
        )
    }
}
