package com.ibm.health.ui.consent

import kotlinx.coroutines.Job
import java.io.File

/**
 * Interface to handle document export viewModel init/callbacks
 */
interface DocumentExportViewModelMixinExtra {
    /** The type of export in case of document view/ export */
    var exportDocumentType: DocumentExportType?

    /**
     * The temp file to avoid doing duplicate data source calls, etc
     */
    var exportDocumentTempFile: File?

    var currentExportJob: Job?
}
