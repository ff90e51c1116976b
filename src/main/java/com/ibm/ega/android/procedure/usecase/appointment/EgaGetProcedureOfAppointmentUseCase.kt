package com.ibm.ega.android.procedure.usecase.appointment

import com.ibm.ega.android.procedure.models.item.AppointmentProcedure

import io.reactivex.Single

/**
 * interface for the EgaGetProcedureOfAppointmentUseCase
 *
 */
interface EgaGetProcedureOfAppointmentUseCase {
    /**
     * Gets an AppointmentProcedure with an attached procedure if the appointmentId is mapped to exactly one procedure.
     *
     * @param usingAppointmentId which appointmentId should be mapped to the procedure
     * @return Procedure attached to an AppointmentId or a Single error
     */
    fun get(usingAppointmentId: String): Single<AppointmentProcedure>
}
