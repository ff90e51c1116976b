package com.ibm.health.ega.ui.common.util

import androidx.annotation.StringRes
import com.ibm.health.ega.ui.R

/**
 * Months are one-based: 1 is January and 12 is December. A zero-based value such as Calendar.MONTH
 * must be incremented first. Otherwise January maps to null and every other month is shifted by
 * one.
 */
private const val JANUARY = 1
private const val FEBRUARY = 2
private const val MARCH = 3
private const val APRIL = 4
private const val MAY = 5
private const val JUNE = 6
private const val JULY = 7
private const val AUGUST = 8
private const val SEPTEMBER = 9
private const val OCTOBER = 10
private const val NOVEMBER = 11
private const val DECEMBER = 12

/**
 * Link between numeric month representation and its corresponding textual one.
 */
private val valueToTextMonthMap = mapOf(
    JANUARY to R.string.ega_jan_label,
    FEBRUARY to R.string.ega_feb_label,
    MARCH to R.string.ega_mar_label,
    APRIL to R.string.ega_apr_label,
    MAY to R.string.ega_may_label,
    JUNE to R.string.ega_jun_label,
    JULY to R.string.ega_jul_label,
    AUGUST to R.string.ega_aug_label,
    SEPTEMBER to R.string.ega_sep_label,
    OCTOBER to R.string.ega_oct_label,
    NOVEMBER to R.string.ega_nov_label,
    DECEMBER to R.string.ega_dec_label
)

/**
 * Returns the corresponding textual representation of [this] month numeric value between
 * 1 and 12.
 *
 * Returns null if [this] is not a number between 1 and 12.
 */
@StringRes
fun Int.toMonthStringRes(): Int? =
    valueToTextMonthMap[this]
