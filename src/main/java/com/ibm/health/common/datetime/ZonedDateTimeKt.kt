package com.ibm.health.common.datetime

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Groups are: signed year, month, day, hour, minute, optional seconds with a fraction, an optional
 * numeric offset, then a bracketed zone or Z. The date and time separators are optional.
 */
internal val isoRegex =
    Regex("""([-+]?\d+)-?(\d{2})-?(\d{2})[T ]?(\d{2}):?(\d{2})(?::?(\d{2})(?:\.(\d+))?)?([-+]\d{2}(?::?\d{2})?)?(\[[^\]]+\]|Z)?""")

/**
 * Parses a [String] as a [ZonedDateTime].
 */
fun String.toZonedDateTime(): ZonedDateTime = ZonedDateTime.parse(this)

/**
 * Converts a [Instant] to a [ZonedDateTime] with [TimeZone.UTC] zone.
 */
fun Instant.toZonedDateTime(): ZonedDateTime = ZonedDateTime(toLocalDateTime(TimeZone.UTC), TimeZone.UTC)

/**
 * Converts a [LocalDateTime] to a [ZonedDateTime] with the zone of [TimeZone.currentSystemDefault].
 */
fun LocalDateTime.toZonedDateTime(): ZonedDateTime = ZonedDateTime(this, TimeZone.currentSystemDefault())
