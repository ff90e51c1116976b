/*
 * Shows a confirmation block made of an icon plus either a body text or a title with a subtitle,
 * laid out in one of two ways. The public HuiConfirm picks the layout from isCompactWidth() and
 * passes the result to HuiInternalConfirm. HuiInternalConfirm wraps the content in a Column for
 * portrait or a Row for landscape. InnerContent then emits the icon and text as siblings inside
 * that container, using the same isPortrait flag to choose spacing, padding and alignment. The two
 * previews call the internal function directly so that each layout can be forced.
 */
package com.ibm.health.ui.compose.component.confirm

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import com.ibm.health.ui.compose.common.isCompactWidth
import com.ibm.health.ui.compose.component.header.HuiSectionHeadline
import com.ibm.health.ui.compose.component.header.defaultHuiSectionHeadlineContentPadding
import com.ibm.health.ui.compose.theme.HuiPreviewTheme
import com.ibm.health.ui.compose.theme.HuiTheme
import com.ibm.health.ui.compose.theme.light

@Composable
private fun HuiInternalConfirm(
    modifier: Modifier = Modifier,
    contentMode: HuiConfirmContentMode,
    @DrawableRes iconRes: Int,
    contentDescription: String? = null,
    iconHeight: Dp? = null,
    isPortrait: Boolean,
) {
    // In portrait the Column adds fillMaxWidth to the caller's modifier so the centred content
    // spans the full width, while the landscape Row uses the modifier exactly as given.
    if (isPortrait) {
        // portrait mode
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Both branches make the same call, so InnerContent's children are stacked by the
            // Column here or placed side by side by the Row below.
            InnerContent(
                contentMode = contentMode,
                iconRes = iconRes,
                contentDescription = contentDescription,
                iconHeight = iconHeight,
                isPortrait = isPortrait,
            )
        }
    } else {
        // landscape mode
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            InnerContent(
                contentMode = contentMode,
                iconRes = iconRes,
                contentDescription = contentDescription,
                iconHeight = iconHeight,
                isPortrait = isPortrait,
            )
        }
    }
}

/**
 * Confirm
 *
 * @param modifier The modifier to apply to this layout.
 * @param contentMode The content shown next to the icon.
 * @param iconRes The res int for icon.
 * @param contentDescription Text used by accessibility services to describe what this icon
 * represents. This should always be provided unless this icon is used for decorative purposes, and
 * does not represent a meaningful action that a user can take. This text should be localized.
 * @param iconHeight The height for icon.
 */
@Composable
fun HuiConfirm(
    modifier: Modifier = Modifier,
    contentMode: HuiConfirmContentMode,
    @DrawableRes iconRes: Int,
    contentDescription: String? = null,
    iconHeight: Dp? = null,
) {
    // Portrait layout is chosen whenever isCompactWidth() returns true and landscape otherwise, so
    // callers cannot pick the layout themselves.
    HuiInternalConfirm(
        modifier = modifier,
        contentMode = contentMode,
        iconRes = iconRes,
        contentDescription = contentDescription,
        iconHeight = iconHeight,
        isPortrait = isCompactWidth()
    )
}

/**
 * InnerContent adds no container of its own, so it must be called inside the Column or Row that
 * HuiInternalConfirm provides, and it must receive the same isPortrait value that chose that
 * container.
 */
@Composable
private fun InnerContent(
    contentMode: HuiConfirmContentMode,
    @DrawableRes iconRes: Int,
    contentDescription: String? = null,
    iconHeight: Dp? = null,
    isPortrait: Boolean,
) {
    // icon
    val iconModifier = iconHeight?.let { iconSize -> Modifier.height(iconSize) } ?: Modifier
    // When iconHeight is null the image gets a plain Modifier and keeps its intrinsic size;
    // otherwise only its height is fixed.
    Image(
        painter = painterResource(id = iconRes),
        contentDescription = contentDescription,
        modifier = iconModifier,
    )

    // Only the landscape Row needs a horizontal gap between icon and text, because in portrait the
    // vertical gap comes from the top padding on the text or headline.
    if (!isPortrait) {
        Spacer(Modifier.width(HuiTheme.dimens.defaultContentPadding))
    }

    // Text mode draws body1 text capped at 10 lines, centred with sixfold top padding in portrait
    // and start-aligned without that padding in landscape; a mode that is neither Text nor Title
    // shows only the icon.
    if (contentMode is HuiConfirmContentMode.Text) {
        // text body
        Text(
            text = contentMode.value,
            modifier = Modifier
                .then(if (isPortrait) Modifier.padding(top = HuiTheme.dimens.sixfold) else Modifier)
                .fillMaxWidth(),
            color = HuiTheme.colors.background.onBackground100,
            textAlign = if (isPortrait) TextAlign.Center else TextAlign.Start,
            maxLines = 10,
            style = HuiTheme.typography.body1,
        )
    } else if (contentMode is HuiConfirmContentMode.Title) {
        // The headline and subtitle get their own Column so they stay stacked even when the parent
        // is the landscape Row.
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = if (isPortrait) Alignment.CenterHorizontally else Alignment.Start,
        ) {
            // title group
            HuiSectionHeadline(
                modifier = Modifier.padding(
                    if (isPortrait) {
                        defaultHuiSectionHeadlineContentPadding()
                    } else {
                        // In landscape the start and end padding are zeroed so the headline lines
                        // up at the same start edge as the subtitle next to the icon.
                        defaultHuiSectionHeadlineContentPadding(
                            paddingStart = HuiTheme.dimens.zero,
                            paddingEnd = HuiTheme.dimens.zero,
                        )
                    },
                ),
                text = contentMode.title,
                textAlign = if (isPortrait) TextAlign.Center else TextAlign.Start,
                maxLines = 10,
            )
            // Unlike the headline, the subtitle sets no maxLines and can grow without a line
            // limit.
            Text(
                modifier = Modifier
                    .padding(top = HuiTheme.dimens.one)
                    .fillMaxWidth(),
                text = contentMode.subTitle,
                textAlign = if (isPortrait) TextAlign.Center else TextAlign.Start,
                style = HuiTheme.typography.body2.light(),
            )
        }
    }
}

/**
 * Renders one portrait preview for each content mode supplied by ContentModePreviewProvider.
 */
@Preview
@Composable
fun HuiConfirm_Preview(
    @PreviewParameter(ContentModePreviewProvider::class)
    contentMode: HuiConfirmContentMode,
) {
    HuiPreviewTheme {
        // Uses a fixed icon id and a twentyfold icon height so the preview does not depend on
        // screen width.
        HuiInternalConfirm(
            contentMode = contentMode,
            iconRes = 17301561,
            iconHeight = HuiTheme.dimens.twentyfold,
            isPortrait = true
        )
    }
}

/**
 * Renders the same content modes with the Row layout forced by passing isPortrait = false.
 */
@Preview
@Composable
fun HuiConfirm_Preview_Landscape(
    @PreviewParameter(ContentModePreviewProvider::class)
    contentMode: HuiConfirmContentMode,
) {
    HuiPreviewTheme {
        HuiInternalConfirm(
            contentMode = contentMode,
            iconRes = 17301561,
            iconHeight = HuiTheme.dimens.twentyfold,
            isPortrait = false
        )
    }
}
