@file:Suppress("DEPRECATION_ERROR")

package com.ibm.health.ui.compose.component.button

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MenuDefaults
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import com.ibm.health.ui.compose.common.huiClickable
import com.ibm.health.ui.compose.common.onKeyPressed
import com.ibm.health.ui.compose.component.dropdown.HuiDropdownMenu
import com.ibm.health.ui.compose.component.list.HuiDivider
import com.ibm.health.ui.compose.theme.HuiTheme
import com.ibm.health.ui.compose.utils.HuiTestTags
import com.ibm.health.ui.compose.utils.huiTestTag
import com.ibm.ibmhealth_ui_common.R
import kotlinx.coroutines.delay

/**
 * `HuiMenuButton` provides a 3-dot shaped icon button that, when clicked, shows a vertical list of options, a [HuiMenuItem] in a drop down menu. A menu item can be any element, but typically contains a label, icon, click action, and a test tag.
 *
 * A `HuiTextButton` with an icon can be used as an alternate version of this button. Be sure to add accessibility semantics to the opened items, such as testTag, a11y contentDescription, and positional hints.
 *
 * Pass a [List<HuiMenuItemData>] to the component to automatically generate the children and separation lines.
 *
 * <hr>
 *
 * Examples:
 *
 * ```
 *   HuiMenuButton(
 *       items = listOf(
 *           HuiMenuItemData(
 *               title = stringResource(R.string.options_menu_share),
 *               iconRes = R.drawable.ic_share,
 *               onClick = { doSomething() }
 *           ),
 *           HuiMenuItemData(
 *               title = stringResource(R.string.options_menu_delete),
 *               iconRes = R.drawable.ic_close,
 *               onClick = { doSomething() },
 *               testTag = "optionsDelete"
 *           )
 *       )
 * )
 * ```
 * @param modifier The modifier to be applied to the button.
 * @param items A vertical list of [HuiMenuItemData] to display.
 */
@Composable
fun HuiMenuButton(
    modifier: Modifier = Modifier,
    items: List<HuiMenuItemData>,
) {
    HuiMenuButton(modifier) {
        // Read once outside the loop because it is the same for every item.
        val itemActionSummary = stringResource(R.string.hui_select_action_a11y)
        val isDroppedDown = LocalDropdownState.current
        items.forEachIndexed { index, itemData ->
            if (index != 0) {
                HuiDivider()
            }

            // Position is one-based for speech: the second of three items passes 2 and 3.
            val itemIndexSummary = stringResource(
                R.string.hui_option_context_a11y,
                index + 1,
                items.size
            )
            HuiMenuItem(
                title = itemData.title,
                iconRes = itemData.iconRes,
                isEnabled = itemData.isEnabled,
                onClick = itemData.onClick,
                modifier = Modifier.clearAndSetSemantics {
                    contentDescription = "${itemData.title}, $itemIndexSummary"
                    // This semantic action calls `itemData.onClick` directly rather than going
                    // through the item's `huiClickable`, so it closes the menu and skips disabled
                    // items itself, returning whether the action was handled.
                    onClick(label = itemActionSummary) {
                        if (itemData.isEnabled) {
                            isDroppedDown.value = false
                            itemData.onClick()
                        }
                        itemData.isEnabled
                    }
                    // The fallback tag uses the zero-based index, so it differs by one from the
                    // spoken position.
                    testTag = itemData.testTag ?: HuiTestTags.positionalItem(index)
                }
            )
        }
    }
}

/**
 * Creates a [HuiDropdownMenu] and sets an internal composition local variable, [LocalDropdownState]. This allows
 * the internal [HuiMenuItem] to close the dropdown menu when its action is called.
 *
 * @param content: The child [HuiMenuItem]s that will be shown in the menu.
 */
@Composable
fun HuiMenuButton(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    Box(modifier, contentAlignment = Alignment.TopStart) {
        // `rememberSaveable` keeps the menu open or closed across activity recreation.
        val isDroppedDown = rememberSaveable { mutableStateOf(false) }

        HuiIconButton(
            modifier = Modifier
                .huiTestTag("Menu")
                .onKeyPressed(Key.Escape) {
                    isDroppedDown.value = false
                },
            onClick = { isDroppedDown.value = true },
        ) {
            Icon(
                HuiCommonIcons.EllipsisVertical,
                contentDescription = stringResource(R.string.hui_options_menu_a11y)
            )
        }
        HuiDropdownMenu(
            expanded = isDroppedDown.value,
            onDismissRequest = { isDroppedDown.value = false },
            modifier = Modifier
                .width(200.dp)
                .onKeyPressed(Key.Escape) {
                    // The popup is focusable, so while it is open key events reach the menu rather
                    // than the button; Escape is handled on both.
                    isDroppedDown.value = false
                },
            properties = PopupProperties(focusable = true),
        ) {
            val focusManager = LocalFocusManager.current

            // Keyed on the open flag, so the effect restarts on every change; closing within the
            // 100 ms delay cancels the pending focus move.
            LaunchedEffect(isDroppedDown.value) {
                if (isDroppedDown.value) {
                    // Move focus into the opened popup shortly after it is shown so keyboard navigation works
                    delay(100L)
                    focusManager.moveFocus(FocusDirection.Next)
                }
            }

            // The same `MutableState` is provided, not a copy of its value, so an item writing
            // false closes this menu.
            CompositionLocalProvider(LocalDropdownState provides isDroppedDown) {
                content()
            }
        }
    }
}

/**
 * Creates an internal composition local to hold the state of the containing dropdown menu.
 * This is used to store the boolean passed into an [HuiDropdownMenu] which can then be
 * accessed by children such as [HuiMenuItem] to be able to closed the dropdown menu programmatically.
 */
private val LocalDropdownState = compositionLocalOf<MutableState<Boolean>> {
    error("LocalDropdownState not provided")
}

/**
 * Create a clickable area in the [HuiMenuButton] that will perform a single action.
 *
 * This version of the composable uses custom [title] and [icon] slots.
 *
 * @param title The title of the menu item.
 * @param onClick The action to perform when you click the menu item.
 * @param modifier The modifier to apply to the menu item.
 * @param icon A function to define the icon for the menu item.
 * @param isEnabled Whether the menu item is enabled.
 */
@Composable
fun HuiMenuItem(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    icon: @Composable (() -> Unit)? = null,
    isEnabled: Boolean = true,
    onClick: () -> Unit
) {
    HuiMenuItem(
        modifier = modifier,
        isEnabled = isEnabled,
        onClick = onClick
    ) {
        // With no icon the slot is skipped and the title starts at the row start, still offset by
        // its 8 dp padding.
        icon?.run {
            // Icons are tinted with the theme's on-background colour, not the inherited content
            // colour.
            CompositionLocalProvider(LocalContentColor provides HuiTheme.colors.background.onBackground100) {
                invoke()
            }
        }

        // Weight 1 gives the title all width the icon leaves, so long titles wrap instead of
        // pushing past the row.
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            title()
        }
    }
}

/**
 * Creates a clickable area in the [HuiMenuButton] that will perform a single action.
 *
 * This version of the composable provides a standard way of showing just a label and an optional icon for the resource.
 *
 * @param title The title of the menu item.
 * @param modifier The modifier to apply to the menu item.
 * @param iconRes The icon for the menu item.
 * @param isEnabled Whether the menu item is enabled.
 * @param onClick The action to perform when you click the menu item.
 */
@Composable
fun HuiMenuItem(
    title: String,
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int? = null,
    isEnabled: Boolean = true,
    onClick: () -> Unit
) {
    // A null `iconRes` yields a null icon slot, and the icon has no content description because
    // the title already names the item.
    HuiMenuItem(
        title = {
            Text(title)
        },
        modifier = modifier,
        icon = iconRes?.run {
            { Icon(painterResource(iconRes), null) }
        },
        isEnabled = isEnabled,
        onClick = onClick
    )
}

/**
 * Creates a clickable area in the [HuiMenuButton] that will perform a single action.
 *
 * This version of the composable only provides a slot [Row] for custom title or icon layout within.
 *
 * Use this case for a custom menu item when the other definitions are not flexible enough for the need.
 *
 * Example of a custom menu item:
 * ```
 * HuiMenuItem(
 *      modifier = Modifier.huiTestTag("customItem"),
 *      onClick = { onActionRequested() }
 * ) {
 *      Column(
 *          Modifier.fillMaxWidth()
 *      ) {
 *         HuiText(
 *             text = "Header Text",
 *             typeStyle = HuiTheme.typography.h7
 *         )
 *         HuiText(
 *             text = "Label",
 *             typeStyle = HuiTheme.typography.h7
 *         )
 *         HuiText(
 *             text = "Info",
 *             typeStyle = HuiTheme.typography.caption
 *         )
 *      }
 *  }
 * ```
 *
 * @param modifier The modifier to apply to the menu item.
 * @param isEnabled Whether the menu item is enabled.
 * @param onClick The action to perform when you click the menu item.
 */
@Composable
fun HuiMenuItem(
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    // Reading this local throws the error at line 179 unless the item sits inside a
    // `HuiMenuButton` content block, so `HuiMenuItem` cannot be used on its own.
    val isDroppedDown = LocalDropdownState.current
    // A bounded ripple stays inside the item's bounds rather than spreading past it.
    val rippleIndication = rememberRipple(true)

    // The menu is closed before `onClick` runs, so the action sees the closed state and can set it
    // again if needed.
    Row(
        modifier = modifier
            .huiClickable(
                indication = rippleIndication,
                enabled = isEnabled,
                onClick = {
                    isDroppedDown.value = false
                    onClick()
                }
            )
            .fillMaxWidth()
            .sizeIn(
                minWidth = 112.dp,
                minHeight = HuiTheme.dimens.sixfold,
                maxWidth = 250.dp
            )
            .padding(MenuDefaults.DropdownMenuItemContentPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ProvideTextStyle(value = HuiTheme.typography.h7) {
            // The alpha applies to all slot content, so custom content dims with the rest when
            // disabled.
            val alpha = if (isEnabled) ContentAlpha.high else ContentAlpha.disabled

            CompositionLocalProvider(LocalContentAlpha provides alpha) {
                content()
            }
        }
    }
}
