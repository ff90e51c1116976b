/*
 * Updates an already-stored appointment together with its procedure by uploading both through the
 * injected savables. Appointment and procedure items still flagged as new are rejected before
 * anything is uploaded. The appointment is uploaded first. Only if its returned server flag is not
 * an error is the procedure then completed with the appointment's date and uploaded. The uploaded
 * appointment and procedure are combined into the emitted result.
 */
package com.ibm.ega.android.procedure.usecase.appointment

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Savable
import com.ibm.ega.android.common.rx.toSingleOrError
import com.ibm.ega.android.procedure.models.item.AppointmentProcedure
import com.ibm.ega.android.procedure.models.item.Procedure
import com.ibm.ega.appointment.models.error.AppointmentProcedureException
import com.ibm.ega.appointment.models.item.Appointment
import io.reactivex.Single
import java.time.ZonedDateTime
import javax.inject.Inject

class UpdateAppointmentProcedureUseCase @Inject constructor(
    private val procedureSavable: Savable<Procedure, EgaError>,
    private val appointmentSavable: Savable<Appointment, EgaError>
) : EgaUpdateAppointmentProcedureUseCase {

    /**
     * Keeps an existing date; otherwise it takes the appointment's meta sortDate, falling back to
     * its start, and leaves the date null when both are null.
     */
    private fun Procedure.copyDateFromAppointmentIfMissing(appointment: Appointment): Procedure {
        fun getAppointmentDate(): ZonedDateTime? =
            appointment.meta?.sortDate ?: appointment.start
        return if (this.date == null) {
            this.copy(date = getAppointmentDate())
        } else {
            this
        }
    }

    /**
     * The procedure check runs before the appointment check, so a pair where both are new reports
     * ProcedureNewException.
     */
    override fun update(appointmentProcedure: AppointmentProcedure): Single<AppointmentProcedure> = Single
        .just(appointmentProcedure)
        .filter { !it.procedure.serverFlag.isNew() }
        .toSingleOrError(AppointmentProcedureException.ProcedureNewException)
        .filter { !it.appointment.serverFlag.isNew() }
        .toSingleOrError(AppointmentProcedureException.AppointmentNewException)
        .flatMap { appointmentSavable.upload(it.appointment) }
        .checkAppointmentServerFlag()
        .flatMap { appointment ->
            val originalProcedure = appointmentProcedure.procedure
            // Starts from the procedure passed in, but its date comes from the appointment
            // returned by the upload.
            Single.just(originalProcedure)
                .map {
                    // we only have access to appointment at this point, so copy over the appointment date when procedure misses it
                    it.copyDateFromAppointmentIfMissing(appointment)
                }
                .flatMap { procedureSavable.upload(it) }
                .checkProcedureServerFlag()
                .map { AppointmentProcedure(appointment, it) }
        }

    /**
     * A server flag in error state fails the Single, and the procedure upload is never started.
     */
    private fun Single<Appointment>.checkAppointmentServerFlag(): Single<Appointment> = map {
        if (it.serverFlag.isError()) throw AppointmentProcedureException.AppointmentUploadException(it.serverFlag.toString()) else it
    }

    /**
     * Failing here still leaves the earlier appointment upload in place.
     */
    private fun Single<Procedure>.checkProcedureServerFlag(): Single<Procedure> = map {
        if (it.serverFlag.isError()) throw AppointmentProcedureException.ProcedureUploadException(it.serverFlag.toString()) else it
    }

}
