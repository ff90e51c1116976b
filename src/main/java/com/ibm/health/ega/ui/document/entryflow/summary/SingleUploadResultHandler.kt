/*
 * Callback for a finished single upload. DocumentSummaryBottomSheet handles it by closing its
 * overlays with a refresh.
 */
package com.ibm.health.ega.ui.document.entryflow.summary

internal interface SingleUploadResultHandler {
  fun onSingeUploadSuccess()
}
