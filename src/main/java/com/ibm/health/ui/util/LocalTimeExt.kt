/*
 * Formats a time of day in the short localized style for defaultLocale.
 */
package com.ibm.health.ui.util

import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

fun LocalTime.formatted(): String = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
        .withLocale(defaultLocale)
        .format(this)
