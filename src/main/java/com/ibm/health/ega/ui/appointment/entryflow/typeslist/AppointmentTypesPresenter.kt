/*
 * Drives the appointment-type selection screen: once a view is bound, it loads the types in the
 * background, shows them as an unselected list and marks the last clicked item. Each click also
 * writes the clicked type into the stored appointment entity, then moves the view to the summary.
 * The loaded list sits in a BehaviorSubject that is combined with the clicks, so the shown list is
 * rebuilt when either changes.
 */
package com.ibm.health.ega.ui.appointment.entryflow.typeslist

import arrow.core.Option
import arrow.core.none
import arrow.core.some

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Listable
import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.appointment.models.item.AppointmentType
import com.ibm.health.common.logging.Lumber
import com.ibm.health.ega.ui.appointment.AppointmentEntity
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.common.presenter.BasePresenter

import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class AppointmentTypesPresenter(private val typeInteractor: Listable<AppointmentType, EgaError>,
                                private val store: EntityStore<AppointmentEntity>,
                                private val scheduler: SchedulerProvider) : BasePresenter<AppointmentTypesView>() {

    /**
     * Starts empty so the combined display stream can emit before loading finishes; it then holds
     * the loaded types, all unselected.
     */
    private val itemsSubject = BehaviorSubject.createDefault(emptyList<AppointmentTypePresentation>())

    @Suppress("CheckResult", "SubscribeOnError")
    override fun afterBind(view: AppointmentTypesView) {

        // Each click loads the entity and sets its appointmentType to the clicked type; navigation
        // waits for the update to emit. An error is logged and reported to the view, and it ends
        // this subscription.
        addDisposable(view.observeItemClicks().flatMap { typePresentation ->
            store.load().toSingle()
                    .flatMap { store.update { appointmentEntity -> appointmentEntity.copy(appointmentType = typePresentation.type) } }
                    .toObservable()
        }.observeOn(scheduler.main)
                .subscribeOn(scheduler.compute)
                .subscribeBy(
                        onError = {
                            Lumber.e(it)
                            view.onError(it)
                        }, onNext = {
                    view.navigateToSummary()
                }))

        // The clicks start with none so combineLatest emits the plain list before any click; e.g.
        // after loading [a, b, c] and clicking b, the view gets [a, b selected, c].
        addDisposable(Observables.combineLatest(
                itemsSubject,
                view.observeItemClicks()
                        .map { it.some() }
                        .startWith(none<AppointmentTypePresentation>()),
                ::mergeSelectedItem)
                .observeOn(scheduler.main)
                .subscribeBy(
                        onError = Lumber::e,
                        onNext = view::displayList))

        // On either outcome the loading indicator is hidden before the list is pushed or the error
        // is reported.
        addDisposable(typeInteractor.list()
                .subscribeOn(scheduler.io)
                .observeOn(scheduler.main)
                .subscribeBy(
                        onError = {
                            Lumber.e(it)
                            view.hideLoading()
                            view.onError(it)
                        },
                        onSuccess = { typeList ->
                            view.hideLoading()
                            itemsSubject.onNext(typeList.sequence()
                                    .map { AppointmentTypePresentation(it, false) })
                        }))
    }

    /** merge items with its selected state, update last selected item, clear others selected states */
    private fun mergeSelectedItem(all: List<AppointmentTypePresentation>, selected: Option<AppointmentTypePresentation>): List<AppointmentTypePresentation> {
        // An item already flagged selected is cleared, even if it matches the click; only
        // unflagged items can become selected.
        return all
                .map { item ->
                    if (item.isSelected) item.copy(selected = false)
                    else {
                        // With no click yet, each item id is compared with NO_SELECTION instead of
                        // a clicked id.
                        if ((selected.map { it.id }.orNull() ?: NO_SELECTION) == item.id)
                            item.copy(selected = true)
                        else item
                    }
                }
    }

    companion object {

        private const val NO_SELECTION = ""
    }
}
