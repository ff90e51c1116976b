package com.ibm.ega.android.procedure.usecase.appointment

import com.ibm.ega.android.procedure.models.item.AppointmentProcedure
import com.ibm.ega.android.procedure.models.item.Procedure

import io.reactivex.Single

/**
 * interface for the EgaGetAppointmentsFromProceduresUseCase
 *
 */
interface EgaGetAppointmentsFromProceduresUseCase {
    /**
     * Finds the appointments uniquely attached to the procedures and returns the procedures with attached appointments when possible.
     * If there is no appointment or there are multiple appointments for one procedure it is returned with a null value.
     *
     * @param procedures list of procedures for which multiple appointments need to be found
     * @return single response of mapped procedures to appointments
     */
    fun get(procedures: List<Procedure>): Single<List<AppointmentProcedure>>
}
