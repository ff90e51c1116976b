package com.ibm.health.ui.compose.extensions

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ibm.health.ui.compose.common.isCompactHeight
import com.ibm.health.ui.compose.common.isCompactWidth
import com.ibm.health.ui.compose.theme.HuiTheme
import kotlin.ranges.coerceAtLeast

/**
 * Applies [block] to this modifier if [condition] is `true`
 * Otherwise returns this modifier as-is.
 */
inline fun Modifier.applyIf(condition: Boolean, block: Modifier.() -> Modifier) =
    if (condition) block() else this

/**
 * Applies the [modifier] to this modifier if [condition] is `true`
 * Otherwise returns this modifier as-is.
 */
fun Modifier.applyIf(condition: Boolean, modifier: Modifier) =
    if (condition) then(modifier) else this

/**
 * composed is needed because the padding values are read from the theme and window size, which
 * only a composition can supply.
 */
fun Modifier.defaultContentPadding(
    start: Dp? = null,
    top: Dp? = null,
    end: Dp? = null,
    bottom: Dp = 0.dp
): Modifier = composed { padding(com.ibm.health.ui.compose.extensions.defaultContentPadding(start, top, end, bottom)) }

fun Modifier.defaultContentBorderPadding(
    start: Dp? = null,
    top: Dp? = null,
    end: Dp? = null,
    bottom: Dp = 0.dp
): Modifier = composed { padding(com.ibm.health.ui.compose.extensions.defaultContentBorderPadding(start, top, end, bottom)) }

/**
 * With a zero border width nothing is subtracted, so this gives the plain default padding.
 */
@Composable
fun defaultContentPadding(
    start: Dp? = null,
    top: Dp? = null,
    end: Dp? = null,
    bottom: Dp = 0.dp
) = defaultContentBorderPadding(start, top, end, bottom, borderWidth = 0.dp)

@Composable
fun defaultContentBorderPadding(
    start: Dp? = null,
    top: Dp? = null,
    end: Dp? = null,
    bottom: Dp = 0.dp,
    borderWidth: Dp = HuiTheme.dimens.defaultBorderWidth
): PaddingValues {
    // Start and end share one horizontal default when not given. A null side means use the
    // default, while an explicit 0.dp is kept.
    val defaultHorizontalPadding = defaultHorizontalPadding()
    val startPadding = start ?: defaultHorizontalPadding
    val topPadding = top ?: defaultTopPadding()
    val endPadding = end ?: defaultHorizontalPadding

    // The border width comes off every side so that children sit at the same distance as in a
    // borderless parent. Results are clamped at zero, so 16.dp with a 1.dp border gives 15.dp,
    // while the 0.dp bottom default stays 0.dp.
    return PaddingValues(
        start = (startPadding - borderWidth).coerceAtLeast(0.dp),
        top = (topPadding - borderWidth).coerceAtLeast(0.dp),
        end = (endPadding - borderWidth).coerceAtLeast(0.dp),
        bottom = (bottom - borderWidth).coerceAtLeast(0.dp)
    )
}

/**
 * Screen width picks the horizontal default, while screen height picks the top default below.
 */
@Composable
fun defaultHorizontalPadding() = if (isCompactWidth()) {
    HuiTheme.dimens.defaultContentPadding
} else {
    HuiTheme.dimens.defaultContentPaddingLarge
}

@Composable
fun defaultTopPadding() = if (isCompactHeight()) {
    HuiTheme.dimens.eightfold
} else {
    HuiTheme.dimens.tenfold
}

/**
 * Applies default horizontal content padding to this modifier.
 *
 * Padding is determined based on available screen width. For compact screens,
 * [defaultContentPadding] is used, otherwise [defaultContentPaddingLarge] is used.
 */
fun Modifier.defaultHorizontalPadding() =
    defaultContentPadding(top = 0.dp, bottom = 0.dp)

/**
 * Applies default horizontal content border padding to this modifier.
 *
 * Padding is determined based on available screen width. For compact screens, [defaultContentPadding]
 * is used, otherwise [defaultContentPaddingLarge] is used.
 *
 * One exception is [Dimens.defaultBorderWidth] which is subtracted from the final padding value.
 * This ensures that [contentPadding] can be used on containers with borders without changing the spacing between the
 * borders and the children. Additionally provides a visual alignment between elements that are children of a parent
 * with a border and elements that are children of a parent without a border.
 */
fun Modifier.defaultHorizontalBorderPadding() =
    defaultContentBorderPadding(top = 0.dp, bottom = 0.dp)

/** Applies [modifier] to this modifier only when [condition] holds. */
@Composable
fun Modifier.conditional(condition: Boolean, modifier: @Composable Modifier.() -> Modifier): Modifier =
    if (condition) then(Modifier.modifier()) else this
