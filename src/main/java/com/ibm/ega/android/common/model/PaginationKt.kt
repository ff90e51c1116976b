package com.ibm.ega.android.common.model

/**
 * This indicates the default limit on received items when using [Pagination]
 * interfaces.
 */
const val PAGINATION_DEFAULT_LIMIT: Int = 25

/**
 * Returns a [Pagination] with the start token and specified limit.
 */
fun egaStartPagination(limit: Int): Pagination<PaginationToken> =
    Pagination(PaginationToken.Start, false, limit)

/**
 * Example: forward with limit 25 gives "pageToken=<token>&isEndToken=false&limit=25", without a
 * leading '?'.
 */
fun Pagination<out PaginationToken>.toQueryParams(): String =
    "pageToken=${pageToken.token}&isEndToken=$isEndToken&limit=$limit"
