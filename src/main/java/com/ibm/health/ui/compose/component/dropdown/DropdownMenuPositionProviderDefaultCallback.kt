/*
 * Dropdown position callback that receives the anchor and menu bounds and ignores both.
 */
package com.ibm.health.ui.compose.component.dropdown

import androidx.compose.ui.unit.IntRect

internal object DropdownMenuPositionProviderDefaultCallback : (IntRect, IntRect) -> Unit {

    override fun invoke(anchorBounds: IntRect, menuBounds: IntRect) {
        // Default implementation
    }
}
