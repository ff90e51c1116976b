/*
 * Shows two tappable action items side by side in one card, with a divider between them, inside
 * the shared header action card container. The row reports its measured size into remembered
 * state, and that height is fed back as the minimum height of both items and the height of the
 * divider. Each item then picks its own layout from the width it is given: wide items put the
 * title and icon on one line, and narrow items stack the icon above a centered title. The two
 * previews render the component at two widths so both layouts can be checked.
 */
package com.ibm.health.ui.compose.component.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.ibm.health.ui.compose.R
import com.ibm.health.ui.compose.common.huiClickable
import com.ibm.health.ui.compose.component.list.HuiHorizontalDivider
import com.ibm.health.ui.compose.theme.HuiPreviewTheme
import com.ibm.health.ui.compose.theme.HuiTheme
import com.ibm.health.ui.compose.utils.huiTestTag

@Composable
fun HuiHeaderDoubleActionCards(
    modifier: Modifier = Modifier,
    firstCard: HuiActionCardData,
    secondCard: HuiActionCardData
) {
    HuiHeaderActionCardContainer(modifier = modifier, backgroundFraction = 0.65f) {
        // Starts at zero, so on the first pass the minimum heights and the divider height are 0dp.
        // Once the row is measured, onSizeChanged writes the real size here, which triggers a
        // recomposition with that height.
        var currentSize by remember { mutableStateOf(IntSize.Zero) }
        Card(
            backgroundColor = HuiTheme.colors.background.backgroundSecondary,
            elevation = HuiTheme.dimens.half
        ) {
            // The size is taken from the row inside the card, so the recorded height covers both
            // items but not the card's own elevation.
            Row(
                modifier = Modifier.onSizeChanged { currentSize = it },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Both items get at least the measured row height so they stay equally tall
                val currentHeight = with(LocalDensity.current) {
                    currentSize.height.toDp()
                }
                // Both items use weight 1f, so the width left after the divider is split evenly
                // between them, whatever their titles are.
                HuiHeaderDoubleActionCardItem(
                    modifier = Modifier.weight(1f).heightIn(min = currentHeight),
                    testTag = "ActionCard1",
                    data = firstCard
                )
                // Uses the same measured height as the items, so the divider spans the full row
                // once the first measurement has arrived.
                HuiHorizontalDivider(modifier = Modifier.height(currentHeight))
                HuiHeaderDoubleActionCardItem(
                    modifier = Modifier.weight(1f).heightIn(min = currentHeight),
                    testTag = "ActionCard2",
                    data = secondCard
                )
            }
        }
    }
}

/**
 * Lays out one action item and chooses a horizontal or vertical arrangement from the width it has
 * available after its paddings.
 */
@Composable
internal fun HuiHeaderDoubleActionCardItem(
    modifier: Modifier,
    testTag: String,
    data: HuiActionCardData
) {
    // The outer half padding sits outside the clickable, so the focus and click area is inset from
    // the card edge. The inner padding sits inside it, so the tappable region extends around the
    // content.
    BoxWithConstraints(
        modifier = modifier
            .padding(HuiTheme.dimens.half)
            .huiTestTag(testTag)
            .huiClickable(role = Role.Button, keyboardFocusCornerRadius = HuiTheme.dimens.one, onClick = data.onClick)
            .padding(horizontal = HuiTheme.dimens.double, vertical = HuiTheme.dimens.oneHalf),
        contentAlignment = Alignment.Center
    ) {
        // Sets the default content colour and text style for everything in the item. The title
        // sets its own colour, and the icon slot is given a different content colour below.
        CompositionLocalProvider(LocalContentColor provides HuiTheme.colors.brand.brandBase, LocalTextStyle provides HuiTheme.typography.h7) {
            // For example, at the 350dp preview width each item gets at most about 175dp, so the
            // stacked column branch is used.
            if (maxWidth > 250.dp) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The weight lets the title take all the space the icon leaves, so a long
                    // title wraps instead of pushing the icon out of the row.
                    Text(
                        text = data.title,
                        color = HuiTheme.colors.background.onBackground100,
                        modifier = Modifier.weight(1f)
                    )

                    Spacer(Modifier.width(HuiTheme.dimens.one))

                    // The icon lambda reads this accent colour as its content colour, so an Icon
                    // without an explicit tint picks it up.
                    CompositionLocalProvider(LocalContentColor provides HuiTheme.colors.brand.brandAccent70) {
                        data.icon()
                    }
                }
            } else {
                // In the narrow layout the column fills the item width so that centered alignment
                // applies across the whole item.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CompositionLocalProvider(LocalContentColor provides HuiTheme.colors.brand.brandAccent70) {
                        data.icon()
                    }

                    Spacer(Modifier.height(HuiTheme.dimens.one))

                    Text(
                        text = data.title,
                        color = HuiTheme.colors.background.onBackground100,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}

/**
 * At this width each item stays under the 250dp threshold, so this preview shows the stacked
 * icon-over-title layout.
 */
@Preview(widthDp = 350)
@Composable
internal fun HuiHeaderDoubleActionCards_Preview_Small_Width() {
    HuiPreviewTheme(false) {
        HuiHeaderDoubleActionCards(
            firstCard = HuiActionCardData(
                title = "In just two minutes!",
                icon = { Icon(painterResource(R.drawable.ic_watsonhealth_flash_icon), contentDescription = null) },
                onClick = { }
            ),
            secondCard = HuiActionCardData(
                title = "On any device",
                icon = { Icon(painterResource(R.drawable.ic_watsonhealth_mobile_device_icon), contentDescription = null) },
                onClick = { }
            )
        )
    }
}

/**
 * Renders the same cards at twice the width, for comparison with the narrow layout.
 */
@Preview(widthDp = 700)
@Composable
internal fun HuiHeaderDoubleActionCards_Preview_Large_Width() {
    HuiPreviewTheme(false) {
        HuiHeaderDoubleActionCards(
            firstCard = HuiActionCardData(
                title = "In just two minutes!",
                icon = { Icon(painterResource(R.drawable.ic_watsonhealth_flash_icon), contentDescription = null) },
                onClick = { }
            ),
            secondCard = HuiActionCardData(
                title = "On any device!",
                icon = { Icon(painterResource(R.drawable.ic_watsonhealth_mobile_device_icon), contentDescription = null) },
                onClick = { }
            )
        )
    }
}
