package com.ibm.health.ui.compose.component.header

import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.ibm.health.ui.compose.theme.HuiPreviewTheme
import com.ibm.health.ui.compose.theme.HuiTheme

/**
 * A scaffold to build a screen layout having a scroll-able body.
 *
 * @param title Headline to show as the page title.
 * @param modifier Apply optional modifier for this scaffold.
 * @param titleTopView Optional composable for slide animation on toolbar when list is scrolled.
 * @param titleTopViewAlpha Alpha of [titleTopView].
 * @param leading [HuiScaffoldContent] for leading of the toolbar.
 * @param end [HuiScaffoldContent] for end of the toolbar.
 * @param subtitle Optional subtitle to show below the [title].
 * @param content Main content of this scaffold.
 */
@Composable
@Suppress("LongParameterList")
fun HuiScrollableScaffold(
    title: String,
    modifier: Modifier = Modifier,
    titleTopView: (@Composable () -> Unit)? = null,
    titleTopViewAlpha: Float = 0.4f,
    leading: HuiScaffoldContent = { LeadingIconBack() },
    end: HuiScaffoldContent? = null,
    subtitle: HuiScaffoldContent? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    // One scroll state is shared by the header and the scrolling body, so the header can react to
    // how far the body has scrolled.
    val scrollState = rememberScrollState()

    Column(
        modifier = modifier.background(HuiTheme.colors.background.backgroundSecondary).fillMaxSize()
    ) {
        // The header sits outside the scrolling column, so it never scrolls.
        HuiNavigationHeader(
            modifier = Modifier.enableAccessibilityWithDelay(),
            title = {
                val density = LocalDensity.current
                // The title moves into the toolbar once the header title has been scrolled out of view.
                val shouldUseTopViewAsTitle =
                    scrollState.value > with(density) { HuiTheme.typography.h1.lineHeight.toPx() }

                HuiAnimatedHeaderTitle(shouldUseTopViewAsTitle, title, titleTopView, titleTopViewAlpha)
            },
            leading = leading,
            end = end
        )

        // weight(1f) gives the scrolling column only the height left below the fixed header, so
        // verticalScroll gets bounded constraints and the header stays pinned.
        Column(
            modifier = Modifier
                .verticalScroll(state = scrollState)
                .weight(1f)
        ) {
            // The large title scrolls with the body. Once more than one h1 line height has
            // scrolled away (for example 32sp at density 2 gives 64px), the toolbar title takes
            // over.
            HuiHeaderContent(title, content = subtitle)
            content()
        }
    }
}

@Composable
@Preview
fun HuiScrollableScaffold_Preview() {
    HuiPreviewTheme {
        Spacer(
            modifier = Modifier
                .height(12.dp)
                // To visualize the system bar background color.
                .background(HuiTheme.colors.icon.iconSuccess)
        )
        HuiScrollableScaffold(
            title = "Screen Title",
            titleTopView = { Text(text = "Screen Title") },
            leading = LeadingIconClose,
            content = {}
        )
    }
}
