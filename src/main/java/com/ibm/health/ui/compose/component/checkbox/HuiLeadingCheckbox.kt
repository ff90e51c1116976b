package com.ibm.health.ui.compose.component.checkbox

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentColor
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.ibm.health.ui.compose.common.huiClickable
import com.ibm.health.ui.compose.common.isActionUp
import com.ibm.health.ui.compose.common.rememberInteractionSource
import com.ibm.health.ui.compose.component.list.HuiDivider
import com.ibm.health.ui.compose.component.text.LinkSupportingText
import com.ibm.health.ui.compose.component.text.hasLinks
import com.ibm.health.ui.compose.theme.HuiPreviewTheme
import com.ibm.health.ui.compose.theme.HuiTheme
import com.ibm.health.ui.compose.utils.BooleanPreviewProvider
import com.ibm.health.ui.compose.utils.huiTestTag

/**
 * Design component for a checkbox with label in leading position
 *
 * @param label The clickable text next to the box.
 * @param checked Whether this checkbox is checked or unchecked.
 * @param onCheckedChange Triggered when the box is clicked.
 * @param modifier Optional [Modifier] for this checkbox.
 * @param shape Optional shape - see [CheckboxIconShape].
 * @param verticalAlignment The vertical alignment of the checkbox and the text.
 * @param enabled Whether this checkbox can be interacted with.
 */
@Composable
fun HuiLeadingCheckbox(
    label: String,
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    shape: CheckboxIconShape = CheckboxIconShape.Circle,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    enabled: Boolean = true,
) {
    // No interactionSource is passed here, so the row's click handling works without one.
    HuiLeadingCheckbox(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        shape = shape,
        verticalAlignment = verticalAlignment,
        enabled = enabled,
        content = {
            Text(
                text = label,
                style = HuiTheme.typography.body2,
            )
        },
    )
}

/**
 * Design component for a checkbox with label in leading position
 *
 * @param label The clickable text next to the box.
 * @param checked Whether this checkbox is checked or unchecked.
 * @param onCheckedChange Triggered when the box is clicked.
 * @param modifier Optional [Modifier] for this checkbox.
 * @param shape Optional shape - see [CheckboxIconShape].
 * @param verticalAlignment The vertical alignment of the checkbox and the text.
 * @param enabled Whether this checkbox can be interacted with.
 * @param onUrlClick Invoked when a link is clicked.
 */
@Composable
fun HuiLeadingCheckbox(
    label: AnnotatedString,
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    shape: CheckboxIconShape = CheckboxIconShape.Circle,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    enabled: Boolean = true,
    onUrlClick: (url: String) -> Unit,
) {
    // The same requester is attached to the label text below, so the key handler can move focus
    // from the row into the text and its links.
    val focusRequester = remember { FocusRequester() }
    // One source is shared by the row click and the link text, so presses on the text are reported
    // on the same source as the row.
    val interactionSource = rememberInteractionSource()

    // Key handling is added only for labels with links; a plain label needs no extra focus stop.
    val modifierWithFocusTraversalOrder =
        if (label.hasLinks()) {
            val onKeyEvent: (KeyEvent) -> Boolean =
                remember(focusRequester) {
                    { keyEvent ->
                        when (keyEvent.key) {
                            // Focus moves only on key up, but both down and up report the event as
                            // consumed, so the default traversal does not also move focus on the
                            // same press.
                            Key.DirectionRight -> {
                                if (keyEvent.isActionUp()) {
                                    focusRequester.requestFocus()
                                }
                                true
                            }
                            // Enter is reported as consumed so it is not passed on further while
                            // the row is focused.
                            Key.Enter -> true
                            else -> false
                        }
                    }
                }

            // This sits ahead of the semantics and click handling added by the inner overload, so
            // it sees key events on the row's own modifier chain.
            modifier.onKeyEvent(onKeyEvent)
        } else {
            modifier
        }

    // The label is set as the row's semantic text, so assistive services read it from the row
    // rather than from the text node.
    HuiLeadingCheckbox(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier =
            modifierWithFocusTraversalOrder
                .semantics { text = label },
        shape = shape,
        verticalAlignment = verticalAlignment,
        enabled = enabled,
        interactionSource = interactionSource,
        content = {
            val body2 = HuiTheme.typography.body2

            // Use a separate, invisible node as a child of the merged node to allow focusing the text.
            val linkFocusModifier =
                if (label.hasLinks()) {
                    // The text node can take focus for its links, but clearAndSetSemantics keeps
                    // it from adding a second readable node next to the row.
                    Modifier
                        .focusRequester(focusRequester)
                        .clearAndSetSemantics {}
                } else {
                    Modifier
                }

            val onTextClick: () -> Unit =
                remember(onCheckedChange, checked) {
                    {
                        // Tapping non-link text toggles the box just like the row. Keying on
                        // checked rebuilds the lambda, so it never inverts an old value.
                        onCheckedChange?.invoke(!checked)
                    }
                }

            LinkSupportingText(
                text = label,
                style = body2,
                modifier = linkFocusModifier,
                parentInteractionSource = interactionSource,
                onUrlClick = onUrlClick,
                onClickOutside = onTextClick,
            )
        },
    )
}

/**
 * Design component for a checkbox with label in leading position
 *
 * @param checked Wether to show the checkbox as checked or unchecked
 * @param onCheckedChange Triggered when the box is clicked.
 * @param modifier Optional [Modifier] for this checkbox.
 * @param shape Optional shape - see [CheckboxIconShape].
 * @param verticalAlignment The vertical alignment of the checkbox and the text.
 * @param enabled Whether this checkbox can be interacted with.
 * @param interactionSource Optional [MutableInteractionSource] for use from the text.
 * @param content The clickable text next to the box.
 */
@Composable
internal fun HuiLeadingCheckbox(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    shape: CheckboxIconShape = CheckboxIconShape.Circle,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource? = null,
    content: @Composable () -> Unit,
) {
    // The semantic role follows the icon shape, so a radio-style icon is not announced as a
    // checkbox.
    val role = shape.semanticRole

    val onRowClick: () -> Unit =
        remember(onCheckedChange, checked) {
            {
                // With a null onCheckedChange the row still accepts clicks but nothing changes.
                // Keying on checked keeps the negation current.
                onCheckedChange?.invoke(!checked)
            }
        }

    // The minimum height holds even for short labels, and the state description tracks checked.
    Row(
        modifier =
            modifier
                .huiClickable(
                    interactionSource = interactionSource,
                    enabled = enabled,
                    role = role,
                    onClick = onRowClick,
                )
                .padding(horizontal = HuiTheme.dimens.zero)
                .heightIn(min = HuiTheme.dimens.sixfold)
                .huiToggleableStateDescription(checked),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = verticalAlignment,
        content = {
            when (shape) {
                // There is one icon per shape, so each new CheckboxIconShape needs a branch here.
                CheckboxIconShape.Circle -> HuiCheckboxIcon(checked = checked)
                CheckboxIconShape.Square -> HuiSquaredCheckboxIcon(checked = checked)
                CheckboxIconShape.RadioButton -> HuiRadioButtonIcon(checked = checked)
            }

            CompositionLocalProvider(
                LocalContentColor provides HuiTheme.colors.background.onBackground100,
            ) {
                // h7 is only the default. The String overload passes body2 to its Text, which
                // overrides it.
                ProvideTextStyle(HuiTheme.typography.h7) {
                    Box(
                        modifier =
                            Modifier.padding(
                                start = HuiTheme.dimens.double,
                                top = HuiTheme.dimens.half,
                                bottom = HuiTheme.dimens.half,
                            ),
                        content = { content() },
                    )
                }
            }
        },
    )
}

// region Previews

@Preview
@Composable
fun HuiLeadingCheckbox_Preview(@PreviewParameter(BooleanPreviewProvider::class) checked: Boolean) {
    // Each shape is shown in both states through BooleanPreviewProvider, with test tags to find
    // each row.
    HuiPreviewTheme {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            HuiLeadingCheckbox(
                label = "Round",
                checked = checked,
                onCheckedChange = {},
                modifier = Modifier.huiTestTag(tag = "LeadingRound"),
            )

            HuiDivider()

            HuiLeadingCheckbox(
                label = "Square",
                checked = checked,
                onCheckedChange = {},
                modifier = Modifier.huiTestTag(tag = "LeadingSquare"),
                shape = CheckboxIconShape.Square,
            )

            HuiDivider()

            HuiLeadingCheckbox(
                label = "RadioButton",
                checked = checked,
                onCheckedChange = {},
                modifier = Modifier.huiTestTag(tag = "LeadingRadio"),
                shape = CheckboxIconShape.RadioButton,
            )
        }
    }
}

// endregion Previews
