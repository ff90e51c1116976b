/*
 * String helpers that group characters with a separator, round a decimal string and multiply out
 * quantity expressions.
 */
package com.ibm.health.ega.ui.common.util

import com.elvitro.reactivestate.isFatal

import java.text.NumberFormat
import java.util.Locale

/**
 * Appends the separator after every count-th character, so "ABCDEFGHIJ" with count 4 gives "ABCD
 * EFGH IJ".
 */
fun String.padWithChar(paddingChar: Char, count: Int): String {
    if (isBlank()) {
        throw IllegalArgumentException("Cannot pad String, it's null or empty!")
    }

    if (count >= this.length) {
        throw IllegalArgumentException("Count parameter must be less than the String length!")
    }

    return StringBuilder()
        .apply {
            (1..this@padWithChar.length).forEach { index ->
                append(this@padWithChar[index - 1])
                if (index % count == 0) {
                    append(paddingChar)
                }
            }
        }
        .toString()
}

fun String.toDoubleWithPrecision(precision: Int): Double? {
    // The default locale may format with a comma, hence the second replace. "3,14159" with
    // precision 2 gives 3.14, and unparsable input yields null.
    return String.format("%.${precision}f", this.replace(",", ".").toDoubleOrNull())
        .replace(",", ".")
        .toDoubleOrNull()
}

/**
 * Splits on x or X and multiplies the German-format parts, so "2 x 1,5" gives 3.0. Any unparsable
 * part, including an empty string, makes the product 0.0.
 */
fun String.parseAbdaQuantity(): Double {
    val numberFormat = NumberFormat.getInstance(Locale.GERMAN)
    return this
        .split('x', ignoreCase = true)
        .map { quantityFragment ->
            // Unparsable fragments count as 0; fatal errors are rethrown
            try {
                numberFormat.parse(quantityFragment.trim())
            } catch (e: Throwable) {
                if (e.isFatal()) throw e
                null
            } ?: 0.0
        }
        .fold(1.0) { acc, quantity -> acc * quantity.toDouble() }
}
