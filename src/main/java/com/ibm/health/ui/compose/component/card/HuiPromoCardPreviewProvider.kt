/*
 * Supplies sample HuiPromoCardPreviewValues to Compose previews, one preview per entry, with
 * placeholder text from loremIpsumOf. The four entries step through the card's optional parts:
 * text only, then an icon with a dismiss action, then the same with a longer title, and last a
 * call-to-action label and handler.
 */
package com.ibm.health.ui.compose.component.card

import com.ibm.health.ui.compose.theme.HuiTheme
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.Icons
import androidx.compose.material.Icon
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.ibm.health.ui.compose.utils.loremIpsumOf

internal class HuiPromoCardPreviewProvider : PreviewParameterProvider<HuiPromoCardPreviewValues> {
    /**
     * Empty lambdas give an action that is present but does nothing when clicked, whereas null
     * leaves it unset.
     */
    override val values: Sequence<HuiPromoCardPreviewValues> = sequenceOf(
        HuiPromoCardPreviewValues(
            title = loremIpsumOf(4),
            subtitle = loremIpsumOf(20),
            cta = null,
            onDismiss = null
        ),
        HuiPromoCardPreviewValues(
            title = loremIpsumOf(4),
            subtitle = loremIpsumOf(20),
            icon = { HuiDefaultPromoIcon() },
            cta = null,
            onDismiss = { },
        ),
        HuiPromoCardPreviewValues(
            title = loremIpsumOf(8),
            subtitle = loremIpsumOf(20),
            icon = { HuiDefaultPromoIcon() },
            cta = null,
            onDismiss = { },
        ),
        HuiPromoCardPreviewValues(
            title = loremIpsumOf(4),
            subtitle = loremIpsumOf(20),
            icon = { HuiDefaultPromoIcon() },
            ctaLabel = loremIpsumOf(3),
            cta = { },
            onDismiss = { },
        ),
    )
}

/** The icon the promo card previews show. */
@Composable
internal fun HuiDefaultPromoIcon() {
    // The star has no contentDescription, and its tint comes from the theme's brand accent color.
    Icon(imageVector = Icons.Default.Star, contentDescription = null, tint = HuiTheme.colors.brand.brandAccent70)
}
