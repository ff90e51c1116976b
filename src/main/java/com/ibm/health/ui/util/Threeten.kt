/*
 * Converts ThreeTen backport dates and weekdays to java.time and back, going through the epoch-day
 * count or ISO day number.
 */
package com.ibm.health.ui.util

import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import java.time.DayOfWeek as JavaTimeDayOfWeek
import java.time.LocalDate as JavaTimeLocalDate

fun LocalDate.toJavaTime(): JavaTimeLocalDate = JavaTimeLocalDate.ofEpochDay(toEpochDay())

fun JavaTimeLocalDate.toThreeTen(): LocalDate = LocalDate.ofEpochDay(toEpochDay())

/**
 * Both libraries number Monday 1 through Sunday 7, so the value carries over directly.
 */
fun DayOfWeek.toJavaTime(): JavaTimeDayOfWeek = JavaTimeDayOfWeek.of(value)
