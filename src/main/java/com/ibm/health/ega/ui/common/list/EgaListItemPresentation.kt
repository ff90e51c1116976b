package com.ibm.health.ega.ui.common.list

import com.ibm.ibmhealth_ui_common.R

/**
 * An interface for all items that should be displayed in the EGA flow.
 */
interface EgaListItemPresentation {
    /**
     * The ID of the item.
     */
    val id: String

    /**
     * A default description of this item's content.
     */
    val subtitleDisplayText: String
        get() = ""

    /**
     * The human readable title of this item
     */
    val titleDisplayText: String

    /**
     * Flag to indicate if the item is selected.
     */
    val isSelected: Boolean

    /**
     * The id of the display icon resource, if the item should display an icon.
     */
    val displayIconResId: Int?
        get() = null

    /**
     * The id of the a11y position hint string resource.
     */
    fun accessibilityPositionHint(): Int? {
        // Default hint for every item. Overrides can return another string resource, or null for
        // no position hint.
        return R.string.hui_option_context_a11y
    }

    /**
     * The id of the a11y action hint string resource for the context of the item being clicked
     */
    fun accessibilityActionHint(): Int? {
        // No action hint unless an item overrides this.
        return null
    }

    /**
     * The id of the a11y role description string resource.
     */
    fun accessibilityRoleDescription(): Int? {
        // Items are announced with the button role unless overridden.
        return R.string.hui_button_element_a11y
    }

}
