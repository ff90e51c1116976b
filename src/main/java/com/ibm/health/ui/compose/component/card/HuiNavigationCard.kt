/*
 * Renders a clickable card with a title row, optionally followed by a block of paired rows and a
 * footer, plus a converter for plain string pairs and two previews. The card computes one
 * horizontal spacing and one interaction source and passes them to the title and content helpers.
 * The enabled flag switches the card's background and elevation and is passed on to the title.
 * Title and content are wrapped in different LocalContentColor values, so children that read the
 * local color differ between the two blocks.
 */
package com.ibm.health.ui.compose.component.card

import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.ibm.health.ui.compose.common.rememberInteractionSource
import com.ibm.health.ui.compose.component.text.toAnnotatedString
import com.ibm.health.ui.compose.theme.HuiPreviewTheme
import com.ibm.health.ui.compose.theme.HuiTheme
import com.ibm.health.ui.compose.utils.BooleanPreviewProvider

/**
 * Builds the card; onClick goes only to the title helper, and the content block is composed only
 * when it has rows or a footer.
 */
@Composable
fun HuiNavigationCard(
    title: String,
    testTag: String,
    modifier: Modifier = Modifier,
    icon: (@Composable () -> Unit)? = null,
    content: List<Pair<AnnotatedString, AnnotatedString>> = emptyList(),
    footer: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // A card with an icon gets the wider sevenfold spacing; without one it uses doubleHalf. The
    // same value becomes the content padding, so title and content share one inset.
    val horizontalSpacing = if (icon == null) HuiTheme.dimens.doubleHalf else HuiTheme.dimens.sevenfold
    // Remembered so the same source survives recomposition and is handed to the title helper.
    val interactionSource = rememberInteractionSource()
    // When disabled, the card uses the backgroundSecondary20 color and 0.dp elevation instead of
    // the raised secondary background.
    Card(
        modifier = modifier.semantics { },
        shape = HuiTheme.shapes.small,
        backgroundColor = if (enabled) HuiTheme.colors.background.backgroundSecondary
        else HuiTheme.colors.background.backgroundSecondary20,
        elevation = if (enabled) HuiTheme.dimens.half else 0.dp
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Title children that read LocalContentColor get the brand accent color.
            CompositionLocalProvider(
                LocalContentColor provides HuiTheme.colors.brand.brandAccent70
            ) {
                HuiNavigationCardTitle(
                    title = title,
                    interactionSource = interactionSource,
                    enabled = enabled,
                    onClick = onClick,
                    horizontalSpacing = horizontalSpacing,
                    testTag = testTag,
                    icon = icon
                )
            }

            // With an empty list and a null footer, nothing is composed below the title.
            if (content.isNotEmpty() || footer != null) {
                CompositionLocalProvider(
                    LocalContentColor provides HuiTheme.colors.background.onBackground70
                ) {
                    HuiNavigationCardContent(
                        contentPadding = horizontalSpacing,
                        content = content,
                        footer = footer
                    )
                }
            }
        }
    }
}

/**
 * Helper function to convert a [List] of [Pair] of [String] to a [List] of [Pair] of [AnnotatedString].
 */
@Composable
fun List<Pair<String, String>>.toAnnotatedContent(): List<Pair<AnnotatedString, AnnotatedString>> =
    map { pairValue ->
        pairValue.first.toAnnotatedString() to pairValue.second.toAnnotatedString()
    }

/**
 * Rendered once per value from BooleanPreviewProvider, with and without an icon; the empty
 * trailing lambda is onClick.
 */
@Preview
@Composable
fun HuiNavigationCard_Simple_Preview(
    @PreviewParameter(BooleanPreviewProvider::class) withIcon: Boolean
) {
    HuiPreviewTheme {
        HuiNavigationCard(
            title = "Title",
            testTag = "Test",
            icon = if (withIcon) ({ Icon(Icons.Default.Person, null) }) else null
        ) {
        }
    }
}

/**
 * Three rows and a footer make the content block appear, again with and without an icon.
 */
@Preview
@Composable
fun HuiNavigationCard_WithContent_Preview(
    @PreviewParameter(BooleanPreviewProvider::class) withIcon: Boolean
) {
    HuiPreviewTheme {
        HuiNavigationCard(
            title = "Title",
            testTag = "Test",
            icon = if (withIcon) ({ Icon(Icons.Default.Person, null) }) else null,
            content = listOf(
                "Label1" to "Value1",
                "Label2" to "Value2",
                "Label3" to "Value3"
            ).toAnnotatedContent(),
            footer = { Text("Footer") }
        ) {
        }
    }
}
