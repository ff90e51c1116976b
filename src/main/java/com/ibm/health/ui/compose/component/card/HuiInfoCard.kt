package com.ibm.health.ui.compose.component.card

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.ibm.health.ui.compose.theme.HuiPreviewTheme
import com.ibm.health.ui.compose.theme.HuiTheme
import com.ibm.ibmhealth.ui.compose.R.drawable
import com.ibm.ibmhealth_ui_common.R

/**
 *  Info cards are used to display additional context supported by surrounding UI.
 *
 *  They are active surfaces that maintain a persistent presence until they are dealt with or until their content is changed.
 *
 *  Use it for the relevant additional information that does not belong to the hierarchy of the UI.
 *
 *  @param type The [HuiInfoCardType] to show on the component.
 *  @param modifier The [modifier] to be applied to the layout.
 *  @param content The [content] to be displayed inside the info card.
 */
@Composable
fun HuiInfoCard(
    type: HuiInfoCardType,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // stringResource is composable and the semantics lambda is not, so the hint has to be resolved
    // here, during composition, and only captured below.
    val contentHint = contentHint(type)

    Card(
        modifier = modifier
            .semantics(mergeDescendants = false) {
                // Highlight yields no hint, so its card gets no state description.
                // mergeDescendants = false keeps the content's own semantics nodes separate from
                // the card.
                contentHint?.let {
                    stateDescription = it
                }
            },
        shape = HuiTheme.shapes.small,
        backgroundColor = backgroundColor(type = type),
        border = BorderStroke(1.dp, borderColor(type)),
        elevation = 0.dp,
    ) {
        // Top alignment keeps the icon level with the first line when the content wraps to several
        // lines.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier
                    // We use weight with fill = false here so the info icon does not inset the content of the info box
                    // e.g. if the content is Hui Text component, it calculates its lineBreak and takes bigger space.
                    // Due to fill = false, it also acts as possibly shrinks the component if the component does not occupy the whole info box
                    // This way we don't get the empty spaces on right side of the card in case the content was shorter than the content box
                    .weight(1f, fill = false)
                    .padding(HuiTheme.dimens.double),
                contentAlignment = Alignment.TopStart
            ) {
                // Content inherits this color and body2 text style, so a plain Text needs no
                // styling. Any explicit color or style in content still overrides it.
                CompositionLocalProvider(
                    LocalContentColor provides HuiTheme.colors.background.onBackground100
                ) {
                    ProvideTextStyle(value = HuiTheme.typography.body2) {
                        content()
                    }
                }
            }
            // Highlight has no icon, so only the content box is placed and it can use the full row
            // width. The !! below relies on this null check.
            icon(type)?.let {
                // The type is already announced through stateDescription, so the icon gets no
                // content description. Color.Unspecified keeps the drawable's own colors instead
                // of tinting it with LocalContentColor.
                Icon(
                    painter = painterResource(id = icon(type)!!),
                    contentDescription = null,
                    modifier = Modifier.padding(
                        start = 0.dp,
                        top = HuiTheme.dimens.oneHalf,
                        end = HuiTheme.dimens.oneHalf
                        // do not add padding bottom as there is alignment and top padding used
                    ),
                    tint = Color.Unspecified
                )
            }
        }
    }
}

/**
 * Get the background color of the info card surface based
 * on the type of info card.
 */
@Composable
private fun backgroundColor(type: HuiInfoCardType): Color = when (type) {
    HuiInfoCardType.Info -> HuiTheme.colors.signal.info10
    HuiInfoCardType.Warning -> HuiTheme.colors.signal.warning10
    HuiInfoCardType.Success -> HuiTheme.colors.signal.success10
    HuiInfoCardType.Error -> HuiTheme.colors.signal.danger10
    HuiInfoCardType.Reference -> HuiTheme.colors.background.onBackground10
    HuiInfoCardType.Highlight -> HuiTheme.colors.background.backgroundSecondary
}

/**
 * Get the border color of the info card surface based
 * on the type of info card.
 */
@Composable
private fun borderColor(type: HuiInfoCardType): Color = when (type) {
    HuiInfoCardType.Info -> HuiTheme.colors.signal.info20
    HuiInfoCardType.Warning -> HuiTheme.colors.signal.warning20
    HuiInfoCardType.Success -> HuiTheme.colors.signal.success20
    HuiInfoCardType.Error -> HuiTheme.colors.signal.danger20
    // Reference uses the same color for border and background, so its border blends into the
    // surface.
    HuiInfoCardType.Reference -> HuiTheme.colors.background.onBackground10
    HuiInfoCardType.Highlight -> HuiTheme.colors.brand.brandAccent70
}

/**
 * Get the icon resource for the info card surface based
 * on the type of info card.
 */
private fun icon(type: HuiInfoCardType): Int? = when (type) {
    HuiInfoCardType.Info -> drawable.hui_ic_info_circle
    HuiInfoCardType.Warning -> drawable.hui_ic_exclamationmark_circle
    HuiInfoCardType.Success -> drawable.hui_ic_checkmark_circle_filled
    HuiInfoCardType.Error -> drawable.hui_ic_exclamationmark_triangle
    HuiInfoCardType.Reference -> drawable.hui_ic_book_circle
    HuiInfoCardType.Highlight -> null
}

/**
 * Get the content hint of the info card surface based
 * on the type of info card.
 */
@Composable
private fun contentHint(type: HuiInfoCardType): String? {
    return when (type) {
        HuiInfoCardType.Info -> stringResource(R.string.hui_info_text_element_a11y)
        HuiInfoCardType.Warning -> stringResource(R.string.hui_warning_text_element_a11y)
        HuiInfoCardType.Success -> stringResource(R.string.hui_success_text_element_a11y)
        HuiInfoCardType.Error -> stringResource(R.string.hui_danger_text_element_a11y)
        HuiInfoCardType.Reference -> stringResource(R.string.hui_dictionary_text_element_a11y)
        HuiInfoCardType.Highlight -> null
    }
}

/**
 * Renders one card for each type supplied by HuiInfoCardTypeProvider.
 */
@Preview
@Composable
fun HuiInfoCardType_Preview(
    @PreviewParameter(HuiInfoCardTypeProvider::class) type: HuiInfoCardType
) {
    HuiPreviewTheme(false) {
        HuiInfoCard(type = type) {
            Text(text = "Text")
        }
    }
}
