package com.ibm.health.ui.compose.component.list

import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentColor
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import com.ibm.health.ui.compose.common.huiArrowKeysForFocus
import com.ibm.health.ui.compose.extensions.conditional
import com.ibm.health.ui.compose.common.huiClickable
import com.ibm.health.ui.compose.component.button.HuiButton
import com.ibm.health.ui.compose.theme.HuiPreviewTheme
import com.ibm.health.ui.compose.theme.HuiTheme
import com.ibm.health.ui.compose.utils.ProvideParentTestTag
import com.ibm.health.ui.compose.utils.huiTestTag

/**
 * UI component representing a [HuiListEntry] with an additional [HuiButton].
 *
 * Use this component for list entries which have a secondary action besides the default action.
 * The entry's default action might be an onClick intent to a navigation destination, while its
 * secondary button might trigger some functionality like stopping a background service or other
 * tasks which do not need confirmation or feedback. If a destination needs confirmation or feedback
 * for an action, consider navigating to the destination with a separate button in that screen,
 * rather than performing the action while handling the result directly in the list screen.
 *
 * @param title The [String] displayed above the subtitle in the center of the list item
 * @param buttonText The [String] to be displayed on the button on the right side of the list item
 * @param testTag The [String] to assign to the list item, its clickable and its button for testing
 * @param modifier [Modifier] to be applied to the list item
 * @param subtitle String displayed below the title in the center of the list item
 * @param backgroundColor Background color of the list item
 * @param onClickButton Called when the user clicks on the item's button
 * @param onClick Called when the user clicks on the item, null for non-clickable columns
 * @param footer Optional Composable displayed below a divider underneath the main contents for
 *  things like timestamp or footnote tidbits
 * @param content Optional Composable to be displayed trailing to the title and subtitle
 *
 * @see HuiListEntry
 */
@Composable
fun HuiButtonListEntry(
    title: String,
    buttonText: String,
    testTag: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    backgroundColor: Color = HuiTheme.colors.background.backgroundSecondary,
    onClickButton: () -> Unit,
    onClick: (() -> Unit)? = null,
    footer: @Composable (() -> Unit)? = null,
    content: @Composable (() -> Unit)? = null,
) = ProvideParentTestTag(testTag) {
    // Clickable and semantics modifiers come before background and padding, so the click target
    // and merged node span the whole padded area.
    Column(
        modifier = modifier
            .conditional(onClick != null) {
                huiArrowKeysForFocus()
                    .huiTestTag("Content")
                    .huiClickable(
                        role = Role.Button,
                        onClick = remember(onClick) { { onClick?.invoke() } },
                    )
            }
            .conditional(onClick == null) {
                // Without a click handler, title, subtitle and trailing content are merged into
                // one accessibility node.
                semantics(mergeDescendants = true) {}
            }
            .conditional(backgroundColor != Color.Unspecified) {
                background(backgroundColor)
            }
            .heightIn(min = HuiTheme.dimens.sixfold)
            .fillMaxWidth()
            .padding(
                horizontal = HuiTheme.dimens.doubleHalf,
                vertical = HuiTheme.dimens.oneHalf,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Text colours follow backgroundColor for contrast. The button sits outside this
            // provider and keeps its own colours.
            CompositionLocalProvider(LocalContentColor provides contentColorFor(backgroundColor)) {
                // Weight makes the texts take the remaining width, pushing content and button to
                // the end of the row.
                Column(Modifier.weight(1f)) {
                    Text(title)
                    if (subtitle != null) {
                        Text(subtitle)
                    }
                }
                content?.invoke()
            }
            HuiButton.Tertiary(
                buttonText,
                Modifier
                    .huiTestTag("Action")
                    .semantics(properties = remember(title) { { contentDescription = title } })
                    .conditional(onClick != null) {
                        // Arrow-key focus on the button is added only when the entry itself is
                        // clickable.
                        huiArrowKeysForFocus()
                    },
                onClick = onClickButton,
            )
        }
        // Spacing and divider appear only with a footer, so entries without one end right after
        // the row.
        if (footer != null) {
            Spacer(Modifier.height(HuiTheme.dimens.oneHalf))
            HuiDivider()
            Spacer(Modifier.height(HuiTheme.dimens.one))
            // The footer is shown in the support text style.
            ProvideTextStyle(HuiTheme.typography.support) {
                footer()
            }
        }
    }
}

@Preview
@Composable
fun HuiButtonListEntry_Preview() = HuiPreviewTheme {
    HuiButtonListEntry(
        title = "Lorem ipsum",
        buttonText = "Accept",
        testTag = "Lorem ipsum",
        onClickButton = {},
        footer = {
            Text("Foo footer")
        },
    )
}
