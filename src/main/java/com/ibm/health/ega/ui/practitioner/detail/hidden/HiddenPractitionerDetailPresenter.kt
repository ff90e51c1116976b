/*
 * Runs the screen of inactive practitioners. When the view binds, it loads every practitioner,
 * keeps only the inactive ones, fills in missing names from organization info and passes the list
 * to the view. Unhiding fetches the practitioner again and uploads a copy marked active. It then
 * drops that practitioner from both the cached list and the view. Menu-open events go through a
 * subject that redraws the opened item with a close-swipe-menu payload.
 */
package com.ibm.health.ega.ui.practitioner.detail.hidden

import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.android.common.rx.Transformers
import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.android.communication.models.items.Practitioner
import com.ibm.ega.android.practitioner.EgaPractitionerInteractor
import com.ibm.health.common.logging.Lumber
import com.ibm.health.ega.ui.common.presenter.BasePresenter
import com.ibm.health.ega.ui.common.util.applySchedulers
import com.ibm.health.ega.ui.practitioner.utils.OrganizationInfoProvider
import com.ibm.health.ega.ui.timeline.TimelinePayloadType
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject

class HiddenPractitionerDetailPresenter(
    private val practitionerInteractor: EgaPractitionerInteractor,
    private val organizationInfoProvider: OrganizationInfoProvider,
    private val scheduler: SchedulerProvider
) : BasePresenter<HiddenPractitionerDetailView>() {

    /**
     * Null until the first load succeeds, and onUnhide treats null as an empty list.
     */
    private var practitioners: List<Practitioner>? = null
    /**
     * Fed by onItemMenuOpened; distinctUntilChanged below collapses consecutive events for an
     * equal practitioner.
     */
    private val closeItemMenuSubject = PublishSubject.create<Practitioner>()

    override fun afterBind(view: HiddenPractitionerDetailView) {
        loadHiddenPractitioners()
        displayItemMenuAsClosable()
    }

    fun onUnhide(practitioner: Practitioner) {
        disposeOnUnbind(
            practitionerInteractor.get(practitioner.identifier)
                .toSingle()
                .flatMap {
                    // An empty lookup fails at toSingle and goes to onError, so nothing is
                    // uploaded; otherwise a copy with active set to true is uploaded.
                    practitionerInteractor.upload(it.copy(active = true))
                }
                .applySchedulers(scheduler)
                .subscribeBy(
                    onError = {
                        view?.onError(it)
                    },
                    onSuccess = {
                        practitioners?.toMutableList()?.apply {
                            // Matched by identifier because the uploaded item differs from the
                            // cached one in its active flag; if nothing matches, the cache is left
                            // as it was.
                            firstOrNull { listedPractitioner ->
                                listedPractitioner.identifier == it.identifier
                            }?.let { foundPractitioner ->
                                remove(foundPractitioner)
                                practitioners = this
                            }
                        }

                        view?.run {
                            removePractitioner(it)
                            // A null cache counts as empty, so the empty state is shown if nothing
                            // has loaded yet.
                            setListState(practitioners?.isEmpty() ?: true)
                        }
                    }
                )
        )
    }

    fun onItemMenuOpened(item: Practitioner) {
        closeItemMenuSubject.onNext(item)
    }

    /**
     * The name lookup uses flatMap, so items whose organization info arrives later can end up
     * later in the list; the order follows when each lookup completes.
     */
    private fun loadHiddenPractitioners() {
        disposeOnUnbind(
            practitionerInteractor
                .refresh()
                .map {
                    it.sequence()
                }
                .toObservable()
                .flatMapIterable {
                    // Emits each practitioner separately, so the filter and the name lookup run
                    // per item before toList gathers them again.
                    it
                }
                .filter {
                    // Keeps only the inactive practitioners, which this screen lists as hidden.
                    !it.active
                }
                .flatMap { practitioner ->
                    // ensure that Practitioners has a name by:
                    practitioner.name?.text?.isNotBlank()?.takeIf { it }?.let {
                        // either using practitioner name, if present
                        Observable.just(practitioner)
                    } ?: organizationInfoProvider.takeIf {
                        // or by referencing the org, if org id is set in the practitioner
                        it.isOrganizationIdSet(practitioner)
                    }?.let { provider ->
                        provider
                            .setOrganisationInfoToPractitioner(practitioner)
                            .toObservable()
                    } ?: Observable.just(practitioner)
                }
                .toList()
                .applySchedulers(scheduler)
                .toggleLoading {
                    view?.setLoading(it)
                }
                .subscribeBy(
                    onError = {
                        view?.onError(it)
                    },
                    onSuccess = {
                        view?.displayPractitioners(it)
                        view?.setListState(it.isEmpty())
                        practitioners = it
                    }
                )
        )
    }

    /**
     * Each distinct opened item is redrawn on the main scheduler with the CloseSwipeMenu payload;
     * errors are only logged and never reach the view.
     */
    private fun displayItemMenuAsClosable() {
        addDisposable(
            closeItemMenuSubject.distinctUntilChanged()
                .compose(Transformers.stopGap())
                .subscribeOn(scheduler.compute)
                .observeOn(scheduler.main)
                .subscribeBy(
                    onError = {
                        Lumber.e(it)
                    },
                    onNext = { practitioner ->
                        view?.displayPractitioner(
                            practitioner = practitioner,
                            payloadType = TimelinePayloadType.CloseSwipeMenu
                        )
                    }
                )
        )
    }
}
