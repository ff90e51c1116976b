/*
 * Implements NumberFormatter on the JVM by turning each NumberFormat into a java.text.NumberFormat
 * right before formatting.
 */
package com.ibm.health.common.utils

import java.text.NumberFormat as NativeNumberFormat

val defaultNumberFormatter: NumberFormatter = object : NumberFormatter {
    override fun format(value: Long, format: NumberFormat): String = format.toNative().format(value)
    override fun format(value: Double, format: NumberFormat): String = format.toNative().format(value)
}

/**
 * Takes a new formatter for the default locale each time it is called. The locale picks the
 * separators, so 1234.5 prints "1,234.5" in English.
 */
fun NumberFormat.toNative(): NativeNumberFormat = NativeNumberFormat.getInstance().apply {
    minimumIntegerDigits = this@toNative.minimumIntegerDigits
    minimumFractionDigits = this@toNative.minimumFractionDigits
    maximumFractionDigits = this@toNative.maximumFractionDigits
    isGroupingUsed = this@toNative.useGrouping
}
