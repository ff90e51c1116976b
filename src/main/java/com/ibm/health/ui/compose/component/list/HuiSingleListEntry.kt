/*
 * Renders one full-width list row. The caller's modifier gets an optional background and click
 * handling, then a minimum height, full width and padding. A Row then places the shared item
 * content, which fills the free width, and the optional trailing content after it. Taps are
 * handled only when the entry is enabled and has a callback.
 */
package com.ibm.health.ui.compose.component.list

import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.ibm.health.ui.compose.common.huiClickable
import com.ibm.health.ui.compose.theme.HuiPreviewTheme
import com.ibm.health.ui.compose.theme.HuiTheme

/**
 * Single list entry with content
 *
 * @param title Title
 * @param modifier Modifier
 * @param enabled If the item should be enabled
 * @param subtitle Optional subtitle
 * @param icon Optional leading icon
 * @param end Optional trailing content
 * @param backgroundColor Background color, none if unspecified
 * @param onClick Callback on click
 * @param content Optional additional composable content
 */
@Composable
fun HuiSingleListEntry(
    title: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    subtitle: String? = null,
    icon: (@Composable (() -> Unit))? = null,
    end: (@Composable (() -> Unit))? = null,
    backgroundColor: Color = HuiTheme.colors.background.backgroundSecondary,
    onClick: (() -> Unit)? = null,
    content: (@Composable (() -> Unit))? = null
) {

    // Background and click handling come before padding, so both the color and the touch target
    // cover the padded area. Color.Unspecified skips the background entirely.
    val entryModifier = modifier
        .let { if (backgroundColor != Color.Unspecified ) it.background(backgroundColor) else it }
        .let { listEntryModifier ->
            if (enabled && onClick != null) {
                listEntryModifier.huiClickable(onClick = onClick)
            } else {
                // A disabled entry or a missing callback leaves the modifier unchanged, so the row
                // gets no click handling at all.
                listEntryModifier
            }
        }
        .heightIn(min = HuiTheme.dimens.sixfold)
        .fillMaxWidth()
        .padding(horizontal = HuiTheme.dimens.doubleHalf, vertical = HuiTheme.dimens.oneHalf)

    Row(
        modifier = entryModifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight of 1 gives the item content all width left over after the trailing content,
        // which keeps that content at the right edge.
        HuiListItemContent(
            title = title,
            modifier = Modifier.weight(1F),
            subtitle = subtitle,
            icon = icon,
            enabled = enabled,
            content = content
        )
        if (end != null) {
            // Trailing content that sets no color of its own takes the brand accent, and only
            // inside this block.
            CompositionLocalProvider(
                LocalContentColor provides HuiTheme.colors.brand.brandAccent70
            ) {
                end()
            }
        }
    }
}

@Preview
@Composable
internal fun HuiSingleListEntry_Preview() {
    HuiPreviewTheme {

    }
}

@Preview
@Composable
internal fun HuiSingleListEntry_With_Icon_Preview() {
    HuiPreviewTheme {

    }
}

@Preview
@Composable
internal fun HuiSingleListEntry_Disabled() {
    HuiPreviewTheme {

    }
}
