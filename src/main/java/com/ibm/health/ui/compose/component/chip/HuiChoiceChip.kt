/*
 * Draws a selectable chip on a Material Surface. It takes its colors from filter-chip colors
 * resolved against the enabled and selected flags, and adds a border that grows thicker when
 * selected and is dropped when disabled. The chip reports a button role and a selected or
 * not-selected state description to accessibility. The same interaction source feeds both the
 * Surface and keyboardFocusBorder. An optional icon shows before the text only while the chip is
 * selected, and a preview renders the chip once for each provider data item.
 */
package com.ibm.health.ui.compose.component.chip

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.ibm.health.ui.compose.common.keyboardFocusBorder
import com.ibm.health.ui.compose.common.rememberInteractionSource
import com.ibm.health.ui.compose.component.checkbox.huiToggleableStateDescription
import com.ibm.health.ui.compose.theme.HuiPreviewTheme
import com.ibm.health.ui.compose.theme.HuiTheme
import com.ibm.ibmhealth_ui_common.R

@OptIn(ExperimentalMaterialApi::class)
@Composable
public fun HuiChoiceChip(
    modifier: Modifier = Modifier,
    text: String,
    selected: Boolean,
    enabled: Boolean = true,
    onClick: () -> Unit,
    selectedIcon: (@Composable () -> Unit)? = null
) {
    // Enabled and disabled unselected chips share the same background. Only the content color dims
    // when disabled. Any colors not passed here keep the ChipDefaults values.
    val colors = ChipDefaults.filterChipColors(
        backgroundColor = HuiTheme.colors.background.onBackground10,
        contentColor = HuiTheme.colors.background.onBackground100,
        disabledBackgroundColor = HuiTheme.colors.background.onBackground10,
        disabledContentColor = HuiTheme.colors.background.onBackground60,
        selectedBackgroundColor = HuiTheme.colors.brand.brandAccent20
    )

    // These return State objects, read through delegation so that recomposition picks up the
    // current color. contentColor is also handed to the icon below.
    val contentColor by colors.contentColor(enabled, selected)
    val backgroundColor by colors.backgroundColor(enabled, selected)
    val border = borderStroke(selected, enabled)

    // One source is shared so that the Surface and the focus border modifier observe the same
    // press and focus interactions.
    val interactionSource = rememberInteractionSource()

    Surface(
        selected = selected,
        onClick =
        if (enabled) {
            // When disabled, the Surface gets a no-op lambda as well as enabled = false.
            // keyboardFocusBorder gets the raw onClick together with the enabled flag instead.
            onClick
        } else {
            { }
        },
        modifier = modifier
            .semantics(mergeDescendants = false) {
                // mergeDescendants is false, so the role is set on this node without merging the
                // child text and icon into it.
                role = Role.Button
            }
            .keyboardFocusBorder(
                interactionSource = interactionSource,
                onClick = onClick,
                enabled = enabled,
            )
            .huiToggleableStateDescription(
                checked = selected,
                checkedStringRes = R.string.hui_selected_a11y,
                notCheckedStringRes = R.string.hui_not_selected_a11y
            ),
        enabled = enabled,
        shape = HuiTheme.shapes.small,
        color = backgroundColor,
        contentColor = contentColor,
        border = border,
        elevation = 0.dp,
        interactionSource = interactionSource
    ) {
        Row(
            modifier = Modifier.defaultMinSize(
                minHeight = ChipDefaults.MinHeight
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With an icon, the leading space is oneHalf before the icon box plus half after it.
            // This takes the place of the text's usual start padding.
            if (selected && selectedIcon != null) {
                Spacer(modifier = Modifier.width(HuiTheme.dimens.oneHalf))
                Box(
                    modifier = Modifier.size(HuiTheme.dimens.double),
                    contentAlignment = Alignment.Center,
                    content = {
                        CompositionLocalProvider(LocalContentColor provides contentColor, content = selectedIcon)
                    }
                )
                Spacer(modifier = Modifier.width(HuiTheme.dimens.half))
            }
            Text(
                text = text,
                modifier = Modifier.padding(
                    // The icon block already brings its own spacing
                    start = if (selected && selectedIcon != null) {
                        0.dp
                    } else {
                        // Without an icon, the start padding equals the end padding, which keeps
                        // the text horizontally symmetric inside the chip.
                        HuiTheme.dimens.double
                    },
                    top = HuiTheme.dimens.oneHalf,
                    end = HuiTheme.dimens.double,
                    bottom = HuiTheme.dimens.oneHalf
                ),
                style = HuiTheme.typography.h7
            )
        }
    }
}

@Composable
private fun borderStroke(selected: Boolean, enabled: Boolean): BorderStroke? = if (enabled) {
    BorderStroke(
        width = if (selected) {
            3.dp
        } else {
            1.dp
        },
        color = if (selected) {
            HuiTheme.colors.brand.brandAccent70
        } else {
            HuiTheme.colors.background.onBackground40
        }
    )
} else {
    null
}

/**
 * Renders one chip per provider data item. The text doubles as the test tag, and the click handler
 * does nothing.
 */
@Preview
@Composable
fun HuiChoiceChip_Preview(@PreviewParameter(HuiChoiceChipPreviewProvider::class) previewData: HuiChoiceChipPreviewProvider.Data) {
    HuiPreviewTheme {
        HuiChoiceChip(
            modifier = Modifier.testTag(previewData.text),
            text = previewData.text,
            selected = previewData.selected,
            enabled = previewData.enabled,
            onClick = {},
            selectedIcon = previewData.selectedIcon
        )
    }
}
