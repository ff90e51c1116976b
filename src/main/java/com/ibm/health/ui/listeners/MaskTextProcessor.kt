/*
 * Keeps a fixed-length masked input in line with the user's edits. prepare must run first with the
 * onTextChanged values; process then rebuilds the edited text over the mask and returns it with a
 * cursor position. Insertions overwrite placeholder characters and move past dividers. Deletions
 * put the mask's own characters back. createSpan colors digits and dividers with the text color
 * and everything else with the placeholder color.
 */
package com.ibm.health.ui.listeners

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import kotlin.math.max
import kotlin.math.min

class MaskTextProcessor(
    private val mask: String,
    private val divider: Char,
    private val textColorSpan: Int,
    private val placeHolderColorSpan: Int
) {
    private var params: Params = Params(0, 0, 0)

    fun prepare(start: Int, before: Int, count: Int) {
        params = params.copy(start = start, before = before, count = count)
    }

    fun process(text: String): Pair<String, Int> {
        val (start, before, count) = params
        return if (count > 0) insert(text, start, count) else remove(text, start, before)
    }

    private fun remove(text: String, start: Int, before: Int): Pair<String, Int> {
        // Deleting a divider also deletes the character before it. For mask "DD.MM", backspacing
        // the dot in "12.MM" gives "1D.MM" with the cursor at 1.
        val resetStart = start - if (mask[start] == divider) 1 else 0
        val result = text.substring(0 until resetStart) + mask.substring(resetStart until start + before) + text.substring(start)
        return result to (max(0, min(resetStart, result.length)))
    }

    private fun insert(text: String, start: Int, count: Int): Pair<String, Int> {
        // Input that would run past the mask is cut to the mask length, and the cursor goes to the
        // end.
        if (start + count > mask.length) {
            return text.substring(0..mask.lastIndex) to (mask.length)
        }

        val (newText, newStart) = when {
            text.length == start + count -> text + mask.substring(start + count)
            // Typing just before a divider moves the divider ahead of the typed text. With mask
            // "DD.MM", typing 3 into "12.MM" at 2 gives "12.3M".
            text[start + count] == divider -> text.substring(0 until start) +
                    divider +
                    text.substring(start until start + count) +
                    text.substring(start + count * 2 + 1)
            else -> {
                // Drops the count characters after the inserted run, since these are the
                // placeholders it overwrote. Typing 2 into "1D.MM" at 1 gives "12.MM".
                text.removeRange(
                    start + count until min(
                        start + count * 2,
                        text.lastIndex
                    )
                ).toString()
            }
        }.let { it to start }

        // Counts dividers from the insert point through count characters on, so the cursor skips
        // them. In "12.MM" after typing at 1, the dot gives diff 1 and the cursor 3.
        val diff = mask.substring(newStart..min(newStart + count, mask.lastIndex)).count { it == divider }
        val updatedStart = (newStart + count + diff)
        // Dividers always come from the mask, and the inserted range comes from the new text.
        // Other positions keep a digit, or else fall back to the mask character.
        val result = mask.mapIndexed { index, c ->
            if (c == divider) c
            else if (index !in (newStart until updatedStart)) newText.getOrNull(index)?.takeIf { it.isDigit() } ?: c
            else newText[index]
        }.joinToString("")
        return result to (max(0, min(updatedStart, result.length)))
    }

    fun createSpan(string: String): Spannable {
        val spannedString = SpannableString.valueOf(string)
        var spanStart = 0
        var spanEnd = 0
        // Sets one color span per character.
        while (spanStart < spannedString.length) {
            val currentChar = spannedString[spanStart]
            spanEnd++
            if (currentChar != divider && !currentChar.isDigit()) {
                spannedString.setSpan(
                    ForegroundColorSpan(placeHolderColorSpan),
                    spanStart,
                    spanEnd,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            } else {
                spannedString.setSpan(
                    ForegroundColorSpan(textColorSpan),
                    spanStart,
                    spanEnd,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            spanStart = spanEnd
        }
        return spannedString
    }

    private data class Params(val start: Int, val before: Int, val count: Int)
}
