/*
 * Opens documents for one activity: a PDF is copied into the activity's cache directory and handed
 * to an external viewer, and an image is pushed onto the activity's navigator.
 */
package com.ibm.health.ega.ui.document.open

import androidx.lifecycle.lifecycleScope
import com.ibm.ega.document.models.document.Document
import com.ibm.health.ui.CommonBaseActivity

class DocumentOpenViewActivityHandler(
    private val activity: CommonBaseActivity
) : DocumentOpenViewHandler {

    override fun openPDFInExternalViewer(document: Document) {
        // The copy starts only once the activity is resumed, and a null copy result means nothing
        // is opened.
        activity.lifecycleScope.launchWhenResumed {
            val cacheDir = activity.cacheDir
            val file = copyFileToName(document, cacheDir)

            if (file != null) {
                openPDFInExternalViewer(activity, file)
            }
        }
    }

    override fun openImageInInternalViewer(filePath: String, mimeType: String, fileTitle: String) {
        openImageInInternalViewer(activity.navigator, filePath, mimeType, fileTitle)
    }
}
