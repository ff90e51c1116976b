/*
 * Exercises the timeline pagination use case, where whether a page request goes out depends on the
 * tokens last reported and on whether the items for the previous page have arrived. Each test gets
 * a new use case and a list that records every request. Statuses are read synchronously.
 */
package com.ibm.health.ega.ui.timeline

import com.ibm.ega.android.common.model.Pagination
import com.ibm.ega.android.common.model.PaginationToken
import com.ibm.ega.android.common.model.PaginationTokens
import com.ibm.health.ega.ui.timeline.pagination.PaginationStatus
import com.ibm.health.ega.ui.timeline.usecases.PaginateTimelineUseCase
import io.reactivex.Completable
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test

class PaginateTimelineUseCaseTest {

    private val useCase = PaginateTimelineUseCase()
    private val requested = mutableListOf<Pagination<out PaginationToken>>()

    /**
     * Asks for a page of 10 in the given direction and records the pagination handed to the
     * callback.
     */
    private fun paginate(forward: Boolean) =
        useCase.paginate(forward, 10) { requested += it; Completable.complete() }.blockingGet()

    @Test
    fun aPageIsRequestedOnlyWithKnownTokensAndRepeatsWaitForItsItems() {
        val items = PublishSubject.create<List<String>>()
        // Each triggered page replays the last items with a marker appended for its direction.
        val shown = items.compose(useCase.replayLastItemsIfPaginationIsTriggered<List<String>> { list, forward ->
            list + "page forward=$forward"
        }).test()
        items.onNext(listOf("a"))
        // No tokens are known yet, so nothing is requested.
        assertEquals(PaginationStatus.NOT_REQUESTED, paginate(true))

        // Forward token "end", backward token "next"; forward paging uses the first.
        useCase.notifyPaginationUpdate(PaginationTokens(PaginationToken.Value("end"), PaginationToken.Value("next")))
        assertEquals(PaginationStatus.REQUESTED, paginate(true))
        // A page is still waiting for its items, so this request stays pending.
        assertEquals(PaginationStatus.PENDING, paginate(false))
        items.onNext(listOf("b"))
        // New items end the wait, so the backward page goes out.
        assertEquals(PaginationStatus.REQUESTED, paginate(false))

        // The forward request carries true, and the backward one leaves that flag at its default.
        assertEquals(
            listOf(Pagination(PaginationToken.Value("end"), true, 10), Pagination(PaginationToken.Value("next"), limit = 10)),
            requested
        )
        shown.assertValues(listOf("a"), listOf("a", "page forward=true"), listOf("b"), listOf("b", "page forward=false"))
    }

    @Test
    fun aFailedPageCallLetsTheNextRequestThrough() {
        useCase.notifyPaginationUpdate(PaginationTokens(PaginationToken.Value("end"), PaginationToken.Value("next")))
        // A failing call must not leave the use case stuck pending.
        useCase.paginate(true, 10) { Completable.error(IllegalStateException("offline")) }.test().assertError(IllegalStateException::class.java)

        assertEquals(PaginationStatus.REQUESTED, paginate(true))
    }

    @Test
    fun noPageIsRequestedPastABoundary() {
        // A Boundary token in the forward slot allows no forward page.
        useCase.notifyPaginationUpdate(PaginationTokens(PaginationToken.Boundary(true), PaginationToken.Value("next")))

        assertEquals(PaginationStatus.NOT_REQUESTED, paginate(true))
        assertEquals(emptyList<Pagination<PaginationToken>>(), requested)
    }
}
