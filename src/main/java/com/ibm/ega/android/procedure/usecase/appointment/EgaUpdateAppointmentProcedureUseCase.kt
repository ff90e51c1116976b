package com.ibm.ega.android.procedure.usecase.appointment

import com.ibm.ega.android.procedure.models.item.AppointmentProcedure

import io.reactivex.Single

/**
 * interface for the EgaUpdateAppointmentProcedureUseCase
 *
 */
interface EgaUpdateAppointmentProcedureUseCase {
    /**
     * Updates the view of appointmentProcedure in following order: procedure ,date, time, info
     *
     * @param appointmentProcedure with the updated information for procedure and appointment
     * @return updated appointmentProcedure if successful
     */
    fun update(appointmentProcedure: AppointmentProcedure): Single<AppointmentProcedure>
}
