package com.ibm.health.ega.ui.timeline.pagination

/**
 * A view whose presenter may ask the host to page the timeline forward.
 */
interface PaginationView {
    fun paginateForward()
}
