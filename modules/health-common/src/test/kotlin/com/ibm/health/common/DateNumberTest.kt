/*
 * Checks date-time formatting and parsing, plus the number and file-name helpers, by comparing
 * output strings. ZonedDateTime has to keep an explicit offset, resolve a zone ID to its offset,
 * and refuse text that has neither. formatIso trims or rounds the fraction to the requested
 * precision, and FlexibleDateTime picks its subtype by how much of the date is given. The number
 * test switches the default locale to German and restores it in finally, so other tests still see
 * the original locale.
 */
package com.ibm.health.common

import com.ibm.health.common.datetime.DateTimePrecision
import com.ibm.health.common.datetime.FlexibleDateTime
import com.ibm.health.common.datetime.ZonedDateTime
import com.ibm.health.common.datetime.formatIso
import com.ibm.health.common.utils.NumberFormat
import com.ibm.health.common.utils.getPathWithExtension
import com.ibm.health.common.utils.localize
import com.ibm.health.common.utils.MimeType
import kotlinx.datetime.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Locale

class DateNumberTest {
    @Test
    fun `zoned date times keep offset and zone through formatIso`() {
        val withOffset = "2024-03-05T10:15:30.500+01:00"
        assertEquals(withOffset, ZonedDateTime.parse(withOffset).formatIso())
        val withZone = ZonedDateTime.parse("2024-07-01T08:00:00[Europe/Berlin]")
        // The zone ID is resolved to that zone's offset at the given instant, +02:00 under summer
        // time, and printed to whole seconds.
        assertEquals("2024-07-01T08:00:00+02:00", withZone.formatOffsetIso(DateTimePrecision.SECOND))
        // isSame compares instants: 08:00 at +02:00 is the same moment as 06:00 UTC.
        assertTrue(withZone.isSame(ZonedDateTime.parse("2024-07-01T06:00:00Z")))
        // Text with neither offset nor zone has to be rejected.
        assertThrows(IllegalArgumentException::class.java) { ZonedDateTime.parse("2024-07-01T08:00:00") }
    }

    @Test
    fun `iso precision drops or rounds the fraction`() {
        val time = LocalDateTime(2022, 11, 22, 17, 20, 34, 58_123_023)
        // Without a precision, all nine fraction digits are kept.
        assertEquals("2022-11-22T17:20:34.058123023", time.formatIso())
        assertEquals("2022-11-22T17:20:34.058", time.formatIso(DateTimePrecision.MILLI))
        assertEquals("2022-11-22T17:20:34", time.formatIso(DateTimePrecision.SECOND))
        // A time given only to the minute still prints its seconds.
        assertEquals("2022-11-22T17:20:00", LocalDateTime(2022, 11, 22, 17, 20).formatIso())
        // A fraction that rounds up to a whole second carries into the seconds, here into the new year.
        val late = LocalDateTime(2022, 12, 31, 23, 59, 59, 999_999_600)
        // 999_999_600 ns is 999.9996 ms, which rounds to 1000 ms and so carries a full second.
        assertEquals("2023-01-01T00:00:00.000", late.formatIso(DateTimePrecision.MILLI))
        // At micro precision 999999.6 µs likewise rounds up to a whole second.
        assertEquals("2023-01-01T00:00:00.000000", late.formatIso(DateTimePrecision.MICRO))
    }

    @Test
    fun `flexible date times parse partial dates`() {
        // The subtype tells which parts were present: year only, year and month, a full date, or a
        // zoned date-time.
        assertTrue(FlexibleDateTime.parse("2024") is FlexibleDateTime.Year)
        assertTrue(FlexibleDateTime.parse("2024-03") is FlexibleDateTime.YearMonth)
        assertTrue(FlexibleDateTime.parse("2024-03-05") is FlexibleDateTime.LocalDate)
        assertTrue(FlexibleDateTime.parse("2024-03-05T10:00:00Z") is FlexibleDateTime.ZonedDateTime)
    }

    @Test
    fun `numbers are localized with grouping and fixed precision`() {
        val default = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        try {
            // The German locale groups with dots and writes the decimal point as a comma.
            assertEquals("1.234.567", 1_234_567.localize())
            // NumberFormat(2) fixes two fraction digits, so 1234.5 gains a trailing zero.
            assertEquals("1.234,50", 1234.5.localize(NumberFormat(2)))
            // The largest UInt prints as an unsigned value, and useGrouping = false drops the
            // separators.
            assertEquals("4294967295", 4294967295u.localize(NumberFormat(useGrouping = false)))
        } finally {
            Locale.setDefault(default)
        }
    }

    @Test
    fun `file names get the type's extension unless they have an official one`() {
        // An extension the type already accepts is kept; case counts, so .JPG is not taken as one
        // and .jpg is appended.
        assertEquals("scan.jpeg", getPathWithExtension("scan.jpeg", MimeType("image/jpeg")))
        assertEquals("scan.JPG.jpg", getPathWithExtension("scan.JPG", MimeType("image/jpeg")))
        // An unknown type, or no type at all, leaves the name as it is.
        assertEquals("export", getPathWithExtension("export", MimeType("application/x-unknown")))
        assertEquals("report", getPathWithExtension("report", null))
    }
}
