/*
 * Renders a clickable text label with an optional count badge layered over its top-end corner,
 * shown only for positive counts. The preview shows it inside the preview theme with a counter of
 * one.
 */
package com.ibm.health.ui.compose.component.button

import com.ibm.health.ui.compose.theme.HuiPreviewTheme
import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.tooling.preview.Preview
import com.ibm.health.ui.compose.common.huiClickable
import com.ibm.health.ui.compose.component.supplementaries.HuiBadge
import com.ibm.health.ui.compose.theme.HuiTheme
import com.ibm.health.ui.compose.utils.huiTestTag
import com.ibm.ibmhealth_ui_common.R

@Composable
fun HuiFilterButton(
    modifier: Modifier = Modifier,
    text: String,
    textColor: Color = HuiTheme.colors.brand.brandAccent70,
    contentDescription: String = "",
    counter: Int = 0,
    onClickLabel: String? = null,
    onClick: () -> Unit
) {
    // The Box sizes to the padded text, and the badge is overlaid inside the same bounds through
    // its own TopEnd alignment.
    Box(
        modifier = modifier
            .huiTestTag("Filter")
            .wrapContentSize()
            .huiClickable(onClickLabel = onClickLabel, onClick = onClick)
            .clearAndSetSemantics {
                // clearAndSetSemantics drops the semantics of the Text and badge children, so
                // assistive services announce only this button role and contentDescription, not
                // the visible text or count.
                role = Role.Button
                this.contentDescription = contentDescription
            },
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = text,
            modifier = Modifier
                .wrapContentSize()
                .padding(dimensionResource(R.dimen.ega_hui_filter_button_text_margin_end)),
            style = HuiTheme.typography.h6.copy(color = textColor),
        )
        // A zero or negative counter renders no badge at all.
        if (counter > 0) {
            HuiBadge(
                modifier = Modifier
                    .align(Alignment.TopEnd),
                counter = counter
            )
        }
    }
}

@VisibleForTesting(otherwise = VisibleForTesting.NONE)
@Preview
@Composable
fun HuiFilterButton_Preview() {
    HuiPreviewTheme {
        HuiFilterButton(
            text = "Filter",
            textColor = HuiTheme.colors.brand.brandAccent80,
            counter = 1,
            contentDescription = "Filter",
            onClick = {}
        )
    }
}
