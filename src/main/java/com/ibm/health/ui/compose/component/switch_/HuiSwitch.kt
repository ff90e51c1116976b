/*
 * Renders a full-width row that pairs list-item content (title, optional subtitle, icon and extra
 * content) with a trailing Material switch, and a tap anywhere on the row toggles it while
 * enabled. The row carries the click handling, the Switch role and a selected or not-selected
 * state description. The inner switch has its own semantics cleared, so accessibility services see
 * one control. Switch colors come from the caller when given, otherwise from a dark or light set
 * built here from theme colors. A preview function renders several configurations for each checked
 * value it is given.
 */
package com.ibm.health.ui.compose.component.switch_

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchColors
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.ibm.health.ui.compose.common.huiClickable
import com.ibm.health.ui.compose.component.checkbox.huiToggleableStateDescription
import com.ibm.health.ui.compose.component.list.HuiDivider
import com.ibm.health.ui.compose.component.list.HuiListItemContent
import com.ibm.health.ui.compose.theme.HuiPreviewTheme
import com.ibm.health.ui.compose.theme.HuiTheme
import com.ibm.health.ui.compose.utils.BooleanPreviewProvider
import com.ibm.health.ui.compose.utils.huiTestTag
import com.ibm.ibmhealth_ui_common.R

/**
 * UI component to render HUI Switch.
 *
 * @param title Text value for title of the switch.
 * @param modifier Modifier that should be applied to the parent.
 * @param subtitle optional subtitle to be shown under title.
 * @param boldTitle is title text should be bold, default true.
 * @param icon is Default Composable should render a default icon, for null we don't have any icon.
 * @param iconColor for tinting the icon, default brand accent color.
 * @param iconContainerModifier Modifier that should be applied to the Icon container.
 * @param switchColors SwitchColors will be applied to the inner switch.
 * @param checked is the checked state of this switch.
 * @param enabled is enabled property of this component, default true.
 * @param onCheckedChange triggering when user change check state.
 * @param content will render any UI content below heading text
 */
@Composable
fun HuiSwitch(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    boldTitle: Boolean = true,
    icon: (@Composable () -> Unit)? = null,
    iconColor: Color = HuiTheme.colors.brand.brandAccent70,
    iconContainerModifier: Modifier? = null,
    switchColors: SwitchColors? = null,
    checked: Boolean,
    enabled: Boolean = true,
    onCheckedChange: (Boolean) -> Unit,
    content: @Composable (() -> Unit)? = null,
) {
    // Read once from the composition local and handed to huiClickable, so the row's press feedback
    // follows whatever indication the surrounding theme provides.
    val indication = LocalIndication.current
    // The caller's modifier comes first in the chain, then the click area, width fill and padding.
    // Because padding follows huiClickable, the clickable area includes the padded space around
    // the content.
    Row(
        modifier
            .huiClickable(
                indication = indication,
                role = Role.Switch,
                onClick = {
                    if (enabled) {
                        // The component keeps no state of its own: it reports the negated current
                        // value, and the switch only moves once the caller passes the new checked
                        // value back in. While disabled, a row tap reports nothing.
                        onCheckedChange(!checked)
                    }
                }
            )
            .fillMaxWidth()
            .padding(horizontal = HuiTheme.dimens.doubleHalf, vertical = HuiTheme.dimens.half)
            .huiToggleableStateDescription(
                checked = checked,
                checkedStringRes = R.string.hui_selected_a11y,
                notCheckedStringRes = R.string.hui_not_selected_a11y
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text block whatever width remains after the switch, so a long title
        // wraps rather than pushing the switch out of the row.
        HuiListItemContent(
            title = title,
            modifier = Modifier.weight(1f),
            subtitle = subtitle,
            icon = icon,
            iconColor = iconColor,
            iconContainerModifier = iconContainerModifier,
            content = content,
            boldTitle = boldTitle,
            enabled = enabled
        )
        // The switch also calls onCheckedChange directly when it is tapped or dragged itself.
        // clearAndSetSemantics removes its node, so a screen reader announces only the row's
        // toggle and state description, not a second control.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.clearAndSetSemantics { },
            enabled = enabled,
            colors = switchColors ?: if (isSystemInDarkTheme()) {
                // In dark theme each thumb color is composited over the surface color, which turns
                // a translucent color into the solid color it would show on that surface. The
                // unchecked thumb first forces onBackground80 to full alpha, and both disabled
                // thumbs use alpha 0.38 before compositing.
                SwitchDefaults.colors(
                    checkedThumbColor = HuiTheme.colors.brand.brandAccent70,
                    uncheckedThumbColor = HuiTheme.colors.background.onBackground80.copy(alpha = 1f)
                        .compositeOver(MaterialTheme.colors.surface),
                    disabledCheckedThumbColor = HuiTheme.colors.brand.brandAccent70.copy(alpha = 0.38f)
                        .compositeOver(MaterialTheme.colors.surface),
                    disabledUncheckedThumbColor = HuiTheme.colors.background.onBackground80.copy(alpha = 0.38f)
                        .compositeOver(MaterialTheme.colors.surface),
                )
            } else {
                // In light theme only the checked thumb is overridden with the brand accent; every
                // other part of the switch keeps the Material defaults.
                SwitchDefaults.colors(
                    checkedThumbColor = HuiTheme.colors.brand.brandAccent70,
                )
            }
        )
    }
}

/**
 * The preview is rendered once for each value from BooleanPreviewProvider. Some rows use checked
 * and others use !checked, so each render shows both switch positions.
 */
@Preview
@Composable
fun HuiSwitch_Preview(
    @PreviewParameter(BooleanPreviewProvider::class) checked: Boolean
) {
    HuiPreviewTheme {
        Column {
            Column {
                // Each sample gets its own huiTestTag, so UI tests can locate a specific row.
                HuiSwitch(
                    title = "Enabled Switch",
                    modifier = Modifier.huiTestTag("Test1"),
                    checked = !checked,
                    onCheckedChange = {}
                )
                HuiDivider()
                // Passes checked as given, while the row above it passes the inverse, placing the
                // two states next to each other.
                HuiSwitch(
                    title = "Checked Switch",
                    modifier = Modifier.huiTestTag("Test2"),
                    checked = checked,
                    onCheckedChange = {}
                )
                HuiDivider()
                // Shows the disabled styling: the inner switch uses the disabled thumb colors, and
                // taps on the row report nothing.
                HuiSwitch(
                    title = "Checked Disabled Switch",
                    modifier = Modifier.huiTestTag("Test3"),
                    checked = checked,
                    enabled = false,
                    onCheckedChange = {}
                )
                HuiDivider()
                // With an icon present, iconColor and iconContainerModifier are forwarded to
                // HuiListItemContent, which tints the icon and adds end padding between it and the
                // title.
                HuiSwitch(
                    title = "Enabled Switch with icon",
                    modifier = Modifier.huiTestTag("Test4"),
                    icon = {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_icon),
                            contentDescription = null
                        )
                    },
                    iconColor = HuiTheme.colors.background.onBackground100,
                    iconContainerModifier = Modifier.padding(end = HuiTheme.dimens.half),
                    checked = !checked,
                    enabled = true,
                    onCheckedChange = {}
                )
                HuiDivider()
                // Pairs an icon with enabled = false, so the disabled state is rendered together
                // with the tinted icon.
                HuiSwitch(
                    title = "Disabled Switch with icon",
                    modifier = Modifier.huiTestTag("Test5"),
                    icon = {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_icon),
                            contentDescription = null
                        )
                    },
                    iconColor = HuiTheme.colors.background.onBackground100,
                    iconContainerModifier = Modifier.padding(end = HuiTheme.dimens.half),
                    checked = checked,
                    enabled = false,
                    onCheckedChange = {}
                )
                HuiDivider()
                // boldTitle = false is forwarded unchanged to HuiListItemContent, which decides
                // the title weight.
                HuiSwitch(
                    title = "Switch with thin text",
                    modifier = Modifier.huiTestTag("Test6"),
                    boldTitle = false,
                    checked = checked,
                    onCheckedChange = {}
                )
                HuiDivider()
                // A long title exercises the weighted text block, which wraps within the remaining
                // width beside the switch.
                HuiSwitch(
                    title = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Aenean pellentesque tincidunt.",
                    modifier = Modifier.huiTestTag("Test7"),
                    checked = checked,
                    onCheckedChange = {}
                )
                HuiDivider()
                // Uses the default iconColor (brand accent) and no iconContainerModifier, unlike
                // the earlier icon samples.
                HuiSwitch(
                    title = "Switch with default icon",
                    modifier = Modifier.huiTestTag("Test8"),
                    icon = {
                        Icon(painter = painterResource(id = R.drawable.ic_icon), contentDescription = "")
                    },
                    checked = checked,
                    onCheckedChange = {}
                )
                HuiDivider()
            }
        }
    }
}
