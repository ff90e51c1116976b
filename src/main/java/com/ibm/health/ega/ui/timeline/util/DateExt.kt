/*
 * Reads a Date's day of month through a default-zone Calendar.
 */
package com.ibm.health.ega.ui.timeline.util

import java.util.Calendar
import java.util.Date

fun Date.dayOfMonth(): Int {
    val calendar = Calendar.getInstance()
    calendar.time = this
    return calendar.get(Calendar.DAY_OF_MONTH)
}
