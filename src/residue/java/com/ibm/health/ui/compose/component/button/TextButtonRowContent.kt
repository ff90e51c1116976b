/*
 * Fills a button's row slot. Inside the RowScope it provides textStyle as LocalTextStyle, then
 * draws HuiButton.Content with the label, alignment, optional icons and padding.
 */
package com.ibm.health.ui.compose.component.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

class TextButtonRowContent(
    private val textStyle: TextStyle,
    private val label: String,
    private val textAlign: TextAlign,
    private val iconStart: (@Composable () -> Unit)?,
    private val iconEnd: (@Composable () -> Unit)?,
    private val contentPadding: PaddingValues
) : @Composable RowScope.() -> Unit {

    @Composable
    override fun RowScope.invoke() {
        // Material Text reads LocalTextStyle, so text inside Content that has no style of its own
        // uses this one, but only within this block.
        CompositionLocalProvider(
            LocalTextStyle provides textStyle
        ) {
            // Start and end icons go to the left and right slots exactly as given, with no swap
            // here for right-to-left layouts.
            HuiButton.Content(
                label = label,
                textAlign = textAlign,
                iconLeft = iconStart,
                iconRight = iconEnd,
                contentPadding = contentPadding
            )
        }
    }
}
