package com.ibm.ega.android.procedure.usecase.appointment

import com.ibm.ega.android.procedure.models.item.AppointmentProcedure
import com.ibm.ega.android.procedure.models.item.Procedure
import com.ibm.ega.appointment.models.item.Appointment

import io.reactivex.Single

/**
 * interface for the EgaAddProcedureToAppointmentUseCase
 *
 */
interface EgaAddProcedureToAppointmentUseCase {

    /**
     * Uploads a procedure and date stamps it, if the date is not present. The appointment is than updated with the procedure as indication.
     *
     * @param procedure the procedure for updating
     * @param appointment the appointment for updating
     * @return uploaded and procedure attached appointment, generated date stamp if necessary
     */
    fun upload(procedure: Procedure, appointment: Appointment): Single<AppointmentProcedure>
}
