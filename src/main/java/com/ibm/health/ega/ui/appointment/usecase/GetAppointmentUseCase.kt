/*
 * Reads appointments through the interactor: get passes the Maybe lookup through unchanged, while
 * list maps the interactor's result through sequence to turn it into the plain list the caller
 * receives.
 */
package com.ibm.health.ega.ui.appointment.usecase

import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.appointment.EgaAppointmentInteractor
import com.ibm.ega.appointment.models.item.Appointment
import com.ibm.health.ega.ui.common.usecase.GetUseCase

import io.reactivex.Maybe
import io.reactivex.Single

class GetAppointmentUseCase(private val interactor: EgaAppointmentInteractor) : GetUseCase<Appointment> {
    override fun get(id: String): Maybe<Appointment> = interactor.get(id)

    override fun list(): Single<List<Appointment>> = interactor.list().map { it.sequence() }
}
