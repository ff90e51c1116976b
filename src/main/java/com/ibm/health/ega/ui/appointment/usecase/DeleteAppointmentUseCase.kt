/*
 * Deletes an appointment by id in a fixed order: it first loads the appointment, then deletes its
 * timeline item, then deletes the appointment through the interactor, and finally passes that
 * deletion's result to the interactor's remove, whose result is what the Single emits.
 */
package com.ibm.health.ega.ui.appointment.usecase

import com.ibm.ega.android.timeline.EgaDeleteTimelineItemUseCase
import com.ibm.ega.appointment.EgaAppointmentInteractor
import com.ibm.ega.appointment.models.item.Appointment
import com.ibm.health.ega.ui.common.usecase.DeleteUseCase
import com.ibm.health.ega.ui.common.util.toTimelineItem

import io.reactivex.Single

class DeleteAppointmentUseCase(private val appointmentInteractor: EgaAppointmentInteractor,
                               private val deleteTimelineItemUseCase: EgaDeleteTimelineItemUseCase) :
    DeleteUseCase<Appointment> {

    override fun delete(identifier: String): Single<Appointment> {
        // If get completes empty, flatMapSingle signals NoSuchElementException, so an unknown id
        // ends in an error rather than an empty result.
        return appointmentInteractor
            .get(identifier)
            .flatMapSingle { appointment ->
                deleteTimelineItemUseCase
                    .delete(appointment.toTimelineItem())
                    .flatMapSingle {
                        // This step runs only after the timeline deletion emits, so an error there
                        // leaves the appointment itself untouched.
                        appointmentInteractor
                            .delete(appointment)
                            .flatMap {
                                appointmentInteractor.remove(it)
                            }
                    }
            }
    }
}
