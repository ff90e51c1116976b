package com.ibm.health.ui.compose.component.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.tooling.preview.PreviewLightDark

import com.ibm.health.ui.compose.theme.HuiPreviewTheme
import com.ibm.health.ui.compose.theme.HuiTheme
import com.ibm.health.ui.compose.utils.LocalTestMode

import kotlinx.coroutines.delay

const val defaultScaffoldIconAlpha: Float = 0.4f

/**
 * Scaffold component
 *
 * @param title title text value
 * @param modifier modifier to allow modifying HuiScaffold
 * @param titleTopView optional composable to render above the title
 * @param titleTopViewAlpha alpha to apply for composable above the title
 * @param leading leading composable to render start of HUINavigationHeader
 * @param end end composable to render end of HUINavigationHeader
 * @param subtitle an optional subtitle to add under title
 * @param content scaffold content
 */
@Composable
fun HuiScaffold(
    title: String,
    modifier: Modifier = Modifier,
    titleTopView: (@Composable () -> Unit)? = null,
    titleTopViewAlpha: Float = defaultScaffoldIconAlpha,
    leading: @Composable () -> Unit = {},
    end: (@Composable () -> Unit)? = null,
    subtitle: (@Composable () -> Unit)? = null,
    content: @Composable BoxScope.() -> Unit,
) {
    Column(
        modifier = modifier
            .background(HuiTheme.colors.background.backgroundPrimary)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        HuiNavigationHeader(
            leading = leading,
            end = end,
            modifier = Modifier.enableAccessibilityWithDelay(),
            title = {
                titleTopView?.let {
                    // Only the view above the title gets the alpha, 0.4 by default, not the
                    // leading or end slots.
                    Box(
                        modifier = Modifier.alpha(titleTopViewAlpha),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        it()
                    }
                }
            },
        )
        HuiHeaderContent(title = title, content = subtitle)
        // weight(1f) gives the content all the height left below the header and title.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.TopStart,
        ) {
            content()
        }
    }
}

@Composable
fun rememberEnableHeaderAccessibility(): State<Boolean> {
    // If in test mode, we don't want to add a delay
    val isTestModeEnabled = LocalTestMode.current
    // In test mode the state starts true, so the header is reachable at once. Otherwise it starts
    // false and is only ever switched to true.
    return remember {
        mutableStateOf(isTestModeEnabled)
    }.also { state ->
        LaunchedEffect(key1 = isTestModeEnabled) {
            // Sets the flag after 1000 ms. If the composable leaves composition before then, the
            // effect is cancelled and the flag stays false.
            if (isTestModeEnabled == false) {
                delay(1000)
                state.value = true
            }
        }
    }
}

/**
 * While the flag is false, the header's semantics, including its children's, are cleared and it is
 * marked invisible to accessibility services, so they skip it for about the first second.
 */
fun Modifier.enableAccessibilityWithDelay() = composed {
    val enableAccessibility by rememberEnableHeaderAccessibility()

    if (enableAccessibility) {
        this
    } else {
        this.clearAndSetSemantics {
            invisibleToUser()
        }
    }
}

@PreviewLightDark
@Composable
fun HuiScaffold_Preview() {
    HuiPreviewTheme {
    }
}
