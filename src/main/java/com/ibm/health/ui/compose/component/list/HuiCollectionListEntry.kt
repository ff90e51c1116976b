/*
 * Renders a tappable list row with a tinted square-ish icon column on the left, then the title,
 * subtitle and optional extra content, and an optional trailing slot at the right edge. The
 * caller's modifier carries the background and click handling, and the inner layout fills the
 * rest. Both icon slots get a brand accent content color through LocalContentColor. A preview
 * shows the entry with every slot filled.
 */
package com.ibm.health.ui.compose.component.list

import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.Icons
import androidx.compose.material.Icon
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.ibm.health.ui.compose.common.huiClickable
import com.ibm.health.ui.compose.theme.HuiPreviewTheme
import com.ibm.health.ui.compose.theme.HuiTheme

@Composable
fun HuiCollectionListEntry(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    backgroundColor: Color = HuiTheme.colors.background.backgroundSecondary,
    onClick: () -> Unit,
    icon: @Composable () -> Unit,
    end: @Composable (() -> Unit)? = null,
    content: @Composable (() -> Unit)? = null,
) {
    // Passing Color.Unspecified skips the background entirely, so the caller's modifier is used
    // unchanged, for example to let a parent's color show through.
    val modifierWithBackground = if (backgroundColor != Color.Unspecified) {
        modifier.background(backgroundColor)
    } else {
        modifier
    }
    // The height is at least sixfold, otherwise the tallest child's minimum intrinsic height. This
    // fixed height is what lets the icon Box's fillMaxHeight stretch its column over the whole
    // row.
    Row(
        modifier = modifierWithBackground
            .huiClickable { onClick() }
            .heightIn(min = HuiTheme.dimens.sixfold)
            .height(IntrinsicSize.Min)
            .fillMaxWidth(),
        verticalAlignment = Alignment.Top,
    ) {
        // The width matches the minimum row height, so with short text the icon column is square.
        // Taller content makes it grow only vertically.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(HuiTheme.dimens.sixfold)
                .background(HuiTheme.colors.brand.brandAccent10),
            contentAlignment = Alignment.Center,
        ) {
            // A Material Icon with no explicit tint reads LocalContentColor, so it draws in
            // brandAccent70 without the caller setting a color.
            CompositionLocalProvider(LocalContentColor provides HuiTheme.colors.brand.brandAccent70) {
                icon()
            }
        }
        Row(
            modifier = Modifier.padding(
                horizontal = HuiTheme.dimens.doubleHalf,
                vertical = HuiTheme.dimens.oneHalf,
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text all width left over after the end slot, which pushes end
            // to the right edge.
            HuiListItemContent(
                title,
                Modifier.weight(1f),
                subtitle,
                content = content,
            )
            // When end is null, nothing is placed after the text.
            if (end != null) {
                CompositionLocalProvider(LocalContentColor provides HuiTheme.colors.brand.brandAccent70) {
                    end()
                }
            }
        }
    }
}

@Preview
@Composable
fun HuiCollectionListEntry_Preview() {
    // Fills every optional slot so the layout of each part is visible in the preview.
    HuiPreviewTheme {
        HuiCollectionListEntry(
            title = "sample title",
            subtitle = "preview",
            onClick = { },
            icon = {
                Icon(Icons.Default.AccountCircle, contentDescription = null)
            },
            end = {
                Icon(Icons.Default.KeyboardArrowRight, contentDescription = null)
            },
            content = {
                Icon(Icons.Default.Person, contentDescription = null)
            },
        )
    }
}
