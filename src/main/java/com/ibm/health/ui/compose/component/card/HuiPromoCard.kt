/*
 * Renders a promotional card in the Hui theme with a title row, a divider, a subtitle and an
 * optional centred action button. A single width, chosen by whether an icon is supplied, is used
 * both for the icon column and for the start padding of the divider and subtitle, so those line up
 * with the title. Optional parts appear only when their callbacks or slot are non-null. The
 * preview composable feeds sample values from a parameter provider into the card.
 */
package com.ibm.health.ui.compose.component.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.ibm.health.ui.compose.component.button.HuiButton
import com.ibm.health.ui.compose.component.button.HuiCloseButton
import com.ibm.health.ui.compose.component.list.HuiDivider
import com.ibm.health.ui.compose.theme.HuiPreviewTheme
import com.ibm.health.ui.compose.theme.HuiTheme
import com.ibm.health.ui.compose.utils.ProvideParentTestTag
import com.ibm.health.ui.compose.utils.huiTestTag

/**
 * A card with an optional icon, a title, a subtitle, an optional call-to-action button
 * and an optional dismiss button.
 */
@Composable
fun HuiPromoCard(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    testTag: String,
    icon: @Composable() (() -> Unit)? = null,
    ctaLabel: String? = null,
    onCta: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
) {
    // With an icon the column uses the sevenfold dimension, otherwise doubleHalf; the same value
    // later indents the divider and subtitle so they start where the title text starts.
    val contentPadding = if (icon != null) HuiTheme.dimens.sevenfold else HuiTheme.dimens.doubleHalf

    // The whole card is composed inside ProvideParentTestTag with the caller's testTag, and the
    // "Close" and "Action" tags below are applied within that scope.
    ProvideParentTestTag(tag = testTag) {
        Card(
            modifier = modifier,
            shape = HuiTheme.shapes.small,
            backgroundColor = HuiTheme.colors.background.backgroundSecondary,
            elevation = HuiTheme.dimens.half,
        ) {
            Column {
                // Only the title row gets brandAccent70 as content colour, so the icon and close
                // button inherit it, while the title sets its own colour and the subtitle below
                // keeps the surrounding default.
                CompositionLocalProvider(LocalContentColor provides HuiTheme.colors.brand.brandAccent70) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The box is composed even when icon is null, so the title keeps the same
                        // indent as the divider and subtitle in both layouts.
                        Box(
                            modifier = Modifier
                                .width(contentPadding)
                                .padding(top = HuiTheme.dimens.oneHalf),
                            contentAlignment = Alignment.TopCenter
                        ) {
                            icon?.invoke()
                        }
                        // The heading semantics mark the title for accessibility services, and
                        // weight(1f) gives it all remaining row width, pushing the close button to
                        // the end.
                        Text(
                            modifier = Modifier
                                .semantics { heading() }
                                .padding(vertical = HuiTheme.dimens.oneHalf)
                                .weight(1f),
                            text = title,
                            color = HuiTheme.colors.background.onBackground100,
                            style = HuiTheme.typography.h5,
                        )
                        // The close button is added only when a dismiss callback is given; without
                        // it the title extends to the card's edge.
                        if (onDismiss != null) {
                            HuiCloseButton(
                                modifier = Modifier.huiTestTag("Close"),
                                onClick = onDismiss
                            )
                        }
                    }
                }
                HuiDivider(Modifier.padding(start = contentPadding))
                Text(
                    modifier = Modifier.padding(
                        start = contentPadding,
                        top = HuiTheme.dimens.one,
                        end = HuiTheme.dimens.one,
                        bottom = HuiTheme.dimens.double,
                    ),
                    text = subtitle,
                    style = HuiTheme.typography.support,
                )
                // The action button is shown only when onCta is non-null; ctaLabel alone never
                // produces a button.
                if (onCta != null) {
                    HuiButton.Secondary(
                        label = ctaLabel ?: "",
                        modifier = Modifier.huiTestTag("Action")
                            .align(Alignment.CenterHorizontally)
                            .padding(bottom = HuiTheme.dimens.one),
                        onClick = onCta,
                    )
                }
            }
        }
    }
}

/**
 * Composes one card per entry from HuiPromoCardPreviewProvider inside the preview theme, using the
 * fixed test tag "Test".
 */
@Preview
@Composable
internal fun HuiPromoCard_Preview(
    @PreviewParameter(HuiPromoCardPreviewProvider::class) values: HuiPromoCardPreviewValues,
) {
    HuiPreviewTheme {
        HuiPromoCard(
            title = values.title,
            subtitle = values.subtitle,
            testTag = "Test",
            icon = values.icon,
            ctaLabel = values.ctaLabel,
            onCta = values.cta,
            onDismiss = values.onDismiss,
        )
    }
}
