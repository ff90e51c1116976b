/*
 * Renders an integer counter as centred text on a rounded danger-coloured background, sized and
 * padded from dimension resources.
 */
package com.ibm.health.ui.compose.component.supplementaries

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ibm.health.ui.compose.theme.HuiTheme
import com.ibm.ibmhealth_ui_common.R

/**
 * The counter is shown through toString, so zero and negative values appear as digits; for
 * example, -3 shows "-3".
 */
@Composable
fun HuiBadge(modifier: Modifier = Modifier, counter: Int = 0) {
    // The background is applied before defaultMinSize and padding, so the rounded shape covers the
    // padded area and at least the minimum width.
    Text(
        text = counter.toString(), modifier = modifier
            .background(
                color = HuiTheme.colors.signal.danger, shape = RoundedCornerShape(15.dp)
            )
            .defaultMinSize(minWidth = dimensionResource(R.dimen.ega_hui_filter_button_badge_size))
            .padding(dimensionResource(R.dimen.ega_hui_filter_button_badge_padding_bottom)), color = HuiTheme.colors.brand.onBrandBase,
        // The dimension's dp value is used directly as the sp font size
        fontSize = dimensionResource(R.dimen.ega_badge_text_size).value.sp, textAlign = TextAlign.Center
    )
}
