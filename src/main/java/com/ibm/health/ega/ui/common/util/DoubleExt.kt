package com.ibm.health.ega.ui.common.util

import kotlin.math.abs

/**
 * Returns a string representation of the Double value: without decimals if it is a whole number,
 * otherwise formatted with [precision] decimal places.
 */
fun Double.toStringWithTrimmedPrecision(precision: Int): String =
    if (this == toInt().toDouble()) toInt().toString()
    else String.format("%." + abs(precision) + "f", this)
