/*
 * Loads the ambulant claims for one quarter, turns them into list items and a header, and pushes
 * them to the bound view. Two subscriptions are made at bind time and disposed on unbind: one for
 * the claim data and one that forwards loading flags from a shared subject to the view.
 */
package com.ibm.health.ega.ui.encounter.ambulant.costs

import com.ibm.ega.android.claim.EgaAmbulantClaimInteractor
import com.ibm.ega.android.common.model.Quarter
import com.ibm.ega.android.common.rx.fold
import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.android.common.types.sequence
import com.ibm.health.common.logging.Lumber
import com.ibm.health.ega.ui.common.presenter.BasePresenter
import com.ibm.health.ega.ui.common.util.applySchedulers
import com.ibm.health.ega.ui.encounter.BaseEncounterCostsDetailView
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject

class EncounterAmbulantCostsDetailPresenter(
    internal val quarter: Int,
    internal val year: Int,
    private val egaAmbulantClaimInteractor: EgaAmbulantClaimInteractor,
    private val scheduler: SchedulerProvider,
    private val costsViewModelCreator: EncounterAmbulantCostsDetailViewModelCreator
) : BasePresenter<BaseEncounterCostsDetailView>() {

    /**
     * Carries loading flags from the claim pipeline to the view's setLoading; shared by both
     * subscriptions in afterBind.
     */
    private val loadingSubject = PublishSubject.create<Boolean>()

    override fun afterBind(view: BaseEncounterCostsDetailView) {
        // Each bind starts a new load; the header is configured on every emitted list, just before
        // the list itself, and pipeline errors go to view.onError.
        disposeOnUnbind(
            egaAmbulantClaimInteractor.getByQuarter(Quarter(quarter, year))
                .fold()
                .toObservable()
                .map { costsViewModelCreator.buildPresentationList(it.sequence(), quarter, year, view) }
                .wrapWithDelayedLoading(loadingSubject, scheduler, true)
                .applySchedulers(scheduler)
                .subscribeBy(
                    onNext = {
                        view.configureHeader(costsViewModelCreator.buildDetailHeader(quarter, year, view))
                        view.configureList(it)
                    },
                    onError = {
                        view.onError(it)
                    }
                )
        )
        // Forwards loading flags to the view; errors on this stream are only logged, not shown.
        disposeOnUnbind(
            loadingSubject
                .applySchedulers(scheduler)
                .subscribeBy(
                    onNext = { view.setLoading(it) },
                    onError = { Lumber.e(it) }
                )
        )
    }
}
