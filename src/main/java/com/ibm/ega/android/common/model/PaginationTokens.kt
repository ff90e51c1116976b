package com.ibm.ega.android.common.model

/**
 * Holds pagination values necessary for forwards and backwards pagination.
 */
data class PaginationTokens<out T>(
    val previousEndToken: T,
    val nextToken: T
) {
    companion object {
        @Suppress("UNCHECKED_CAST")
        fun <T> empty(): PaginationTokens<T> = EMPTY as PaginationTokens<T>
        /**
         * empty() returns this one shared instance, whose fields are both Unit whatever T is
         * requested.
         */
        private val EMPTY = PaginationTokens(Unit, Unit)
    }
}
