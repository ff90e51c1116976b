/*
 * View contract for the picker: it lists sources, handles base events and navigates to the title
 * step by document id.
 */
package com.ibm.health.ega.ui.document.entryflow.sourcepicker

import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ega.ui.common.list.EgaListView

interface DocumentSourcePickerView : BaseEvents, EgaListView<DocumentSourcePickerPresentation> {
    fun navigateToDocumentTitle(documentId: String?)
}
