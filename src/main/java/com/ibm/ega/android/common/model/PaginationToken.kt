package com.ibm.ega.android.common.model

import com.ibm.ega.android.common.util.Clock
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * Sealed wrapper class around backend-provided pagination tokens.
 * Represents API boundaries and contains backend-specific token values between boundaries.
 */
sealed class PaginationToken {
    /**
     * fromValue maps a null value to Boundary(isEnd). The comparator sorts tokens in descending
     * string order, so a Boundary's empty token sorts after every non-empty token.
     */
    companion object {
        private const val BIGGEST_OID: String = "99999999999999999999999999999999"

        /** Creates a Pagination Token from a string. */
        fun fromValue(value: String?, isEnd: Boolean = false): PaginationToken = value?.let { Value(it) } ?: Boundary(isEnd)

        /** Returns a comparator to sort a list of pagination tokens. */
        fun comparator() = { left: PaginationToken, right: PaginationToken ->
            right.token.compareTo(left.token)
        }
    }

    /**
     * Returns a string representation of the pagination token.
     * Returns an empty string for Boundary tokens.
     */
    val token: String
        get() = when (this) {
            is Start -> startToken()
            is Boundary -> ""
            is Value -> value
        }

    /**
     * Start tokens are built from the current UTC date with a fixed late time of day
     * and the biggest oid that we can create.
     */
    private fun startToken(): String {
        // withFixedOffsetZone swaps the UTC region for the "Z" offset, so ISO_DATE_TIME prints no
        // bracketed zone id after the time.
        val now = ZonedDateTime.now(Clock.get().withZone(ZoneId.of("UTC")))
            .withFixedOffsetZone()
            .withHour(23)
            .withMinute(59)
            .withSecond(59)
        // Built anew on every read of token: the timestamp, an underscore, then BIGGEST_OID.
        return DateTimeFormatter.ISO_DATE_TIME.format(now) + "_" + BIGGEST_OID
    }

    /** Pagination Token representing API boundaries, either the start at the latest records or the end of the available records. */
    data class Boundary(val isEnd: Boolean) : PaginationToken()

    /** Pagination Token between API boundaries, containing a backend-dependent representation that can be used to fetch the next page. */
    data class Value(val value: String) : PaginationToken()

    /** Pagination Token that represents the start of fetch operation. */
    object Start : PaginationToken()
}
