/*
 * Represents a date-time value that can be a full zoned date-time, a local date, a year-month or a
 * year, and compares and parses them through one type. Comparisons come from two comparators: the
 * is* methods and compareInstants use InstantComparator, which orders values by toClosestInstant,
 * while compareTo goes through ZoneBasedComparator on the zoned conversion. The companion parse
 * tries each variant's parser from most to least precise and returns the first that succeeds.
 * kotlinx serialization stores each value as its ISO string, and LocalDate also keeps its Java
 * serialized form as that string.
 */
package com.ibm.health.common.datetime

import com.elvitro.reactivestate.isFatal
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.Comparator
import kotlinx.datetime.LocalDate as KotlinxLocalDate
import kotlinx.datetime.Month
import kotlinx.serialization.Serializable

/** A sealed class to represent a flexible datetime value */
@Serializable(with = FlexibleDateTimeIso8601Serializer::class)
public sealed class FlexibleDateTime : Comparable<FlexibleDateTime>, BaseDate {

    /**
     * Orders values only by the instant each one converts to, so two values with different zones
     * at the same moment compare as 0.
     */
    public object InstantComparator : Comparator<FlexibleDateTime> {
        override fun compare(a: FlexibleDateTime, b: FlexibleDateTime): Int =
            compareValuesBy(a, b) { it.toClosestInstant() }
    }

    /**
     * Converts both values to zoned date-times and uses the zoned comparator, so the zone takes
     * part in the ordering, not just the instant.
     */
    public object ZoneBasedComparator : Comparator<FlexibleDateTime> {
        override fun compare(a: FlexibleDateTime, b: FlexibleDateTime): Int =
            com.ibm.health.common.datetime.ZonedDateTime.ZoneBasedComparator.compare(
                a.toZonedDateTime(),
                b.toZonedDateTime()
            )
    }

    @Deprecated(
        "WARNING: Comparison is not handled in the way you expect. Use infix after/before/isSame instead.",
        level = DeprecationLevel.ERROR
    )
    /**
     * Deprecated at ERROR level, so any direct call fails to compile; callers must use the
     * instant-based is* methods instead.
     */
    override fun compareTo(other: FlexibleDateTime): Int = ZoneBasedComparator.compare(this, other)

    @Deprecated(
        "WARNING: This also compares the time zone, not the Instant! You probably want to use isSame.",
        level = DeprecationLevel.ERROR
    )
    /**
     * Also marked ERROR, so calling equals on this base type fails to compile.
     */
    override fun equals(other: Any?): Boolean =
        super.equals(other)

    /**
     * Returns a negative, zero or positive result like compareTo, but from instants alone.
     */
    public fun compareInstants(other: FlexibleDateTime): Int =
        InstantComparator.compare(this, other)

    public fun isBefore(other: FlexibleDateTime): Boolean =
        InstantComparator.compare(this, other) < 0

    public fun isBeforeOrSame(other: FlexibleDateTime): Boolean =
        InstantComparator.compare(this, other) <= 0

    public fun isAfter(other: FlexibleDateTime): Boolean =
        InstantComparator.compare(this, other) > 0

    public fun isAfterOrSame(other: FlexibleDateTime): Boolean =
        InstantComparator.compare(this, other) >= 0

    /**
     * True when both values give the same closest instant, even if their zones or precisions
     * differ.
     */
    public fun isSame(other: FlexibleDateTime): Boolean =
        InstantComparator.compare(this, other) == 0

    public companion object {
        /**
         * Takes the current zoned date-time and wraps it as the ZonedDateTime variant.
         */
        public fun zonedNow(): FlexibleDateTime.ZonedDateTime =
            com.ibm.health.common.datetime.ZonedDateTime.now().toFlexibleDateTime()

        /** Tries the formats from most to least precise; fatal errors are rethrown */
        @Suppress("TooGenericExceptionCaught")
        public fun parse(isoString: String): FlexibleDateTime {
            // Each attempt turns a non-fatal throw into null, so the elvis chain moves on to the
            // next, less precise parser.
            return try {
                ZonedDateTime.parse(isoString)
            } catch (ex: Throwable) {
                // Errors that isFatal flags are rethrown instead of being treated as a failed
                // parse.
                if (ex.isFatal()) throw ex
                null
            }
                ?: try {
                    LocalDate.parse(isoString)
                } catch (ex: Throwable) {
                    if (ex.isFatal()) throw ex
                    null
                }
                ?: try {
                    YearMonth.parse(isoString)
                } catch (ex: Throwable) {
                    if (ex.isFatal()) throw ex
                    null
                }
                ?: try {
                    Year.parse(isoString)
                } catch (ex: Throwable) {
                    if (ex.isFatal()) throw ex
                    null
                }
                ?: error("Not a valid FlexibleDateTime: $isoString")
        }
    }

    /** A FlexibleDateTime for a LocalDate */
    @Serializable(with = FlexibleDateTimeLocalDateIso8601Serializer::class)
    public data class LocalDate internal constructor(private var _value: KotlinxLocalDate) : FlexibleDateTime() {

        /**
         * Read-only view of _value, which is a var only so that readObject can assign it.
         */
        public val value: KotlinxLocalDate get() = _value

        override fun format(formatter: DateFormatter): String = value.format(formatter)
        override fun formatIso(): String = value.toString()

        /**
         * Java serialization hook that writes the value as its ISO string instead of the kotlinx
         * object.
         */
        private fun writeObject(stream: ObjectOutputStream) = stream.writeObject(formatIso())

        private fun readObject(stream: ObjectInputStream) {
            // Rebuilds the date from the string that writeObject stored.
            this._value = KotlinxLocalDate.parse(stream.readObject() as String)
        }

        public companion object {
            /** Parses an ISO date string */
            @Suppress("ThrowsCount")
            public fun parse(isoString: String): LocalDate {
                // Throws IllegalArgumentException when the whole string does not match
                // localDateRegex.
                val match = requireNotNull(localDateRegex.matchEntire(isoString))

                // The captured groups are used in order as year, month number and day, so each
                // must be a valid integer.
                val components = match.destructured.toList().map { it.toInt() }
                // The Month constructor and the date constructor throw if the month or day is out
                // of range, so a string can match the pattern and still fail here.
                return LocalDate(
                    KotlinxLocalDate(
                        components[0],
                        // Month number to Month enum
                        Month(components[1]),
                        components[2]
                    )
                )
            }
        }
    }

    /** A FlexibleDateTime for a Year */
    @Serializable(with = FlexibleDateTimeYearIso8601Serializer::class)
    public data class Year(public val value: com.ibm.health.common.datetime.Year) : FlexibleDateTime(), BaseDate {

        override fun format(formatter: DateFormatter): String = value.format(formatter)
        override fun formatIso(): String = value.formatIso()

        public companion object {
            // Parses with the shared Year type and wraps the result in this variant.
            public fun parse(isoString: String): Year =
                com.ibm.health.common.datetime.Year.parse(isoString).toFlexibleDateTime()
        }
    }

    /** A FlexibleDateTime for a YearMonth */
    @Serializable(with = FlexibleDateTimeYearMonthIso8601Serializer::class)
    public data class YearMonth(public val value: com.ibm.health.common.datetime.YearMonth) : FlexibleDateTime(), BaseDate {

        override fun format(formatter: DateFormatter): String = value.format(formatter)
        override fun formatIso(): String = value.formatIso()

        public companion object {
            public fun parse(isoString: String): YearMonth =
                com.ibm.health.common.datetime.YearMonth.parse(isoString).toFlexibleDateTime()
        }
    }

    /** A FlexibleDateTime for a ZonedDateTime */
    @Serializable(with = FlexibleDateTimeZonedDateTimeIso8601Serializer::class)
    public data class ZonedDateTime(public val value: com.ibm.health.common.datetime.ZonedDateTime) :
        FlexibleDateTime(), BaseDate {

        override fun format(formatter: DateFormatter): String = value.format(formatter)
        override fun formatIso(): String = value.formatIso()

        public companion object {
            // Converts the string with toZonedDateTime, then wraps the result in this variant.
            public fun parse(isoString: String): ZonedDateTime =
                isoString.toZonedDateTime().toFlexibleDateTime()
        }
    }
}
