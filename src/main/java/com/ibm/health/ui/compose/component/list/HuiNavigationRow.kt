package com.ibm.health.ui.compose.component.list

import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role

import com.ibm.health.ui.compose.common.huiClickable
import com.ibm.health.ui.compose.extensions.defaultContentPadding
import com.ibm.health.ui.compose.theme.HuiPreviewTheme
import com.ibm.health.ui.compose.theme.HuiTheme
import com.ibm.ibmhealth_ui_common.R

/**
 * A Hui list navigation row
 *
 * @param title the title of the list item.
 * @param modifier [Modifier] to apply to this row.
 * @param subtitle the subtitle of the list item.
 * @param icon the leading icon of the list item.
 * @param onClick the click listener.
 * @param backgroundColor the background color of the list item
 * @param end composable to draw at the end of the row.
 * @param content additional content of the list item.
 *
 */
@Composable
fun HuiNavigationRow(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    icon: (@Composable () -> Unit)? = null,
    onClick: () -> Unit,
    backgroundColor: Color = HuiTheme.colors.background.backgroundSecondary,
    end: (@Composable () -> Unit)? = { Icon(Icons.Default.KeyboardArrowRight, contentDescription = null) },
    content: (@Composable () -> Unit)? = null
) {
    val moreDetails = stringResource(id = R.string.hui_more_details_a11y_android)
    var backgroundModifier = modifier
    // Color.Unspecified skips the background modifier, so the row shows whatever lies behind it.
    if (backgroundColor != Color.Unspecified) {
        backgroundModifier = backgroundModifier.background(backgroundColor)
    }
    // The wrapper lambda is rebuilt only when onClick changes, so the click modifier gets the same
    // instance across recompositions.
    val onClickCallback = remember(onClick) { { onClick() } }

    // Background comes before the click modifier, and padding after it. The ripple draws over the
    // background, and the padded area is still clickable.
    Row(
        modifier = backgroundModifier
            .huiClickable(onClick = onClickCallback, role = Role.Button, onClickLabel = moreDetails)
            .heightIn(min = HuiTheme.dimens.sixfold)
            .fillMaxWidth()
            .defaultContentPadding(top = HuiTheme.dimens.oneHalf, bottom = HuiTheme.dimens.oneHalf),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 makes the text take all remaining width, which pins end to the trailing edge.
        HuiListItemContent(
            title = title,
            modifier = Modifier.weight(1f),
            subtitle = subtitle,
            icon = icon,
            content = content
        )
        // Passing null for end removes the trailing arrow entirely.
        end?.let {
            // The default arrow Icon takes its tint from LocalContentColor, so it draws in the
            // brand accent.
            CompositionLocalProvider(
                LocalContentColor provides HuiTheme.colors.brand.brandAccent70
            ) { end() }
        }
    }
}

@Preview
@Composable
fun HuiNavigationRow_Preview() {
    HuiPreviewTheme {
        HuiNavigationRow(title = "Title", subtitle = "Subtitle", onClick = {})
    }
}
