package com.ibm.health.ega.ui.timeline.usecases

import com.ibm.ega.android.common.model.Pagination
import com.ibm.ega.android.common.model.PaginationToken
import com.ibm.ega.android.common.model.PaginationTokens
import com.ibm.ega.android.common.model.pagination
import com.ibm.ega.android.common.rx.ValveToken
import com.ibm.health.ega.ui.timeline.pagination.PaginationStatus
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

/**
 * State is per instance, so the transformer and paginate must use the same instance.
 */
class PaginateTimelineUseCase {

    /*
    * Implementation notes:
    *
    * The paginationTokensSubject holds the latest known pagination tokens. It starts with empty
    * PaginationTokens, for which no pagination is requested.
    *
    * The paginationItemSubject acts as a valve: it is opened with the page direction when a
    * pagination is requested, which replays the last emitted items through the adaptor, and it is
    * closed again once that replayed emission has passed.
    *
    * The paginationInProgressSubject is set to true while a requested page is pending and back to
    * false once new items arrive, so that repeated pagination calls are reported as pending.
    * */
    private val paginationTokensSubject =
        BehaviorSubject.createDefault<PaginationTokens<PaginationToken>>(PaginationTokens.empty())

    /**
     * Starts closed so nothing is replayed before a page is requested.
     */
    private val paginationItemSubject = BehaviorSubject.createDefault<ValveToken<Boolean>>(ValveToken.close())

    // Used to track whether the last items requested have indeed arrived
    private val paginationInProgressSubject = BehaviorSubject.createDefault(false)

    /*
    * Marks a running pagination as finished on every upstream emission and replays the last
    * items, adapted with the page direction, when a pagination is triggered.
    * */
    fun <T> replayLastItemsIfPaginationIsTriggered(adaptor: (T, Boolean) -> T): ObservableTransformer<T, T> {
        // The flag is cleared on every upstream item, including the first.
        return ObservableTransformer { upstream ->
            upstream
                .doOnNext {
                    // Set to false so that we are ready to go for the next pagination request.
                    paginationInProgressSubject.onNext(false)
                }
                .compose(
                    replayAdapted(
                        paginationItemSubject,
                        adaptor,
                    )
                )
        }
    }


    /*
    * Triggers a replay of the last emissions on a valve open
    * */
    private fun <T, U> replayAdapted(
        paginatorValveSubject: Subject<ValveToken<U>>,
        adaptor: (T, U) -> T,
    ): ObservableTransformer<T, T> {
        // publish shares one upstream subscription between the replay and the merged stream.
        return ObservableTransformer { upstream ->
            upstream.publish { stream ->
                val replay = stream.replay(1).autoConnect()

                // switchMap drops the previous item's valve subscription on each new item. The
                // valve is a BehaviorSubject, so an item arriving while it is still open is
                // adapted at once.
                val value = replay.switchMap { value ->
                    paginatorValveSubject
                        .filter { it != ValveToken.Close }
                        .map {
                            // Close tokens are filtered out above, and the valve is only opened
                            // through toValveToken with a non-null Boolean, so value is present
                            // here.
                            adaptor(
                                value,
                                it.value!!,
                            )
                        }
                }
                // The adapted replay is merged with the plain stream, so a pagination emits the
                // last item once more, adapted. Closing the valve after that emission stops any
                // later item from being adapted until the next request. The Close token sent from
                // inside this chain is filtered above, so it does not loop.
                Observable.mergeDelayError(
                    value
                        .doOnNext {
                            // Closes the valve once data has been emitted.
                            paginatorValveSubject.onNext(ValveToken.close())
                        },
                    stream,
                )
            }
        }

    }


    /*
    * Updates the latest known pagination tokens
    * */
    fun notifyPaginationUpdate(paginationTokens: PaginationTokens<out PaginationToken>) {
        // The latest tokens replace earlier ones; sending empty tokens stops further requests.
        paginationTokensSubject.onNext(paginationTokens)
    }



    /**
     * Paginate method that takes care of management of the parameters
     * needed for pagination.
     */
    fun paginate(
        pageForward: Boolean,
        limit: Int,
        paginationCall: (Pagination<out PaginationToken>) -> Completable
    ): Single<PaginationStatus> {
        // Reads the current flag once. tryRequestPagination falls back to NOT_REQUESTED, so
        // toSingle never sees an empty Maybe.
        return paginationInProgressSubject.take(1)
            // A pagination already in progress is reported as pending, otherwise a new one is requested.
            .filter { inProgress -> inProgress }
            .map { PaginationStatus.PENDING }
            .singleElement()
            .switchIfEmpty(
                tryRequestPagination(
                    pageForward,
                    limit,
                    paginationCall,
                )
            )
            .toSingle()

    }

    /**
     * Queries the last known status of [PaginationTokens] and requests a page if the token
     * for the requested direction is not a boundary.
     */
    private fun tryRequestPagination(
        pageForward: Boolean,
        limit: Int,
        paginationRequest: (Pagination<out PaginationToken>) -> Completable
    ): Maybe<PaginationStatus> {

        // Reads only the current tokens. The valve is opened and the in-progress flag set before
        // the call, so items the call produces clear the flag and are replayed adapted.
        return paginationTokensSubject.take(1)
            .singleElement()
            .filter {
                // Skips the request while no pagination tokens are known.
                it != PaginationTokens.empty<PaginationToken>()
            }
            .filter {
                if (pageForward) {
                    // Forward continues from the previous end token
                    it.previousEndToken !is PaginationToken.Boundary
                } else {
                    // Backward continues from the next token
                    it.nextToken !is PaginationToken.Boundary
                }
            }
            // Converts into a pagination instance.
            .map {
                it.pagination(pageForward, limit)
            }
            .doOnSuccess {
                // Open the valve to confirm an upcoming pagination.
                paginationItemSubject.onNext(pageForward.toValveToken())
                // We know we have some results incoming, so we don't need to deal with repetitive pagination
                // calls.
                paginationInProgressSubject.onNext(true)
            }
            .flatMap { pagination ->
                // Performs the actual pagination call
                paginationRequest(pagination)
                    .doOnError {
                        // No items will arrive for this request, so allow the next one.
                        paginationInProgressSubject.onNext(false)
                        paginationItemSubject.onNext(ValveToken.close())
                    }
                    .andThen(Maybe.just(PaginationStatus.REQUESTED))
            }
            .defaultIfEmpty(PaginationStatus.NOT_REQUESTED)

    }

    /**
     * true means forward.
     */
    private fun Boolean.toValveToken(): ValveToken.Open<Boolean> = ValveToken.open(this)
}
