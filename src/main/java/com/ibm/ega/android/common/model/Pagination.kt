/*
 * Describes one page request: the token to start from, whether to page backward, and the item
 * limit.
 */
package com.ibm.ega.android.common.model

data class Pagination<out T>(
    val pageToken: T,
    val isEndToken: Boolean = false,
    val limit: Int
)
