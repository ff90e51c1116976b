/*
 * A list item for one recovery option. The option string is both its id and its title, and its
 * selection is fixed when it is built. The icon is set later, and it does not count toward
 * equality.
 */
package com.ibm.health.ega.ui.authentication.recovery.options

import com.ibm.health.ega.ui.common.list.EgaListItemPresentation

data class SecurityKeyOptionPresentation(
    val option: String,
    private val selected: Boolean
) : EgaListItemPresentation {
    override val id: String get() = option
    override val isSelected: Boolean get() = selected
    override val titleDisplayText: String get() = option
    override val displayIconResId: Int? get() = iconResId

    var iconResId: Int? = null
}
