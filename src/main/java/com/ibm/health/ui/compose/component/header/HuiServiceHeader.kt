/*
 * Renders a full-width header on the brand base color with triple top padding by delegating to
 * HuiHeaderContent, passing the optional subtitle as that header's content slot, plus a title-only
 * preview.
 */
package com.ibm.health.ui.compose.component.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.ibm.health.ui.compose.theme.HuiPreviewTheme
import com.ibm.health.ui.compose.theme.HuiTheme

@Composable
fun HuiServiceHeader(
    title: String,
    modifier: Modifier = Modifier,
    end: @Composable (() -> Unit)? = null,
    subtitle: @Composable (() -> Unit)? = null,
) {
    // The caller's modifier comes first; background is applied before the top padding so the brand
    // color also fills the padded area.
    HuiHeaderContent(
        title = title,
        modifier = modifier
            .fillMaxWidth()
            .background(HuiTheme.colors.brand.brandBase)
            .padding(top = HuiTheme.dimens.triple),
        end = end,
        content = subtitle
    )
}

@Preview
@Composable
fun HuiServiceHeader_Preview() {
    HuiPreviewTheme {
        // Shows the header with only a title, without end or subtitle slots.
        HuiServiceHeader(
            modifier = Modifier.fillMaxWidth(),
            title = "Ich habe"
        )
    }
}
