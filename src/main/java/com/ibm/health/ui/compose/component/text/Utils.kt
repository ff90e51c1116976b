package com.ibm.health.ui.compose.component.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.VerbatimTtsAnnotation
import androidx.compose.ui.text.buildAnnotatedString

/**
 * Get the ascent of the given line.
 *
 * If the index is out of bounds, it will return the ascent of the last line.
 */
internal fun TextLayoutResult.getLineAscent(line: Int): Float {
    // the ascent is approximated as the line bottom minus the font size
    return getLineBottom(line.coerceAtMost(lineCount - 1)) -
        with(layoutInput.density) { layoutInput.style.fontSize.toPx() }
}

/**
 * Get the baseline of the given line.
 *
 * If the index is out of bounds, it will return the baseline of the last line.
 */
internal fun TextLayoutResult.getLineBaseLine(line: Int): Float {
    // Every line after the first is assumed to be exactly one style line height lower. Example:
    // firstBaseline 20px with a 24px line height puts line 2 at 20 + 2 * 24 = 68px.
    return firstBaseline +
        line.coerceAtMost(lineCount - 1) * with(layoutInput.density) { layoutInput.style.lineHeight.toPx() }
}

/**
 * Get the descent of the given line.
 */
internal fun TextLayoutResult.getLineDescent(line: Int): Float {
    // Clamping only applies above, so a negative index is passed on unchanged.
    val i = line.coerceAtMost(lineCount - 1)
    val ascent = with(layoutInput.density) { layoutInput.style.fontSize.toPx() }
    return getLineBottom(i) - (getLineBaseLine(i) - ascent - getLineTop(i))
}

@Composable
fun verbatimString(text: String): AnnotatedString {
    return buildAnnotatedString {
        // The annotation asks text-to-speech to read the whole string verbatim, and pop() ends its
        // span.
        pushTtsAnnotation(VerbatimTtsAnnotation(text))
        append(text)
        pop()
    }
}
