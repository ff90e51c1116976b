/*
 * Maps a date to its ISO quarter of year, 1 to 4, and its year.
 */
package com.ibm.ega.android.common.model

import java.time.LocalDate
import java.time.temporal.IsoFields

data class Quarter(
    val quarter: Int,
    val year: Int
) {
    companion object {
        fun from(date: LocalDate): Quarter = Quarter(date[IsoFields.QUARTER_OF_YEAR], date.year)
    }
}
