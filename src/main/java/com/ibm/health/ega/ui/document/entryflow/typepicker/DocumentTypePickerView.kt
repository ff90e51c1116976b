/*
 * List view of document type rows that can also navigate to the summary screen with an optional
 * document id.
 */
package com.ibm.health.ega.ui.document.entryflow.typepicker

import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ega.ui.common.list.EgaListView

internal interface DocumentTypePickerView: BaseEvents, EgaListView<DocumentTypePickerPresentation> {
  fun navigateToDocumentTitle(documentId: String?)
}
