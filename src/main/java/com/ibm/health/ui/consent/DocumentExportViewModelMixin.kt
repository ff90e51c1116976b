package com.ibm.health.ui.consent

import com.elvitro.reactivestate.MutableValueFlow
import com.elvitro.reactivestate.ReactiveState
import com.elvitro.reactivestate.dispatchers
import com.ibm.health.common.utils.MimeType
import com.ibm.health.common.utils.getPathWithExtension
import com.ibm.health.ui.config.huiDeps
import com.ibm.health.ui.hints.HuiDeactivatableHintBottomSheetNav
import com.ibm.health.ui.logging.LogEntry
import com.ibm.health.ui.logging.Logger
import com.ibm.health.ui.logging.SharingPurpose
import com.ibm.health.ui.navigation.startEmbeddedScreenFlow
import com.ibm.health.ui.navigation.startScreenForResult
import com.ibm.health.ui.util.FileProcessor
import com.ibm.health.ui.util.extractFileName
import com.ibm.health.ui.util.fileCleaner
import com.ibm.health.ui.util.toDayMonthYearHoursDateWithComma
import java.io.File
import java.io.FileNotFoundException
import java.io.OutputStream
import java.time.ZonedDateTime
import kotlinx.coroutines.withContext

/**
 * A [DocumentExportViewModelMixin] is a ViewModel which allows the user to export a file representing a certain
 * document.
 *
 * @property exportDocumentMimeType The mime type of the document being exported.
 * @property exportDocumentUri The URI of the document being exported.
 * @property exportLoading The loading state tracking the export progress.
 * @property fileProcessor A file processor used to copy the file into the user selected output.
 * @property logger The logger is used to report exports of the document to external parties.
 */
public interface DocumentExportViewModelMixin<out T : DocumentExportEvents> : ReactiveState<@UnsafeVariance T>,
    DocumentExportViewModelMixinExtra, SecureStorageHintProvider {

    public val logger: Logger?
    public val exportLoading: MutableValueFlow<Int> get() = loading
    public val fileProcessor: FileProcessor
    public val exportDocumentMimeType: MimeType
    public val exportDocumentUri: String

    public suspend fun getDocumentExportFile(): File

    /**
     * Exports a document and cleans any temporary file that was produced during its processing.
     *
     * @param outputStream The [OutputStream] that will be used to copy the document bytes. Must be provided by the
     * platform implementation.
     */
    public fun exportDocument(outputStream: OutputStream) {
        // The job is kept so onDocumentExportCanceled can cancel it. On failure the temp file is
        // still released unless an override of shouldCleanFilesAfterExporting keeps it.
        currentExportJob = launch(
            withLoading = exportLoading,
            onError = { e ->
                eventNotifier { onError(e) }
                if (shouldCleanFilesAfterExporting()) {
                    cleanFileExport()
                }
            }
        ) {
            // The stream copy blocks, so it runs on the IO dispatcher rather than the caller's.
            val success = withContext(dispatchers.io) {
                // Reuses the file created after consent, so the document is not generated twice.
                // It is regenerated only when no temp file is held, for example after a cleanup.
                val documentFile = exportDocumentTempFile ?: getDocumentExportFile()

                // copy temp file to export file
                fileProcessor.copyFile(documentFile.inputStream(), outputStream)
            }

            // A false result from copyFile is reported as a FileNotFoundException.
            eventNotifier { if (success) onDocumentExportedSuccessfully() else onError(FileNotFoundException()) }

            if (shouldCleanFilesAfterExporting()) {
                cleanFileExport()
            }
        }
    }

    /**
     * Cancels and stops a document export operation.
     */
    public fun onDocumentExportCanceled() {
        currentExportJob?.cancel()
        // Cleanup runs even when no export job was ever started.
        cleanFileExport()
    }

    private fun cleanFileExport() {
        // The reference is dropped before the background deletion, so a later export regenerates
        // the file instead of reading a deleted one.
        exportDocumentTempFile = null
        // Run it in the background
        fileCleaner.cleanFilesInBackground()
    }

    /**
     * Defaults to true. Overriding it to false keeps the temp file after an export.
     */
    public fun shouldCleanFilesAfterExporting(): Boolean = true

    /**
     * The user pressed the export button to export a document. A consent is requested before
     * proceeding.
     *
     * @param type the type of export requested by the user.
     */
    public fun onExportDocumentClicked(type: DocumentExportType) {
        exportDocumentType = type
        eventNotifier { requestDocumentExportConsent() }
    }

    /**
     * Performs the actual document export operation.
     */
    public fun onDocumentExportConsentGranted() {
        guardWithExportSecurityHint {
            val now = ZonedDateTime.now()
            // The entry is written once the hint passes, before the file is created, so a failed
            // export is still logged.
            logger?.log(
                LogEntry(
                    fileId = "",
                    fileTitle = exportDocumentUri,
                    fileName = exportDocumentUri,
                    time = now.toDayMonthYearHoursDateWithComma(),
                    purpose = SharingPurpose.EXTERNAL,
                )
            )
            // Any other value only leaves the log entry above.
            when (val type = exportDocumentType) {
                DocumentExportType.SHARE, DocumentExportType.OPEN -> {
                    currentExportJob = launch(
                        withLoading = exportLoading
                    ) {
                        val file = getDocumentExportFile()
                        exportDocumentTempFile = file
                        eventNotifier { onExportDocumentTempFileCreated(file, exportDocumentMimeType, type) }
                    }
                }
                DocumentExportType.EXPORT -> {
                    currentExportJob = launch(
                        withLoading = exportLoading
                    ) {
                        getDocumentExportFile().let {
                            // Stored so exportDocument can copy this file once the platform
                            // supplies the output stream.
                            exportDocumentTempFile = it
                            eventNotifier { this@DocumentExportViewModelMixin.onDocumentExport() }
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Runs [block] only if the user did not cancel the secure storage hint.
     */
    public fun guardWithExportSecurityHint(block: suspend () -> Unit) {
        // No loading state here, so waiting on the hint shows no progress. The export jobs inside
        // block set their own loading state.
        launch(withLoading = null) {
            val doExport = showSecureStorageHint()
            if (doExport) block()
        }
    }

    /**
     * Shows the secure storage hint unless it is missing or deactivated, and returns whether to continue.
     */
    public suspend fun showSecureStorageHint(): Boolean =
        secureStorageHint?.let { hint ->
            when {
                // A deactivated hint counts as consent and is not shown.
                huiDeps.localUserPreferences.hintWithIdDeactivated(hint.hintId).value -> true
                else -> startEmbeddedScreenFlow {
                    startScreenForResult(HuiDeactivatableHintBottomSheetNav(hint))
                }
            }
        } ?: true

    public fun onDocumentExport() {
        eventNotifier {
            requestDocumentExportFile(
                getPathWithExtension(extractFileName(exportDocumentUri), exportDocumentMimeType),
                exportDocumentMimeType
            )
        }
    }
}
