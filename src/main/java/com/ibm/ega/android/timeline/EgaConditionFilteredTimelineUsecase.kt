package com.ibm.ega.android.timeline

import arrow.core.Either

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.PaginatingFilter
import com.ibm.ega.android.common.model.PaginatedList
import com.ibm.ega.android.common.model.Pagination
import com.ibm.ega.android.common.model.PaginationToken
import com.ibm.ega.android.timeline.models.item.TimelineItem

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The outer Either fails the whole list, while the inner Either carries a per-item error, so one
 * bad item does not discard the rest of the page.
 */
interface EgaConditionFilteredTimelineUsecase {

    /**
     * Fetch the list of timeline items
     *
     * @param filter The timeline filter object
     * @param pagination The pagination object
     */
    fun connectList(
        filter: PaginatingFilter<TimelineItem>,
        pagination: Pagination<out PaginationToken>,
        condition: (TimelineItem) -> Boolean
    ): Observable<Either<EgaError, PaginatedList<Either<EgaError, TimelineItem>, PaginationToken>>>

    /**
     * Paginate Timeline list
     *
     * @param filter The timeline filter object
     * @param pagination The pagination object
     */
    fun paginateList(filter: PaginatingFilter<TimelineItem>, pagination: Pagination<out PaginationToken>): Completable
}
