/*
 * Renders an AnnotatedString through UrlClickableText or through Material Text, chosen by
 * text.hasLinks(). Text, modifier, style and onTextLayout reach whichever branch runs, so callers
 * get layout results either way.
 */
package com.ibm.health.ui.compose.component.text

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle

@Composable
fun LinkSupportingText(
    text: AnnotatedString,
    style: TextStyle,
    modifier: Modifier = Modifier,
    onClickOutside: (() -> Unit)? = null,
    parentInteractionSource: MutableInteractionSource? = null,
    onUrlClick: (String) -> Unit,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // When hasLinks() is false, onClickOutside, parentInteractionSource and onUrlClick are not
    // passed on and have no effect here.
    if (text.hasLinks()) {
        UrlClickableText(
            text = text,
            modifier = modifier,
            style = style,
            onClickOutside = onClickOutside,
            parentInteractionSource = parentInteractionSource,
            onUrlClick = onUrlClick,
            onTextLayout = onTextLayout,
        )
    } else {
        Text(
            text = text,
            modifier = modifier,
            style = style,
            onTextLayout = onTextLayout,
        )
    }
}
