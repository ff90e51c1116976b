package com.ibm.health.ui.compose.component.header

import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.ibm.health.ui.compose.extensions.defaultHorizontalPadding
import com.ibm.health.ui.compose.theme.HuiPreviewTheme
import com.ibm.health.ui.compose.theme.HuiTheme

@Composable
fun HuiHeaderContent(
    title: String,
    modifier: Modifier = Modifier,
    end: @Composable (() -> Unit)? = null,
    content: @Composable (() -> Unit)? = null
) {
    // We need to change the default content color for all children of the header
    CompositionLocalProvider(LocalContentColor provides HuiTheme.colors.brand.onBrandBase) {
        Column(
            modifier = modifier
                .background(HuiTheme.colors.brand.brandBase)
                .fillMaxWidth()
                .padding(bottom = HuiTheme.dimens.triple)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Marking the title as a heading lets accessibility services jump to it.
                Text(
                    text = title,
                    modifier = Modifier
                        .defaultHorizontalPadding()
                        .semantics { heading() },
                    style = HuiTheme.typography.h2
                )
                // The weighted spacer takes all leftover width, pushing `end` to the trailing edge
                // while the title keeps its natural width.
                Spacer(Modifier.weight(1f))
                end?.invoke()
            }
            // The padded Column and its text style are only emitted when content is given, so a
            // title-only header ends right after the Row.
            content?.run {
                Column(
                    modifier = Modifier.defaultHorizontalPadding(),
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(Modifier.height(8.dp))
                    // Text inside content defaults to body2 unless it sets its own style.
                    CompositionLocalProvider(LocalTextStyle provides HuiTheme.typography.body2) {
                        // Inside the Column, plain `this` is the ColumnScope, so the label is needed to
                        // call the content lambda itself.
                        this@run.invoke()
                    }
                    Spacer(Modifier.height(8.dp))
                }
            }
        }
    }
}

@Preview
@Composable
fun HuiNavigationContent_Preview() {
    HuiPreviewTheme {
        HuiHeaderContent(
            title = "Title",
            end = {
                HuiLabel("End")
            },
            content = {
                HuiSupportText("Support Text")
            }
        )
    }
}

/** A short label in a header, e.g. in its end slot. */
@Composable
fun HuiLabel(text: String, modifier: Modifier = Modifier) {
    Text(text = text, style = HuiTheme.typography.indicator, modifier = modifier)
}

/** A supporting line of text below a header's title. */
@Composable
fun HuiSupportText(text: String, modifier: Modifier = Modifier) {
    Text(text = text, style = HuiTheme.typography.support, modifier = modifier)
}
