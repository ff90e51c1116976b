/*
 * Loads the dental claims of one quarter when the view binds and, if a month is given, keeps only
 * the claims paid in that month. It then builds a header and a list and pushes both to the view.
 * Loading state travels through a separate subject so the view can show progress. Both
 * subscriptions are disposed when the view unbinds.
 */
package com.ibm.health.ega.ui.encounter.dental.costs

import com.ibm.ega.android.claim.EgaDentalClaimInteractor
import com.ibm.ega.android.common.model.Quarter
import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.android.common.types.sequence
import com.ibm.health.common.logging.Lumber
import com.ibm.health.ega.ui.common.presenter.BasePresenter
import com.ibm.health.ega.ui.common.util.applySchedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.rxkotlin.subscribeBy

internal class EncounterDentalCostsDetailPresenter(
    private val month: Int?,
    private val quarter: Int,
    private val year: Int,
    private val egaDentalClaimInteractor: EgaDentalClaimInteractor,
    private val scheduler: SchedulerProvider,
    private val costsViewModelCreator: EncounterDentalCostsDetailViewModelCreator
) : BasePresenter<EncounterDentalCostsView>() {

    /**
     * Receives loading flags from the delayed-loading wrapper in the load chain and relays them to
     * view.setLoading.
     */
    private val loadingSubject = PublishSubject.create<Boolean>()

    override fun afterBind(view: EncounterDentalCostsView) {
        disposeOnUnbind(
            egaDentalClaimInteractor
                .getByQuarter(Quarter(quarter, year))
                .map {
                    it.sequence()
                }
                .map {
                    // When a month is given, claims without a payment date are dropped; for
                    // example, month 2 keeps only claims paid in February.
                    month?.let { month -> it.filter { it.datePayment?.monthValue == month } } ?: it
                }
                .map {
                    // Falls back to the quarter header when no month header is available
                    (month?.let { m ->
                        costsViewModelCreator.buildMonthHeader(m, year, view)
                    } ?: costsViewModelCreator.buildQuarterHeader(
                        quarter,
                        year,
                        view
                    )) to costsViewModelCreator.buildPresentationList(it, view)
                }
                .wrapWithDelayedLoading(loadingSubject, scheduler, true)
                .applySchedulers(scheduler)
                .subscribeBy(
                    onError = view::onError,
                    onSuccess = {
                        view.configureHeader(it.first)
                        view.configureList(it.second)
                    }
                )
        )

        // Loading-stream errors are logged rather than shown, because load failures already reach
        // view.onError through the chain above.
        disposeOnUnbind(loadingSubject.applySchedulers(scheduler).subscribeBy(
            onNext = view::setLoading,
            onError = { Lumber.e(it) }
        ))
    }
}
