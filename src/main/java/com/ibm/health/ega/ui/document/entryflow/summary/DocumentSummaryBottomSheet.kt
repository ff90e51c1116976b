/*
 * Bottom sheet whose first screen is the document summary. It closes its overlays when an upload
 * finishes, and it asks for a refresh only after a single upload.
 */
package com.ibm.health.ega.ui.document.entryflow.summary

import com.ibm.health.common.navigation.android.FragmentNav
import com.ibm.health.ega.ui.document.entryflow.multiupload.MultiUploadResultHandler
import com.ibm.health.ui.bottomsheet.BaseBottomSheetFragment

internal class DocumentSummaryBottomSheet : BaseBottomSheetFragment(), MultiUploadResultHandler,
  SingleUploadResultHandler {

  /**
   * A getter, so each read builds a new summary nav with the default document id.
   */
  override val initialContentNav: FragmentNav get() {
    return DocumentSummaryFragmentNav()
  }

  override fun onMultiUploadSuccess() {
    closeAllOverlays(false)
  }

  override fun onSingeUploadSuccess() {
    closeAllOverlays(true)
  }

  private fun closeAllOverlays(withRefresh: Boolean) {
    dismissAllOverlays(withRefresh)
  }
}
