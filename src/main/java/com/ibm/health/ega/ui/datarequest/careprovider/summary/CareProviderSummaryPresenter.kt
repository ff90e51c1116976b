/*
 * Shows a summary of a care-provider request once a view is bound. It loads the stored
 * care-provider entity, or a default empty one, and fetches the profile's insurance number. It
 * then posts the mapped provider with that number through the use case and shows the responses
 * under the entity's name. A BehaviorSubject carries the loading flag to the view while this runs,
 * and each subscription is registered through addDisposable.
 */
package com.ibm.health.ega.ui.datarequest.careprovider.summary

import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.android.common.rx.fold
import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.android.datatransfer.EgaCareProviderUseCase
import com.ibm.ega.android.profile.EgaUserProfileInteractor
import com.ibm.health.common.logging.Lumber
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.common.presenter.BasePresenter
import com.ibm.health.ega.ui.datarequest.careprovider.EgaCareProviderMapper
import com.ibm.health.ega.ui.datarequest.careprovider.list.CareProviderEntity
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class CareProviderSummaryPresenter(
    private val store: EntityStore<CareProviderEntity>,
    private val useCase: EgaCareProviderUseCase,
    private val profileInteractor: EgaUserProfileInteractor,
    private val mapper: EgaCareProviderMapper,
    private val scheduler: SchedulerProvider
) : BasePresenter<CareProviderSummaryView>() {

    /**
     * Starts at false, and as a BehaviorSubject it hands its latest value to each new subscriber.
     */
    private val loadingSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /**
     * The loading observer is subscribed before the request chain starts, so it sees the subject
     * from its initial false onward.
     */
    override fun afterBind(view: CareProviderSummaryView) {
        handleLoading()
        addDisposable(
            store.loadOrInitializeDefault(CareProviderEntity.EMPTY).flatMap { entity ->
                provideInsuranceNumber().flatMap { insuranceNumber ->
                    useCase.post(mapper.careProviderEntityToCareProvider(entity), insuranceNumber)
                }.fold()
                    .map { careProviderResponses -> Pair(entity.name, careProviderResponses) }
            }.wrapWithDelayedLoading(loadingSubject, scheduler)
                .observeOn(scheduler.main)
                .subscribeOn(scheduler.compute)
                .subscribeBy(
                    onSuccess = { (careProviderName, termsList) ->
                        if (termsList.isNullOrEmpty()) {
                            // A null or empty response list and any error both end here, so no
                            // partial summary is shown.
                            this.view?.showEmptyView()
                        } else {
                            this.view?.showSummary(
                                CareProviderSummaryPresentation(
                                    title = careProviderName,
                                    careProviderResponses = termsList.sequence()
                                )
                            )
                        }
                    },
                    onError = {
                        Lumber.e(throwable = it)
                        this.view?.showEmptyView()
                    }
                )
        )
    }

    /**
     * Clears the stored entity on the io scheduler; an error is only logged and the view is not
     * told.
     */
    fun onBottomSheetDismissed() {
        addDisposable(
            store.remove().subscribeOn(scheduler.io)
                .observeOn(scheduler.main)
                .subscribeBy(onError = Lumber::e)
        )
    }

    /**
     * doOnSubscribe sets loading to false first, then each subject value, starting with the
     * current one, is forwarded to the view on the main scheduler.
     */
    private fun handleLoading() {
        addDisposable(
            loadingSubject
                .observeOn(scheduler.main)
                .subscribeOn(scheduler.io)
                .doOnSubscribe { view?.setLoading(false) }
                .subscribeBy(onNext = { view?.setLoading(it) })
        )
    }

    /**
     * Uses the first profile's insurance number; with no profiles or a null number it yields an
     * empty string, which is still passed to useCase.post.
     */
    private fun provideInsuranceNumber(): Single<String> =
        profileInteractor.list()
            .map { it.sequence() }
            .map { it.firstOrNull()?.insuranceNumber ?: "" }
}
