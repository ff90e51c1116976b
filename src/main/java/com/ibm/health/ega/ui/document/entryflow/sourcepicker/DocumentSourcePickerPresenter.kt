/*
 * Loads document sources, shows them with the clicked one marked, and on a click writes that
 * source into the shared entity store before navigating. All three streams start in afterBind and
 * are disposed on unbind. The list flows through itemsSubject, and combineLatest merges it with
 * clicks to produce what the view displays.
 */
package com.ibm.health.ega.ui.document.entryflow.sourcepicker

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.none
import arrow.core.some
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Listable
import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.document.models.document.DocumentSource
import com.ibm.health.common.logging.Lumber
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.common.presenter.BasePresenter
import com.ibm.health.ega.ui.common.util.applySchedulers
import com.ibm.health.ega.ui.document.entryflow.DocumentDataEntity
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class DocumentSourcePickerPresenter(
    private val documentSourceInteractor: Listable<DocumentSource, EgaError>,
    private val store: EntityStore<DocumentDataEntity>,
    private val scheduler: SchedulerProvider
) : BasePresenter<DocumentSourcePickerView>() {

    /**
     * Holds the latest unselected source list. Starting empty lets the display stream emit before
     * loading finishes.
     */
    internal val itemsSubject =
        BehaviorSubject.createDefault<List<DocumentSourcePickerPresentation>>(emptyList())

    override fun afterBind(view: DocumentSourcePickerView) {
        // Each click writes the clicked source as the entity's origin, then navigates with the
        // updated entity's documentId. A failed update is reported and swallowed, so later clicks
        // still work.
        view.observeItemClicks()
            .flatMap { sourcePresentation ->
                store.update { data -> data.copy(origin = sourcePresentation.source) }
                    .toObservable()
                    .applySchedulers(scheduler)
                    .doOnError(view::onError)
                    .onErrorResumeNext(Observable.empty<DocumentDataEntity>())
            }.applySchedulers(scheduler)
            .subscribeBy(
                onError = view::onError,
                onNext = { data -> view.navigateToDocumentTitle(data.documentId) })
            .disposeOnUnbind()
        // startWith(none()) renders the list before any click. Each click or new list re-marks the
        // selection: items A and B with a click on B yield B selected and A unchanged.
        Observables.combineLatest(
            itemsSubject,
            view.observeItemClicks().map { it.some() }
                .startWith(none())
        ) { all, selected ->
            all.mergeSelectedItem(selected)
        }.applySchedulers(scheduler)
            .subscribeBy(
                onError = view::onError,
                onNext = view::displayList
            ).disposeOnUnbind()
        // Loading is hidden on both outcomes. On success every source is wrapped unselected and
        // pushed into itemsSubject, which re-renders through combineLatest.
        documentSourceInteractor.list()
            .applySchedulers(scheduler)
            .subscribeBy(
                onError = {
                    view.hideLoading()
                    view.onError(it)
                },
                onSuccess = {
                    view.hideLoading()
                    itemsSubject.onNext(it.sequence().map { source -> DocumentSourcePickerPresentation(source, false) })
                }
            ).disposeOnUnbind()
    }

    fun onBottomSheetDismissed() {
        // Dismissal discards the stored entity; failures are only logged.
        store.remove()
            .applySchedulers(scheduler)
            .subscribeBy(
                onError = Lumber::e
            )
            .disposeOnUnbind()
    }

    // Marks the clicked item as selected; without a click, an item whose id is NO_SELECTION is selected.
    private fun List<DocumentSourcePickerPresentation>.mergeSelectedItem(
        newSelection: Option<DocumentSourcePickerPresentation>
    ) = map {
        when {
            // Branches are checked in order, so an item already reporting isSelected is cleared
            // even if it matches the click.
            it.isSelected -> it.copy(selected = false)
            (newSelection is Some && newSelection.value.id == it.id) -> {
                it.copy(selected = true)
            }
            (newSelection is None && NO_SELECTION == it.id) -> it.copy(selected = true)
            else -> it
        }
    }

    companion object {
        private const val NO_SELECTION = ""
    }
}
