package com.ibm.health.ega.ui.timeline.pagination

/**
 * Outcome of a request for the next (or previous) timeline page: none needed, one started, or the
 * page requested and stored.
 */
enum class PaginationStatus {
    NOT_REQUESTED,
    PENDING,
    REQUESTED
}
