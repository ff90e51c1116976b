package com.ibm.health.ui.compose.component.checkbox

import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.Icons
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.ibm.health.ui.compose.common.huiClickable
import com.ibm.health.ui.compose.component.list.HuiDivider
import com.ibm.health.ui.compose.component.list.HuiListItemContent
import com.ibm.health.ui.compose.extensions.defaultHorizontalPadding
import com.ibm.health.ui.compose.theme.HuiPreviewTheme
import com.ibm.health.ui.compose.theme.HuiTheme
import com.ibm.health.ui.compose.utils.BooleanPreviewProvider
import com.ibm.health.ui.compose.utils.huiTestTag
import com.ibm.ibmhealth_ui_common.R

/**
 * List item connected to a checkbox on the end. This component uses the [HuiListItemContent] layout
 * internally.
 *
 * @param title List item title. This is considered the main text.
 * @param modifier Optional [Modifier] that's specifically applied to the whole layout, so it can be used to decorate or react to gestures.
 * @param subtitle Optional supporting subtitle text. If content has an explanatory text, this goes here.
 * @param icon Optional preceding icon slot. Use only for icons and/or indicative graphics that represent the whole list item.
 * @param checked Checked state of the checkbox. Because this checkbox is not individually accessible (it doesn't react to gestures), this state needs to be managed and updated from outside.
 * @param shape Checkbox shape (circled, squared or radio button), defined by [CheckboxIconShape] enum.
 * @param onCheckedChange Action triggered when the list item is pressed. Content and checkbox work as a whole, so it can be pressed anywhere. It provides the new [checked] state.
 * @param content Optional cell composable function. Please restrict allowed content to [HuiBadge]s and similar atoms like images.
 * @param boldTitle Flag to set title text in bold style.
 *
 * @see [HuiListItemContent]
 */
@Composable
fun HuiTrailingCheckbox(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    icon: @Composable (() -> Unit)? = null,
    checked: Boolean,
    shape: CheckboxIconShape = CheckboxIconShape.Circle,
    onCheckedChange: (Boolean) -> Unit,
    content: @Composable (() -> Unit)? = null,
    boldTitle: Boolean = true,
) {
    // The whole row is the only touch target, and the trailing icon has no gesture of its own. A
    // click reports !checked and changes nothing itself, so the row looks the same until the
    // caller passes the new checked value back in.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
                .huiClickable(
                    indication = LocalIndication.current,
                    role = shape.semanticRole,
                    onClick = {
                        onCheckedChange(!checked)
                    }
                )
                .run {
                    // Sizing and padding come after huiClickable in the chain. The ripple and
                    // touch area therefore cover the padding and the full minimum height, not just
                    // the text.
                    heightIn(min = HuiTheme.dimens.sixfold)
                        .fillMaxWidth()
                        .defaultHorizontalPadding()
                        .padding(vertical = HuiTheme.dimens.oneHalf)
                }.huiToggleableStateDescription(checked, R.string.hui_selected_a11y, R.string.hui_not_selected_a11y),
    ) {
        // weight(1f) gives the text all width left after the icon, which keeps the icon pinned to
        // the end. The end padding keeps long titles from touching it.
        HuiListItemContent(
            title = title,
            modifier = Modifier
                .weight(1f)
                .padding(end = HuiTheme.dimens.double),
            subtitle = subtitle,
            icon = icon,
            content = content,
            boldTitle = boldTitle
        )

        // Each CheckboxIconShape value needs its own branch here. The icon only draws the checked
        // state it is given.
        when (shape) {
            CheckboxIconShape.Circle -> HuiCheckboxIcon(checked = checked)
            CheckboxIconShape.Square -> HuiSquaredCheckboxIcon(checked = checked)
            CheckboxIconShape.RadioButton -> HuiRadioButtonIcon(checked = checked)
        }
    }
}

/**
 * BooleanPreviewProvider supplies the checked values, so every variant below renders once per
 * value.
 */
@Preview
@Composable
fun HuiTrailingCheckbox_Preview(
    @PreviewParameter(
        BooleanPreviewProvider::class,
    ) checked: Boolean,
) {
    HuiPreviewTheme {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This is the only preview using the square shape, and it is shown with a leading
            // icon.
            HuiTrailingCheckbox(
                title = "List Item Link",
                modifier = Modifier.huiTestTag("Trailing1"),
                icon = {
                    Icon(
                        painterResource(id = R.drawable.ibmicon_health_activity_workout_regular),
                        contentDescription = "!!"
                    )
                },
                checked = checked,
                shape = CheckboxIconShape.Square,
                onCheckedChange = { },
            )
            HuiDivider()
            // With no shape passed, the default circle is used.
            HuiTrailingCheckbox(
                title = "List Item Link",
                modifier = Modifier.huiTestTag("Trailing2"),
                checked = checked,
                onCheckedChange = { },
            )
            HuiDivider()
            HuiTrailingCheckbox(
                title = "List Item Radio Button",
                modifier = Modifier.huiTestTag("Trailing2Radio"),
                checked = checked,
                shape = CheckboxIconShape.RadioButton,
                onCheckedChange = { },
            )
            HuiDivider()
            HuiTrailingCheckbox(
                title = "List Item Link",
                modifier = Modifier.huiTestTag("Trailing3"),
                subtitle = "Subtitle",
                checked = checked,
                onCheckedChange = { },
            )
            HuiDivider()
            HuiTrailingCheckbox(
                title = "List Item Link",
                modifier = Modifier.huiTestTag("Trailing4"),
                subtitle = "Subtitle",
                icon = {
                    Icon(
                        painterResource(id = R.drawable.ibmicon_health_activity_workout_regular),
                        contentDescription = "!!"
                    )
                },
                checked = checked,
                onCheckedChange = { },
            )
            HuiDivider()
            // A case with an icon, a subtitle and trailing content together. It checks that the
            // content slot fits between the text and the checkbox.
            HuiTrailingCheckbox(
                title = "List Item Link",
                modifier = Modifier.huiTestTag("Trailing5"),
                subtitle = "Subtitle",
                icon = {
                    Icon(
                        painterResource(id = R.drawable.ibmicon_health_activity_workout_regular),
                        contentDescription = "!!"
                    )
                },
                checked = checked,
                onCheckedChange = { },
                content = {
                    Row(
                        modifier = Modifier.padding(start = HuiTheme.dimens.one),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(Icons.Default.Info, contentDescription = null, tint = HuiTheme.colors.accents.orange)
                        Text(" · ")
                        Text("18º", style = HuiTheme.typography.support)
                    }
                },
            )
        }
    }
}
