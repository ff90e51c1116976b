package com.ibm.health.common.datetime

/**
 * Used in [LocalDateTime.formatIso]
 */
enum class DateTimePrecision {

    /**
     * ISO format that will not display trailing groups of "000" in the fractional seconds part.
     *
     * "2022-11-22T17:20:35" if the fractional seconds part of the [LocalDateTime] is 0
     * "2022-11-22T17:20:35.580" if 0.58 seconds are present
     */
    LEAST_NECESSARY,

    /**
     * Take nanoseconds as 58123023 and return 17:20:34 (fraction ignored).
     */
    SECOND,

    /**
     * Take nanoseconds as 58123023 and return 17:20:34.058.
     */
    MILLI,

    /**
     * Take nanoseconds as 58123023 and return 17:20:34.058123.
     */
    MICRO,

    /**
     * Take nanoseconds as 58123023 and return 17:20:34.058123023.
     */
    NANO
}
