/*
 * Drives a care-provider selection list. Providers are loaded through the use case, mapped to
 * presentation items and pushed into a behavior subject that the view renders. Each item click is
 * combined with the latest list to mark the selected item. Each click is also mapped to an entity
 * and saved to the store, and the view navigates on once the save succeeds. A second subject
 * carries the loading state to the view, and all subscriptions are registered through
 * addDisposable, starting in afterBind.
 */
package com.ibm.health.ega.ui.datarequest.careprovider.list

import arrow.core.Option
import arrow.core.getOrElse
import arrow.core.none
import arrow.core.some
import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.android.common.rx.fold
import com.ibm.ega.android.datatransfer.EgaCareProviderUseCase
import com.ibm.health.common.logging.Lumber
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.common.presenter.BasePresenter
import com.ibm.health.ega.ui.datarequest.careprovider.EgaCareProviderMapper
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class CareProvidersPresenter(private val store: EntityStore<CareProviderEntity>,
                             private val useCase: EgaCareProviderUseCase,
                             private val mapper: EgaCareProviderMapper,
                             private val scheduler: SchedulerProvider) : BasePresenter<CareProvidersView>() {

    companion object {
        private const val NO_SELECTION = ""
    }

    /**
     * Starts as an empty list so the combined stream can render before loading finishes; each
     * successful load replaces it.
     */
    private val itemsSubject: BehaviorSubject<List<CareProviderPresentation>> = BehaviorSubject.createDefault<List<CareProviderPresentation>>(emptyList())
    private val loadingSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault<Boolean>(false)

    /**
     * Item clicks are subscribed twice: one stream saves and navigates, the other is combined with
     * the items subject, where startWith(none()) lets combineLatest emit before any click so the
     * list first renders with nothing selected.
     */
    override fun afterBind(view: CareProvidersView) {
        // Initialize loading state
        toggleLoading()
        // Load all items from repository, and update subject on success
        updateList()
        // Persist clicked item and navigate on
        addDisposable(
            view.observeItemClicks()
                .observeOn(scheduler.main)
                .subscribeOn(scheduler.compute)
                .subscribeBy(
                    onError = { Lumber.e(it); view.onError(it) },
                    onNext = { saveToStoreAndNavigateToNextScreen(it) })
        )
        // Update view on click
        addDisposable(
            Observables.combineLatest(
                itemsSubject,
                view.observeItemClicks().map { it.some() }.startWith(none()),
                ::mergeSelectedItem
            ).observeOn(scheduler.main)
                .subscribeOn(scheduler.io)
                .subscribeBy(
                    onError = { Lumber.e(it) },
                    onNext = { view.displayList(it) }
                )
        )
    }

    /**
     * Items that arrive already selected are cleared, and the item whose id equals the clicked
     * item's id is selected; because the first branch is checked first, an incoming selected item
     * stays cleared even when it is the one clicked.
     */
    private fun mergeSelectedItem(
        all: List<CareProviderPresentation>,
        selected: Option<CareProviderPresentation>
    ): List<CareProviderPresentation> {
        return all.map {
            when {
                it.isSelected -> it.copy(selected = false)
                (selected.map { item -> item.id }.getOrElse { NO_SELECTION }) == it.id -> it.copy(selected = true)
                else -> it
            }
        }
    }

    /**
     * The result goes to the items subject, and the loading subject is handed to
     * wrapWithDelayedLoading, whose values toggleLoading turns into showLoading or hideLoading
     * calls.
     */
    private fun updateList() {
        addDisposable(
            useCase.listCareProvider()
                .fold()
                .map { list -> list.map { mapper.careProviderToPresentation(it) } }
                .wrapWithDelayedLoading(loadingSubject, scheduler)
                .subscribeOn(scheduler.io)
                .observeOn(scheduler.main)
                .subscribeBy(
                    onError = { Lumber.e(it); view?.onError(it) },
                    onSuccess = itemsSubject::onNext)
        )
    }

    /**
     * Runs once per click; navigation happens only after the store save succeeds, while a failed
     * save is logged and reported to the view.
     */
    private fun saveToStoreAndNavigateToNextScreen(presentation: CareProviderPresentation) {
        addDisposable(
            store.save(mapper.careProviderPresentationToEntity(presentation))
                .observeOn(scheduler.main)
                .subscribeOn(scheduler.io)
                .subscribeBy(
                    onError = { Lumber.e(it); view?.onError(it) },
                    onSuccess = { view?.navigateToNextScreen() })
        )
    }

    /**
     * The subject starts at false, so the view first receives hideLoading.
     */
    private fun toggleLoading() {
        addDisposable(
            loadingSubject.observeOn(scheduler.main)
                .subscribeOn(scheduler.io)
                .subscribeBy(
                    onError = { Lumber.e(it) },
                    onNext = { isLoading ->
                        if (isLoading) view?.showLoading()
                        else view?.hideLoading()
                    })
        )
    }
}
