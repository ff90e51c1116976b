/*
 * Shows the document type choice as a bottom sheet. It sets the title, hides the bottom view and
 * hosts the type selection fragment in the sheet's content area.
 */
package com.ibm.health.ega.ui.document.entryflow

import android.os.Bundle
import android.view.View
import com.ibm.health.ui.bottomsheet.simple.HuiBottomSheetFragment

class DocumentTypeSelectionBottomSheet : HuiBottomSheetFragment() {

    // The sheet's bottom view is hidden; its type list moves on by itself.
    override fun onActionButtonClicked(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        configureTopView(getString(com.ibm.health.ega.ui.R.string.ega_document_choose_type_title))
        setBottomViewVisibility(false)

        val nextFragment = DocumentTypeSelectionFragmentNav().build()
        // Adds the fragment only while the child manager holds none, so a fragment restored after
        // recreation is kept rather than replaced.
        if (childFragmentManager.fragments.isEmpty()) {
            childFragmentManager.beginTransaction()
                .replace(
                    com.ibm.health.ui.R.id.ega_hui_bottom_sheet_content,
                    nextFragment,
                    "DOCUMENT_TYPE_SELECTION_FRAGMENT"
                )
                .commit()
        }
    }
}
