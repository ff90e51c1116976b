/*
 * List row for one document type. The row id is the code of the type's first coding, the title is
 * the type text, and the selection state is fixed when the row is built.
 */
package com.ibm.health.ega.ui.document.entryflow.typepicker

import com.ibm.ega.document.models.document.DocumentType
import com.ibm.health.ega.ui.common.list.EgaListItemPresentation

internal data class DocumentTypePickerPresentation(val type: DocumentType, private val selected: Boolean) :
  EgaListItemPresentation {
  override val id: String
    get() = type.coding.getOrNull(0)?.code ?: error("Could not obtain document type coding")
  override val titleDisplayText
    get() = type.text
  override val isSelected: Boolean
    get() = selected
}
