/*
 * Picks the token that starts a page: forward paging uses previousEndToken, backward paging uses
 * nextToken.
 */
@file:JvmName("PaginationTokensKt")

package com.ibm.ega.android.common.model

fun <T> PaginationTokens<out T>.pagination(pageForward: Boolean, limit: Int = PAGINATION_DEFAULT_LIMIT): Pagination<T> = if (pageForward) {
    Pagination(previousEndToken, true, limit)
} else {
    Pagination(nextToken, limit = limit)
}
