package com.ibm.health.common.utils

/**
 * The Long overload keeps large integers from losing precision through Double.
 */
interface NumberFormatter {
    fun format(value: Long, format: NumberFormat): String
    fun format(value: Double, format: NumberFormat): String
}
