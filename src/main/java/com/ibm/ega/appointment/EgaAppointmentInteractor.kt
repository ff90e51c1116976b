package com.ibm.ega.appointment

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Interactor
import com.ibm.ega.appointment.models.item.Appointment
import io.reactivex.Single

/**
 * Reads appointments by String id and reports failures as EgaError rather than throwing.
 */
interface EgaAppointmentInteractor : Interactor<String, Appointment, EgaError> {

    /**
     * Promises to return an matching appointment for the procedure referenced.
     * @return Either the error or an instance of 0 or 1 [Appointment].
     */
    fun getByProcedureId(procedureId: String): Single<Either<EgaError, Appointment?>>
}
