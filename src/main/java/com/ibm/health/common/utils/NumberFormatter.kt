/*
 * Declares the formatting contract and adds localize extensions to Kotlin's numeric types, all of
 * which end up in defaultNumberFormatter. Signed and unsigned integer types widen to Long and
 * Float widens to Double, so only the two format overloads do the actual work. Every localize call
 * falls back to NumberFormat.Default when no format is passed.
 */
package com.ibm.health.common.utils


interface NumberFormatter {
    fun format(value: Long, format: NumberFormat): String
    fun format(value: Double, format: NumberFormat): String
}

// -------------------------------------------------------
// MARK: - Signed -

fun Byte    .localize (format: NumberFormat = NumberFormat.Default): String = toLong().localize(format)
fun Short   .localize (format: NumberFormat = NumberFormat.Default): String = toLong().localize(format)
fun Int     .localize (format: NumberFormat = NumberFormat.Default): String = toLong().localize(format)
fun Long    .localize (format: NumberFormat = NumberFormat.Default): String = defaultNumberFormatter.format(this, format)

// -------------------------------------------------------
// MARK: - Unsigned -

fun UByte   .localize (format: NumberFormat = NumberFormat.Default): String = toLong().localize(format)
fun UShort  .localize (format: NumberFormat = NumberFormat.Default): String = toLong().localize(format)
/**
 * toLong widens without losing the sign, so UInt.MAX_VALUE is formatted from 4294967295 rather
 * than -1.
 */
fun UInt    .localize (format: NumberFormat = NumberFormat.Default): String = toLong().localize(format)

// -------------------------------------------------------
// MARK: - Float -

fun Float   .localize (format: NumberFormat = NumberFormat.Default): String = toDouble().localize(format)


// -------------------------------------------------------
// MARK: - Double -

fun Double  .localize (format: NumberFormat = NumberFormat.Default): String = defaultNumberFormatter.format(this, format)
