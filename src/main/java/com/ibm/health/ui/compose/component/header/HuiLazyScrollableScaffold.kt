/*
 * Builds a full-size screen with a navigation header above a lazy list, and one LazyListState
 * drives both. The list's first item holds the large title and the optional subtitle, and the
 * caller's items follow it. The header reads the scroll position from the shared state and passes
 * showTitle as true once the list is past its first item, or has scrolled it by more than one h1
 * line height. A preview renders the scaffold with an empty list.
 */
package com.ibm.health.ui.compose.component.header

import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.semantics

import com.ibm.health.ui.compose.theme.HuiPreviewTheme
import com.ibm.health.ui.compose.theme.HuiTheme

/**
 * Lazy scrollable scaffold
 *
 * Scaffold that provides a list interface for underlying content. It has a header
 * with title, leading and end icons.
 */

@Composable
fun HuiLazyScrollableScaffold(
    title: String,
    modifier: Modifier = Modifier,
    titleIcon: (@Composable () -> Unit)? = null,
    titleIconAlpha: Float = 0.4f,
    leading: @Composable () -> Unit = {},
    end: @Composable (() -> Unit)? = null,
    subtitle: @Composable (() -> Unit)? = null,
    content: LazyListScope.() -> Unit,
) {
    // The header and the list share this state so the header can react to scrolling, and
    // remembering it keeps the position across recompositions.
    val lazyListState = rememberLazyListState()

    Column(
        modifier
            .background(HuiTheme.colors.background.backgroundSecondary)
            .fillMaxSize()
    ) {
        HuiNavigationHeader(
            Modifier.enableAccessibilityWithDelay(),
            title = {
                val density = LocalDensity.current

                val isScrolledContent = lazyListState.firstVisibleItemIndex > 0 ||
                        lazyListState.firstVisibleItemScrollOffset > with(density) {
                    // The scroll offset is in pixels, so the h1 line height is converted with the
                    // current density first. At density 2 and a 32sp line height with font scale
                    // 1, the threshold is 64 px.
                    HuiTheme.typography.h1.lineHeight.toPx()
                }

                HuiAnimatedHeaderTitle(
                    showTitle = isScrolledContent,
                    title = title,
                    titleTopView = titleIcon,
                    titleTopViewAlpha = titleIconAlpha
                )
            },
            leading = leading,
            end = end
        )
        // weight(1f) gives the list all the height left below the header.
        LazyColumn(
            Modifier
                .weight(1f)
                // Disable semantic collection info for the list
                .semantics { collectionInfo = CollectionInfo(0, 0) },
            state = lazyListState
        ) {
            item {
                Column {
                    HuiHeaderContent(title, content = subtitle)
                }
            }
            // The caller's items start at index 1, and reaching that index always shows the header
            // title.
            content()
        }
    }
}

@Preview
@Composable
fun HuiLazyScrollableScaffold_Preview() {
    HuiPreviewTheme {
        HuiLazyScrollableScaffold(title = "Title") {}
    }
}
