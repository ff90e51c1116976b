package com.ibm.health.ui.compose.component.button

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Immutable

/**
 * Data class holding all information to personalize a menu item
 * @param iconRes optional icon to add to a [HuiContextMenu] item
 * @param title text in the menu button
 * @param isEnabled whether the menu button can be pressed
 * @param onClick lambda to be executed when pressed button
 * @param testTag test tag applied to the menu button
 */
@Immutable
class HuiMenuItemData(
    val testTag: String? = null,
    val title: String,
    @DrawableRes val iconRes: Int? = null,
    val isEnabled: Boolean = true,
    val onClick: () -> Unit
)
