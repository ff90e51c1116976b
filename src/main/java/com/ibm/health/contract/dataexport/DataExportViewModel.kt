/*
 * View model that exports the app's data as one zip file. It names the file from a string resource
 * and today's date, and has ExportDataUseCase write it into the cache directory. It then hands the
 * file to the document export mixin, whose extra state is delegated to
 * DocumentExportViewModelMixinExtraImpl.
 */
package com.ibm.health.contract.dataexport

import androidx.annotation.StringRes
import com.elvitro.reactivestate.BaseReactiveState
import com.ibm.health.common.utils.MimeType
import com.ibm.health.contract.contractDeps
import com.ibm.health.ui.config.huiDeps
import com.ibm.health.ui.consent.DocumentExportType
import com.ibm.health.ui.consent.DocumentExportViewModelMixin
import com.ibm.health.ui.consent.DocumentExportViewModelMixinExtra
import com.ibm.health.ui.consent.DocumentExportViewModelMixinExtraImpl
import com.ibm.health.ui.hints.DeactivatableHintOptions
import com.ibm.health.ui.logging.Logger
import com.ibm.health.ui.util.FileProcessor
import com.ibm.health.ui.util.getString
import java.io.File
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope

class DataExportViewModel(
    scope: CoroutineScope,
    private val cacheDir: File,
    @StringRes private val exportFileNameRes: Int,
    private val exportDataUseCase: ExportDataUseCase = contractDeps.getDataExportUseCase(),
    override val fileProcessor: FileProcessor = huiDeps.fileProcessor(),
    override val logger: Logger? = null,
) : BaseReactiveState<DataExportEvents>(scope),
    DocumentExportViewModelMixin<DataExportEvents>,
    DocumentExportViewModelMixinExtra by DocumentExportViewModelMixinExtraImpl() {

    override val secureStorageHint: DeactivatableHintOptions? = null

    override val exportDocumentMimeType: MimeType = MimeType("application/zip")

    /**
     * Recomputed on every read: a resource "Export" gives "Export-", then the ISO yyyy-MM-dd date,
     * then ".zip".
     */
    override val exportDocumentUri: String
        get() {
            val now = LocalDate.now()
            return getString(exportFileNameRes) + "-" + now + ".zip"
        }

    /**
     * The name is read once here, so the file that is written and the file that is returned are
     * the same.
     */
    override suspend fun getDocumentExportFile(): File =
        File(cacheDir, exportDocumentUri).also {
            exportDataUseCase.execute(it)
        }

    /**
     * Stores the chosen type first, then calls the consent-granted handler directly from the
     * click.
     */
    override fun onExportDocumentClicked(type: DocumentExportType) {
        exportDocumentType = type
        onDocumentExportConsentGranted()
    }
}
