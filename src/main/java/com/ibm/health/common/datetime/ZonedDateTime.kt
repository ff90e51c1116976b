/*
 * Holds a local date-time, a time zone and an optional fixed offset, and computes the instant once
 * when the object is built. When the offset is set, it is used instead of the zone to resolve that
 * instant, so it decides which instant an ambiguous local time stands for. Ordering and equality
 * go through ZoneBasedComparator, which tells apart values with the same instant but different
 * zones. The infix isBefore/isAfter/isSame functions compare instants only. Java serialization
 * writes the ISO string, and readObject re-parses it to restore every field.
 */
package com.ibm.health.common.datetime

import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.Comparator

import kotlinx.datetime.Clock
import kotlinx.datetime.FixedOffsetTimeZone
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.asTimeZone
import kotlinx.datetime.offsetAt
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.Serializable

@Serializable(with = ZonedDateTimeOffsetIso8601Serializer::class)
data class ZonedDateTime(
    private var localDateTime: LocalDateTime,
    private var _timeZone: TimeZone,
    private var _offset: FixedOffsetTimeZone? = null
) : Comparable<ZonedDateTime>, BaseDate {
    /**
     * The instant is shown as local time in the given zone. The offset is stored as passed and is
     * not checked against that zone.
     */
    constructor(instant: Instant, timeZone: TimeZone, offset: FixedOffsetTimeZone? = null) : this(instant.toLocalDateTime(timeZone), timeZone, offset)

    /**
     * Derived from the fields at construction. Only readObject reassigns the fields, and it resets
     * this value as well.
     */
    private var instant: Instant = localDateTime.toInstant(_offset ?: _timeZone)
    val rawlocalDateTime get() = localDateTime
    val timeZone get() = _timeZone
    val offset get() = _offset
    val year get() = localDateTime.year
    val monthNumber get() = localDateTime.monthNumber
    val month get() = localDateTime.month
    val dayOfMonth get() = localDateTime.dayOfMonth
    val dayOfWeek get() = localDateTime.dayOfWeek
    val dayOfYear get() = localDateTime.dayOfYear
    val hour get() = localDateTime.hour
    val minute get() = localDateTime.minute
    val second get() = localDateTime.second
    val nanosecond get() = localDateTime.nanosecond

    fun toLocalDateTime(timeZone: TimeZone) = toInstant().toLocalDateTime(timeZone)
    /**
     * Uses the system default zone, not this value's own zone, so the result depends on the
     * machine.
     */
    fun toLocalDateTime() = toInstant().toLocalDateTime(TimeZone.currentSystemDefault())
    fun toInstant() = instant

    fun toLocalDate(): LocalDate = toLocalDateTime().date
    fun toLocalDate(timeZone: TimeZone): LocalDate = toLocalDateTime(timeZone).date

    companion object {
        fun now(): ZonedDateTime = Clock.System.zonedNow()

        fun parse(isoString: String): ZonedDateTime {
            // The groups are year, month, day, hour, minute, second, fraction, offset and
            // bracketed zone name.
            val (y, mo, d, h, min, s, ns, offsetStr, _tzName) = requireNotNull(isoRegex.matchEntire(isoString)).destructured
            // Missing seconds become 0. The fraction is padded to 9 digits and cut to 9, so "5"
            // becomes 500000000 ns and "1234567891" becomes 123456789 ns.
            val dateTime = LocalDateTime(y.toInt(), mo.toInt(), d.toInt(), h.toInt(), min.toInt(), s.toIntOrNull() ?: 0, ns.padEnd(9, '0').substring(0..8).toInt())
            val (timeZone: TimeZone, offset) = when {
                _tzName == "Z" -> {
                    Pair(TimeZone.UTC, null)
                }
                // A name such as "[Europe/Berlin]" loses its brackets. An offset given next to it
                // is kept as the separate offset field.
                _tzName.isNotBlank() -> {
                    Pair(
                        TimeZone.of(_tzName.substring(1, _tzName.length - 1)),
                        if (offsetStr.isNotBlank()) UtcOffset.parse(offsetStr).asTimeZone() else null
                    )
                }
                else -> {
                    // With only an offset, the offset itself becomes the time zone and the offset
                    // field stays null.
                    if (offsetStr.isNotBlank()) {
                        Pair(UtcOffset.parse(offsetStr).asTimeZone(), null)
                    } else {
                        throw IllegalArgumentException("Time zone is missing in given string: $isoString")
                    }
                }
            }
            return ZonedDateTime(dateTime, timeZone, offset)
        }
    }

    override fun format(formatter: DateFormatter) = formatter.format(FlexibleDateTime.ZonedDateTime(this))

    /**
     * A fixed-offset zone is appended directly. Otherwise the output is the offset, if set,
     * followed by the zone in brackets. parse accepts each of these forms.
     */
    override fun formatIso(): String =
        if (_timeZone is FixedOffsetTimeZone) localDateTime.formatIso() + _timeZone
        else if (_offset != null) localDateTime.formatIso() + _offset + "[$_timeZone]"
        else localDateTime.formatIso() + "[$_timeZone]"

    /**
     * Always ends with an offset and never with a zone name. With neither a fixed zone nor an
     * offset field, it uses the zone's offset at the cached instant.
     */
    fun formatOffsetIso(precision: DateTimePrecision): String =
        if (_timeZone is FixedOffsetTimeZone) localDateTime.formatIso(precision) + _timeZone
        else if (_offset != null) localDateTime.formatIso(precision) + _offset
        else localDateTime.formatIso(precision) + _timeZone.offsetAt(instant)

    override fun toString() = formatIso()

    object ZoneBasedComparator : Comparator<ZonedDateTime> {
        // Orders by instant, then local date-time, then offset seconds, then zone id. For example,
        // 12:00 UTC and 14:00 at +02:00 share an instant, but 12:00 sorts first because its local
        // time is earlier.
        override fun compare(a: ZonedDateTime, b: ZonedDateTime): Int {
            when (val i = a.toInstant().compareTo(b.toInstant())) {
                0 -> {
                    //need to prevent it returning 0 if date and time zones are different
                    when (val ldtCompare = a.localDateTime.compareTo(b.localDateTime)) {
                        0 -> {
                            //compare offset
                            val aOffset = a.offset?.offset ?: a.timeZone.offsetAt(a.toInstant())
                            val bOffset = b.offset?.offset ?: b.timeZone.offsetAt(b.toInstant())
                            when (val osCompare = aOffset.totalSeconds.compareTo(bOffset.totalSeconds)) {
                                0 -> {
                                    //compare time zone id
                                    return a.timeZone.id.compareTo(b.timeZone.id)
                                }
                                else -> {
                                    return osCompare
                                }
                            }
                        }
                        else -> {
                            return ldtCompare
                        }
                    }
                }
                else -> return i
            }
        }
    }

    @Deprecated(
        message = "WARNING: Comparison is not handled in the way you expect. Use infix after/before/isSame instead.",
        level = DeprecationLevel.ERROR
    )
    /**
     * The ERROR level only blocks direct Kotlin calls at compile time. Code that uses Comparable
     * at runtime, such as sorting, still reaches this method.
     */
    override fun compareTo(other: ZonedDateTime): Int = ZoneBasedComparator.compare(this, other)

    @Deprecated(
        level = DeprecationLevel.ERROR,
        message = "WARNING: This also compares the time zone, not the Instant! You probably want to use isSame.",
    )
    /**
     * Matches compareTo, so two values are equal only when instant, local time, offset and zone id
     * all agree.
     */
    override fun equals(other: Any?) = this === other || other is ZonedDateTime && ZoneBasedComparator.compare(this, other) == 0

    object InstantComparator : Comparator<ZonedDateTime> {
        override fun compare(a: ZonedDateTime, b: ZonedDateTime): Int {
            return a.toInstant().compareTo(b.toInstant())
        }
    }

    /**
     * Ignores zones entirely. Two values denoting the same moment in different zones compare as 0.
     */
    fun compareInstants(other: ZonedDateTime) = InstantComparator.compare(this, other)

    infix fun isBefore(other: ZonedDateTime) = InstantComparator.compare(this, other) < 0
    infix fun isBeforeOrSame(other: ZonedDateTime) = InstantComparator.compare(this, other) <= 0
    infix fun isAfter(other: ZonedDateTime) = InstantComparator.compare(this, other) > 0
    infix fun isAfterOrSame(other: ZonedDateTime) = InstantComparator.compare(this, other) >= 0
    infix fun isSame(other: ZonedDateTime) = InstantComparator.compare(this, other) == 0

    /**
     * Leaves out the offset field, so values that differ only in offset share a hash, which
     * equality permits.
     */
    override fun hashCode(): Int {
        return localDateTime.hashCode() xor timeZone.hashCode()
    }

    //Serialization
    private fun writeObject(stream: ObjectOutputStream) {
        // Only the ISO string is written. The fields are rebuilt from it on read.
        stream.writeObject(formatIso())
    }

    private fun readObject(stream: ObjectInputStream) {
        val time = ZonedDateTime.parse(stream.readObject() as String)
        localDateTime = time.localDateTime
        _timeZone = time._timeZone
        _offset = time._offset
        // The instant must be copied along with the other fields so that it stays derived from
        // them.
        instant = time.instant
    }
    // end serialization
}
