/*
 * Adapts a document type option to the list item interface, so a list can show its text and icon
 * and track selection.
 */
package com.ibm.health.ega.ui.document.entryflow

import com.ibm.health.common.utils.takeIfNotBlank
import com.ibm.health.ega.ui.common.list.EgaListItemPresentation
import com.ibm.health.ui.filepicker.FilePickerType
import java.util.Locale

data class DocumentTypePresentation(
    val text: String,
    val icon: Int,
    val type: FilePickerType? = null,
    private val selected: Boolean = false
) : EgaListItemPresentation {
    override val isSelected: Boolean
        get() = selected
    /**
     * Uses the picker type's MIME type, lowercased with the root locale; if that is missing or
     * blank, the text serves as the id.
     */
    override val id: String
        get() = type?.mimeType?.toLowerCase(locale = Locale.ROOT).takeIfNotBlank() ?: text
    override val titleDisplayText: String
        get() = text
    override val displayIconResId: Int?
        get() = icon
}
