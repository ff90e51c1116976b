/*
 * Narrows a paginated timeline stream with a caller-given predicate and keeps errors as they are.
 * connectList forwards the filter and pagination to the interactor. Each successful page is
 * rebuilt with its original tokens and the narrowed items, and each failed page is re-emitted as a
 * Left carrying the same error. paginateList passes straight through to the same interactor.
 */
package com.ibm.ega.android.timeline.usecase

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.PaginatingFilter
import com.ibm.ega.android.common.model.PaginatedList
import com.ibm.ega.android.common.model.Pagination
import com.ibm.ega.android.common.model.PaginationToken
import com.ibm.ega.android.common.types.filterRight
import com.ibm.ega.android.timeline.EgaConditionFilteredTimelineUsecase
import com.ibm.ega.android.timeline.interactor.PaginatingTimelineInteractor
import com.ibm.ega.android.timeline.models.item.TimelineItem
import io.reactivex.Completable
import io.reactivex.Observable

class ConditionFilteredTimelineUsecase(
    private val paginatedTimelineInteractor: PaginatingTimelineInteractor
) : EgaConditionFilteredTimelineUsecase {
    /**
     * Each upstream emission yields exactly one emission here, because both branches return a
     * single-value Observable. The condition is checked again on every page the interactor emits.
     */
    override fun connectList(
        filter: PaginatingFilter<TimelineItem>,
        pagination: Pagination<out PaginationToken>,
        condition: (TimelineItem) -> Boolean
    ): Observable<Either<EgaError, PaginatedList<Either<EgaError, TimelineItem>, PaginationToken>>> =
        paginatedTimelineInteractor.connectList(filter, pagination).flatMap {
            when (it) {
                is Either.Right -> {
                    // The page's tokens are reused unchanged, so a page of 10 items with no
                    // matches still arrives as an empty page that keeps its paging position.
                    val paginatedList = it.value
                    // keep only the items that are errors or match the condition, then rebuild the page
                    Observable.just(paginatedList.items).map {
                        it.filterRight { item -> condition(item) }
                    }.flatMap {
                        Observable.just(
                            Either.Right(
                                PaginatedList(
                                    tokens = paginatedList.tokens,
                                    items = it
                                )
                            )
                        )
                    }
                }
                is Either.Left -> Observable.just(Either.Left(it.value))
            }
        }

    /**
     * The condition does not apply here, and the filter and pagination go to the interactor
     * unchanged.
     */
    override fun paginateList(filter: PaginatingFilter<TimelineItem>, pagination: Pagination<out PaginationToken>): Completable =
        paginatedTimelineInteractor.paginateList(filter, pagination)
}
