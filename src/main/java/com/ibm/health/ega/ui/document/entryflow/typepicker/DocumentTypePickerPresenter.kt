/*
 * Drives a picker for document types: it loads the types, shows them as a list with the clicked
 * entry marked, and saves the chosen type into the shared document entity before moving the view
 * on. After binding, three subscriptions run side by side: type loading feeds itemsSubject,
 * combineLatest merges it with clicks for display, and a separate click stream writes to the store
 * and navigates. Each subscription is disposed on unbind.
 */
package com.ibm.health.ega.ui.document.entryflow.typepicker

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.none
import arrow.core.some
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Listable
import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.document.models.document.DocumentType
import com.ibm.health.common.logging.Lumber
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.common.presenter.BasePresenter
import com.ibm.health.ega.ui.common.util.applySchedulers
import com.ibm.health.ega.ui.document.entryflow.DocumentDataEntity
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

internal class DocumentTypePickerPresenter(
    private val documentTypeInteractor: Listable<DocumentType, EgaError>,
    private val store: EntityStore<DocumentDataEntity>,
    private val scheduler: SchedulerProvider
) : BasePresenter<DocumentTypePickerView>() {

    /**
     * Starts with an empty list, so the display stream can emit before loading finishes.
     */
    private val itemsSubject: BehaviorSubject<List<DocumentTypePickerPresentation>> = BehaviorSubject.createDefault(emptyList())

    override fun afterBind(view: DocumentTypePickerView) {
        // Each click updates the stored entity's documentType, then opens the title step with that
        // entity's documentId; store errors are logged and shown to the view.
        view.observeItemClicks()
            .flatMap { selectedType ->
                store.update { it.copy(documentType = selectedType.type) }
                    .toObservable()
            }
            .observeOn(scheduler.main)
            .subscribeOn(scheduler.compute)
            .subscribeBy(onError = {
                Lumber.e(it)
                view.onError(it)
            }, onNext = { storedEntity ->
                view.navigateToDocumentTitle(storedEntity.documentId)
            }).disposeOnUnbind()

        // Subscribes to the clicks again; startWith(none()) lets combineLatest emit the list
        // before any click, and each later click re-renders it with that item marked.
        Observable.combineLatest(itemsSubject,
            view.observeItemClicks().map { it.some() }.startWith(none()),
            BiFunction { all: List<DocumentTypePickerPresentation>, selected: Option<DocumentTypePickerPresentation> ->
                mergeSelectedItem(all, selected)
            }).applySchedulers(scheduler)
            .subscribeBy(
                onError = { Lumber.e(it) },
                onNext = view::displayList
            ).disposeOnUnbind()

        // Loading is hidden on both success and failure; on success every type becomes an
        // unselected presentation pushed into itemsSubject.
        documentTypeInteractor.list()
            .applySchedulers(scheduler)
            .subscribeBy(
                onError = {
                    Lumber.e(it)
                    view.hideLoading()
                    view.onError(it)
                },
                onSuccess = { types ->
                    view.hideLoading()
                    itemsSubject.onNext(types.sequence().map { DocumentTypePickerPresentation(it, false) })
                }
            )
            .disposeOnUnbind()
    }

    /**
     * Removes the stored entity when the sheet closes; a failure is only logged.
     */
    fun onBottomSheetDismissed() {
        store.remove()
            .subscribeOn(scheduler.compute)
            .subscribeBy(
                onError = { Lumber.e(it) }
            ).disposeOnUnbind()
    }

    /**
     * Compares each item's id with the clicked item's id, or with NO_SELECTION when nothing has
     * been clicked yet.
     */
    private fun mergeSelectedItem(
        all: List<DocumentTypePickerPresentation>,
        selected: Option<DocumentTypePickerPresentation>
    ): List<DocumentTypePickerPresentation> = all.map { presentation ->
        if (presentation.isSelected) {
            presentation.copy(selected = false)
        } else {
            val selectedId = when (selected) {
                is None -> NO_SELECTION
                is Some -> selected.value.id
            }

            if (selectedId == presentation.id) {
                presentation.copy(selected = true)
            } else {
                presentation
            }
        }
    }

    companion object {
        private const val NO_SELECTION = ""
    }
}
