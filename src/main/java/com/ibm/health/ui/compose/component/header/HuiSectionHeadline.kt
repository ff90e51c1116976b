package com.ibm.health.ui.compose.component.header

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import com.ibm.health.ui.compose.theme.HuiTheme

/** The headline of a section, read out as a heading. */
@Composable
fun HuiSectionHeadline(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    maxLines: Int = Int.MAX_VALUE,
) {
    Text(
        text = text,
        modifier = modifier.semantics { heading() },
        style = HuiTheme.typography.h3,
        textAlign = textAlign,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
    )
}

/** The padding around a [HuiSectionHeadline]: the content padding at the sides, some space above and below. */
@Composable
fun defaultHuiSectionHeadlineContentPadding(
    paddingStart: Dp = HuiTheme.dimens.defaultContentPadding,
    paddingEnd: Dp = HuiTheme.dimens.defaultContentPadding,
): PaddingValues = PaddingValues(
    start = paddingStart,
    top = HuiTheme.dimens.triple,
    end = paddingEnd,
    bottom = HuiTheme.dimens.double,
)
