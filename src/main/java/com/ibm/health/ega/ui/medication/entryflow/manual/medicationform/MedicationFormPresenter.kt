/*
 * Drives a medication-form picker. Forms loaded by the interactor go into a BehaviorSubject and
 * are combined with the view's item clicks, so the list is redrawn with the clicked entry marked.
 * Each click also writes its form into the stored entity and then navigates onward. All
 * subscriptions start in afterBind, and dismissing the bottom sheet removes the stored entity.
 */
package com.ibm.health.ega.ui.medication.entryflow.manual.medicationform

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.none
import arrow.core.some

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Listable
import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.android.medication.models.form.MedicationForm
import com.ibm.health.common.logging.Lumber
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.common.presenter.BasePresenter
import com.ibm.health.ega.ui.medication.entryflow.MedicationEntity

import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class MedicationFormPresenter(private val store: EntityStore<MedicationEntity>,
                              private val interactor: Listable<MedicationForm, EgaError>,
                              private val scheduler: SchedulerProvider) : BasePresenter<MedicationFormView>() {

    /**
     * Seeded empty so the combined display stream can emit before the interactor's load finishes.
     */
    private val itemsSubject = BehaviorSubject.createDefault(emptyList<MedicationFormPresentation>())

    override fun afterBind(view: MedicationFormView) {
        // Each click copies its form into the stored entity's dosageForm. Navigation happens only
        // once that update emits, and a failed update goes to view.onError.
        addDisposable(view.observeItemClicks()
                .flatMap { store.update { entity -> entity.copy(dosageForm = it.form) }.toObservable() }
                .observeOn(scheduler.main)
                .subscribeOn(scheduler.compute)
                .subscribeBy(
                        onError = {
                            view.onError(it)
                        },
                        onNext = {
                            view.navigateToAllInputScreen()
                        }
                ))

        // startWith(none()) lets combineLatest emit before any click, so the list renders as soon
        // as items arrive.
        addDisposable(Observables.combineLatest(itemsSubject,
                view.observeItemClicks()
                        .map { it.some() }
                        .startWith(none())
        ) { all: List<MedicationFormPresentation>, selected: Option<MedicationFormPresentation> -> all.mergeSelectedItem(selected) }
                .observeOn(scheduler.main)
                .subscribeOn(scheduler.io)
                .subscribeBy(
                        onError = { Lumber.e(it) },
                        onNext = {
                            view.displayList(it)
                        }
                ))

        // Loading is hidden on both outcomes. On success every form starts unselected, and pushing
        // the list into itemsSubject redraws it through the combined stream.
        addDisposable(interactor.list()
                .subscribeOn(scheduler.io)
                .observeOn(scheduler.main)
                .subscribeBy(
                        onError = {
                            view.hideLoading()
                            view.onError(it)
                        },
                        onSuccess = {
                            view.hideLoading()
                            itemsSubject.onNext(it.sequence().map { model -> MedicationFormPresentation(model, false) })
                        }
                ))
    }

    /**
     * Example: items a, b and c are unselected and b is clicked, so only b comes back selected. An
     * item already marked selected is unmarked whatever its id.
     */
    private fun List<MedicationFormPresentation>.mergeSelectedItem(selected: Option<MedicationFormPresentation>) = map {
        val selectedId: String = when (selected) {
            is None -> NO_SELECTION
            is Some -> selected.value.id
        }

        when {
            it.isSelected -> it.copy(selected = false)
            selectedId == it.id -> it.copy(selected = true)
            else -> it
        }
    }

    fun onBottomSheetDismissed() {
        clearStore()
    }

    private fun clearStore() {
        // Only errors are handled, by logging. Completion is not reported to the view.
        addDisposable(store.remove()
                .subscribeOn(scheduler.io)
                .observeOn(scheduler.main)
                .subscribeBy(
                        onError = {
                            Lumber.e(it)
                        }
                ))
    }

    companion object {
        private const val NO_SELECTION = ""
    }
}
