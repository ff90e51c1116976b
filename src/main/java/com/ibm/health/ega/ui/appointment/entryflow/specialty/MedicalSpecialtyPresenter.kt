/*
 * Drives a screen that lists medical specialties and records the chosen one in a stored
 * appointment. On bind it loads the appointment entity, or initializes it to EMPTY, and then
 * fetches the specialties and hands them to the view as list items. Picking an item writes that
 * specialty into the stored entity and then navigates according to the entity's appointment state.
 * Every subscription goes through disposeOnUnbind, so it stops when the view unbinds.
 */
package com.ibm.health.ega.ui.appointment.entryflow.specialty

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Listable
import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.appointment.models.item.Specialty
import com.ibm.health.common.logging.Lumber
import com.ibm.health.ega.ui.appointment.AppointmentEntity
import com.ibm.health.ega.ui.appointment.entryflow.AppointmentState
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.common.presenter.BasePresenter
import com.ibm.health.ega.ui.common.util.applySchedulers
import io.reactivex.rxkotlin.subscribeBy

class MedicalSpecialtyPresenter(
    private val specialtyInteractor: Listable<Specialty, EgaError>,
    private val store: EntityStore<AppointmentEntity>,
    private val scheduler: SchedulerProvider
) : BasePresenter<MedicalSpecialtyListView>() {

    override fun afterBind(view: MedicalSpecialtyListView) {

        view.selectedPosition = null

        view.showLoading()

        // The store load runs first and its result is dropped by flatMap, so only the specialty
        // list reaches the view; a failure in either step goes to onError.
        disposeOnUnbind(
            store.loadOrInitializeDefault(AppointmentEntity.EMPTY)
                .flatMap { specialtyInteractor.list() }
                .applySchedulers(scheduler)
                .subscribeBy(onSuccess = { either ->

                    view.listEntries = either.sequence().map { SpecialityListItem(it) }.toMutableList()

                    view.hideLoading()
                }, onError = {

                    Lumber.e(it)

                    view.hideLoading()

                    view.onError(it)
                })
        )
    }

    fun listEntrySelected(listItem: ListItem, position: Int) {

        // The position is set before the store write completes, so it stays marked even if the
        // update fails.
        view?.selectedPosition = position

        when (listItem) {
            is SpecialityListItem -> {

                disposeOnUnbind(
                    store.update {
                        // Replaces any earlier specialties with a one-element list holding only
                        // this specialty.
                        it.copy(
                            speciality = listOf(listItem.speciality)
                        )
                    }.applySchedulers(scheduler)
                        .subscribeBy(onError = {
                            view?.onError(it)
                        }, onSuccess = {
                            when (it.appointmentState) {
                                // Only CREATE goes on to the next entry step; any other state
                                // returns to the summary.
                                AppointmentState.CREATE -> view?.navigateToNext()
                                else -> view?.navigateToSummary()
                            }
                        })
                )
            }
        }
    }

    /**
     * Removes the stored appointment entity; a failure is only logged and not shown in the view.
     */
    fun clearStore() {
        disposeOnUnbind(
            store.remove()
                .applySchedulers(scheduler)
                .subscribeBy(onError = Lumber::e)
        )
    }

    /**
     * Wraps a Specialty so that the list shows its text.
     */
    class SpecialityListItem(val speciality: Specialty) : ListItem {
        override val displayText: String
            get() = speciality.text
    }

    interface ListItem {
        val displayText: String
    }
}
