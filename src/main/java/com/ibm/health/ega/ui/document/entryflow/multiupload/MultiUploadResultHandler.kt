/*
 * A contract for a caller that is told when a multi-upload succeeds.
 */
package com.ibm.health.ega.ui.document.entryflow.multiupload

interface MultiUploadResultHandler {
    fun onMultiUploadSuccess()
}
