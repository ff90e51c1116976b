/*
 * Holds one local file for viewing and sharing, kept in the reactive originalFile value that
 * getDocumentExportFile returns to the document export mixin. shareDocument fills the export name
 * and MIME type and then starts a SHARE export, so both fields are current when the export begins.
 * Because shouldCleanFilesAfterExporting returns false, this view model opts out of cleaning up
 * files after export.
 */
package com.ibm.health.ui.image

import com.elvitro.reactivestate.BaseReactiveState
import com.elvitro.reactivestate.MutableValueFlow
import com.ibm.health.common.utils.MimeType
import com.ibm.health.ui.config.huiDeps
import com.ibm.health.ui.consent.DocumentExportEvents
import com.ibm.health.ui.consent.DocumentExportType
import com.ibm.health.ui.consent.DocumentExportViewModelMixin
import com.ibm.health.ui.consent.DocumentExportViewModelMixinExtra
import com.ibm.health.ui.consent.DocumentExportViewModelMixinExtraImpl
import com.ibm.health.ui.hints.DeactivatableHintOptions
import com.ibm.health.ui.logging.Logger
import com.ibm.health.ui.util.FileProcessor
import com.ibm.health.ui.util.toYearMonthDayDate
import java.io.File
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope

/**
 * ViewModel for a single file.
 */
class DocumentImageViewModel(
    scope: CoroutineScope,
    originalFilePath: String,
    val mimeType: String,
    private val displayedFileName: String,
    override val fileProcessor: FileProcessor = huiDeps.fileProcessor(),
    override val logger: Logger? = null
) : BaseReactiveState<DocumentExportEvents>(scope),
    DocumentExportViewModelMixin<DocumentExportEvents>,
    DocumentExportViewModelMixinExtra by DocumentExportViewModelMixinExtraImpl() {

    override val secureStorageHint: DeactivatableHintOptions? = null
    val originalFile: MutableValueFlow<File> = MutableValueFlow(File(originalFilePath))

    override var exportDocumentUri: String = ""
    override var exportDocumentMimeType: MimeType = MimeType(mimeType)

    override suspend fun getDocumentExportFile(): File {
        return originalFile.value
    }

    /**
     * Recomputed on every read, so the name carries the date of the moment of sharing, e.g.
     * displayedFileName "scan.pdf" becomes the current date string, an underscore, then
     * "scan.pdf".
     */
    val tempFileName: String
        get() {
            val date = LocalDate.now()
            return "${date.toYearMonthDayDate()}_$displayedFileName"
        }

    override fun shouldCleanFilesAfterExporting() = false

    /**
     * The export fields are set before onExportDocumentClicked so the export started there sees
     * this file's name and type rather than leftover values.
     */
    fun shareDocument() {
        exportDocumentUri = tempFileName
        exportDocumentMimeType = MimeType(mimeType)
        onExportDocumentClicked(DocumentExportType.SHARE)
    }
}
