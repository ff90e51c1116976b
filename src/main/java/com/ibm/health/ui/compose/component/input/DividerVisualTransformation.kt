package com.ibm.health.ui.compose.component.input

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import com.ibm.health.ui.compose.theme.HuiColors

/**
 * Visual transformation is the mapping from the raw string to the formatted string
 * Here the offset needs to be adapted with the dividers existing before a given caret position
 * @param dividerAfterPositions List of indexes where a rendered divider should appear
 * @param divider String to use as divider (e.g. '/')
 * @param inputFormat The input format
 * @param colors optional colors
 * @param addInputFormatSuffix Whether to append the [inputFormat] with leftover/missing characters
 * colored with the onBackground70 color of [colors] after the input characters and the following
 * divider(s).
 */
internal class DividerVisualTransformation(
    private val dividerAfterPositions: List<Int>,
    private val divider: String,
    private val inputFormat: String,
    private val colors: HuiColors? = null,
    private val addInputFormatSuffix: Boolean = false
) : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        // add dividers to input
        val processedText = text.text
            .addDividers(dividerAfterPositions, divider)

        val finalString = AnnotatedString.Builder().apply {
            append(processedText)

            // append suffix if wanted
            if (addInputFormatSuffix && processedText.length < inputFormat.length) {
                // The placeholder starts at processedText.length, so the processed text must line
                // up character for character with inputFormat.
                val missingPlaceholder = AnnotatedString.Builder(inputFormat.substring(processedText.length, inputFormat.length)).apply {
                    colors?.let {
                        // The style covers the whole placeholder; without colors it stays
                        // unstyled.
                        addStyle(
                            SpanStyle(color = it.background.onBackground70),
                            start = 0,
                            end = inputFormat.length - processedText.length
                        )
                    }
                }.toAnnotatedString()

                append(missingPlaceholder)
            }
        }.toAnnotatedString()

        return TransformedText(
            text = finalString,
            offsetMapping = DividerOffsetMapping(dividerAfterPositions, text.length)
        )
    }
}

/** This text with [divider] after each character whose index is in [dividerAfterPositions]. */
internal fun String.addDividers(dividerAfterPositions: List<Int>, divider: String): String = buildString {
    this@addDividers.forEachIndexed { index, char ->
        append(char)
        if (index in dividerAfterPositions) append(divider)
    }
}
