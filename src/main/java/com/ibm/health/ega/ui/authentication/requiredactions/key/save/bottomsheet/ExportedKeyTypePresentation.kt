/*
 * Adapts an exported key type and its label into a selectable list item whose id is the type's
 * string.
 */
package com.ibm.health.ega.ui.authentication.requiredactions.key.save.bottomsheet

import com.ibm.health.ega.ui.common.list.EgaListItemPresentation

data class ExportedKeyTypePresentation(
    val typeExported: ExportedKeyType,
    val text: String,
    private val selected: Boolean = false
) : EgaListItemPresentation {
    override val id: String get() = typeExported.type

    override val titleDisplayText: String get() = text

    override val isSelected: Boolean get() = selected

    /**
     * Each constant's type string matches its name, and that string becomes the list item id.
     */
    enum class ExportedKeyType(val type: String) {
        PDF_SAVE("PDF_SAVE"),
        PDF_SHARE("PDF_SHARE"),
        PHOTO_SAVE("PHOTO_SAVE"),
        PHOTO_SHARE("PHOTO_SHARE")
    }
}
