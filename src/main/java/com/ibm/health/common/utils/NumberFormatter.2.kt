package com.ibm.health.common.utils

// -------------------------------------------------------
// MARK: - Signed -

fun Byte    .localize (format: NumberFormat = NumberFormat.default): String = toLong().localize(format)
fun Short   .localize (format: NumberFormat = NumberFormat.default): String = toLong().localize(format)
fun Int     .localize (format: NumberFormat = NumberFormat.default): String = toLong().localize(format)
/**
 * Every integer width funnels into this call, so integer formatting is decided in one place.
 */
fun Long    .localize (format: NumberFormat = NumberFormat.default): String = defaultNumberFormatter.format(this, format)

// -------------------------------------------------------
// MARK: - Unsigned -

fun UByte   .localize (format: NumberFormat = NumberFormat.default): String = toLong().localize(format)
fun UShort  .localize (format: NumberFormat = NumberFormat.default): String = toLong().localize(format)
/**
 * UInt widens to Long without losing its sign, so 4294967295u is formatted as 4294967295, not -1.
 */
fun UInt    .localize (format: NumberFormat = NumberFormat.default): String = toLong().localize(format)

// -------------------------------------------------------
// MARK: - Float -

fun Float   .localize (format: NumberFormat = NumberFormat.default): String = toDouble().localize(format)


// -------------------------------------------------------
// MARK: - Double -

fun Double  .localize (format: NumberFormat = NumberFormat.default): String = defaultNumberFormatter.format(this, format)
