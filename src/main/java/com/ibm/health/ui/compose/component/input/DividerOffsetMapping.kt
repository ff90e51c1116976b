package com.ibm.health.ui.compose.component.input

import androidx.compose.ui.text.input.OffsetMapping

/**
 * Offset mapping is the mapping from the raw input to the formatter string.
 * Here the offset needs to be adapted with the dividers existing before a given caret position
 * @param dividerAfterPositions List of indexes where a rendered divider should appear
 * (for example after the 2nd and the 4th character, the positions 1 and 3)
 * @param originalLength Length of the raw input
 */
internal class DividerOffsetMapping(
    private val dividerAfterPositions: List<Int>,
    private val originalLength: Int
) : OffsetMapping {

    /**
     * With positions [1, 3]: offset 2 maps to 3, offset 4 maps to 6.
     */
    override fun originalToTransformed(offset: Int): Int =
        offset + dividerAfterPositions.count { it < offset }

    override fun transformedToOriginal(offset: Int): Int {
        // Finds the first original offset that lands at or after offset; the mapping never
        // decreases, so searching beyond offset is unnecessary. An offset in the format suffix
        // after the input maps to the end of the input.
        for (originalOffset in 0 until offset + 1) {
            if (originalToTransformed(originalOffset) >= offset) {
                return minOf(originalOffset, originalLength)
            }
        }
        return 0
    }
}
