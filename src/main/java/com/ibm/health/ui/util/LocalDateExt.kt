package com.ibm.health.ui.util

import com.ibm.health.common.android.utils.LocaleContextWrapper
import com.ibm.health.ui.config.huiDeps
import com.ibm.ibmhealth_ui_common.R
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.temporal.ChronoUnit
import java.util.Locale

/**
 * Uses defaultLocale, which follows the selected language, so month names and ordering match the
 * app language rather than the device.
 */
fun LocalDate.formatted(): String = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
        .withLocale(defaultLocale)
        .format(this)

/**
 * Returns the zoned date with the system's current zone offset and no time part
 */
fun LocalDate.toZoneDateTime(): ZonedDateTime = atStartOfDay(ZoneId.systemDefault())

/**
 * Converts a LocalDate to a string formatted as "MMM yyyy"
 */
fun LocalDate.toMonthYearDateString(): String = format(
    DateTimeFormatter.ofPattern("MMM yyyy")
        .withLocale(defaultLocale)
)

/**
 * Converts a LocalDate to a string formatted as "MMMM yyyy"
 */
fun LocalDate.toMonthYearDateFullString(): String = format(
    DateTimeFormatter.ofPattern("MMMM yyyy")
        .withLocale(defaultLocale)
)

/**
 * Converts a LocalDate to a string formatted as "yyyy-MM-dd"
 */
fun LocalDate.toYearMonthDayDate(): String = format(
    DateTimeFormatter.ofPattern("yyyy-MM-dd")
        .withLocale(defaultLocale)
)

/**
 * Converts a LocalDate to a string formatted as "yyyyMMdd"
 */
fun LocalDate.toCompactYearMonthDayDate(): String = this.format(
    DateTimeFormatter.ofPattern("yyyyMMdd")
        .withLocale(defaultLocale)
)

/**
 * Converts a LocalDate into a LocalDateTime by using the current time
 */
fun LocalDate.toLocalDateTime(): LocalDateTime = LocalDateTime.of(this, LocalTime.now())

/**
 * A null date is never after now.
 */
fun LocalDate?.isAfterNow() = this?.isAfter(LocalDate.now()) == true

/**
 * True for today or any later date; null gives false.
 */
fun LocalDate?.isNotInPast() =
    this?.isAfterNow() == true || this?.isEqual(LocalDate.now()) == true

/**
 * Get a string representation of the date using the format "dd-MM-yyyy"
 * @deprecated use 'formatted()' instead
 */
@Deprecated(
    message = "You most likely want to use formatted() which is locale-aware",
    replaceWith = ReplaceWith("formatted()", "com.ibm.health.ui.util.formatted")
)
fun LocalDate.toDayMonthYearDate(): String = format(
    DateTimeFormatter.ofPattern("dd-MM-yyyy")
        .withLocale(defaultLocale)
)

/**
 * Get a string representation of the date using the format "dd.MM.yyyy"
 * @deprecated use 'formatted()' instead
 */
@Deprecated(
    message = "You most likely want to use formatted() which is locale-aware",
    replaceWith = ReplaceWith("formatted()", "com.ibm.health.ui.util.formatted")
)
fun LocalDate.toDayMonthYearDateWithDot(): String {
    return format(
        DateTimeFormatter.ofPattern("dd.MM.yyyy")
            .withLocale(defaultLocale)
    )
}

/**
 * Shorthand to retrieve the locale based on the language selection, or the default locale if none was selected
 */
val defaultLocale: Locale
    get() = LocaleContextWrapper.getOriginalLocale(Locale.GERMANY)

/**
 * The formatted date is followed by the remaining-day text in brackets.
 */
fun LocalDate.toDayMonthYearWithRemainingDays(): String {
    // The +1 counts today itself. A date of today gives 1 and tomorrow gives 2, while past dates
    // give 0 or less. The count selects the plural form.
    val remainingDays = ChronoUnit.DAYS.between(LocalDate.now(), this).toInt() + 1
    val remainingDaysString =
        huiDeps.resourceProvider.getQuantityString(R.plurals.hui_days_common, remainingDays)
    return "${formatted()}" + " (" + remainingDaysString + ")"
}
