/*
 * Bottom sheet for editing a document that opens on the summary screen for the id in its
 * navigation args and dismisses all overlays when an upload succeeds. Only a single upload success
 * asks for a refresh on dismissal.
 */
package com.ibm.health.ega.ui.document.edit

import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.ega.ui.document.entryflow.multiupload.MultiUploadResultHandler
import com.ibm.health.common.navigation.android.FragmentNav
import com.ibm.health.ega.ui.document.entryflow.summary.DocumentSummaryFragmentNav
import com.ibm.health.ega.ui.document.entryflow.summary.SingleUploadResultHandler
import com.ibm.health.ui.bottomsheet.BaseBottomSheetFragment

class DocumentEditBottomSheet : BaseBottomSheetFragment(), MultiUploadResultHandler, SingleUploadResultHandler {

    /**
     * Read from the args on each access, so the sheet must be opened through
     * DocumentEditBottomSheetNav.
     */
    override val initialContentNav: FragmentNav get() {
        return DocumentSummaryFragmentNav(getArgs<DocumentEditBottomSheetNav>().documentId)
    }

    override fun onMultiUploadSuccess() {
        closeAllOverlays(withRefresh = false)
    }

    override fun onSingeUploadSuccess() {
        closeAllOverlays(withRefresh = true)
    }

    private fun closeAllOverlays(withRefresh: Boolean) {
        dismissAllOverlays(withRefresh)
    }
}
