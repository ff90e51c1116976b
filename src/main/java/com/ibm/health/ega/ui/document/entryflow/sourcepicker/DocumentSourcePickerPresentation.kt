/*
 * Wraps a DocumentSource and a selection flag as a list row, taking its title from the source
 * text.
 */
package com.ibm.health.ega.ui.document.entryflow.sourcepicker

import com.ibm.ega.document.models.document.DocumentSource
import com.ibm.health.ega.ui.common.list.EgaListItemPresentation

data class DocumentSourcePickerPresentation(
  val source: DocumentSource,
  private val selected: Boolean
) : EgaListItemPresentation {

  override val isSelected: Boolean
    get() = selected

  /**
   * Uses the first coding's code; an empty coding list or a null code throws
   * IllegalStateException.
   */
  override val id: String
    get() = checkNotNull(source.coding.getOrNull(0)?.code) { "Could not obtain document source coding" }

  override val titleDisplayText: String
    get() = source.text
}
