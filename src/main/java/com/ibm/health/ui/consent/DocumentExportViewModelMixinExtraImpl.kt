package com.ibm.health.ui.consent

import kotlinx.coroutines.Job
import java.io.File

/**
 * Default implementation of [DocumentExportViewModelMixinExtra]
 */
class DocumentExportViewModelMixinExtraImpl : DocumentExportViewModelMixinExtra {
    override var exportDocumentType: DocumentExportType? = null

    override var exportDocumentTempFile: File? = null

    /** Setting a new job cancels the previous one */
    override var currentExportJob: Job? = null
        set(value) {
            // Cancels the running export before replacing it, so only one export job is tracked;
            // assigning null just cancels.
            field?.cancel()
            field = value
        }
}
