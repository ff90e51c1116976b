/*
 * Attaches a new procedure to an appointment using two uploads in sequence. The procedure must be
 * new; it is given a date if it has none and is uploaded through the savable. Its reference is
 * then appended to the appointment's indications, and the appointment is uploaded through the
 * interactor. Any stage that returns an error server flag ends the Single with a matching
 * AppointmentProcedureException, and no later stage runs.
 */
package com.ibm.ega.android.procedure.usecase.appointment

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Savable
import com.ibm.ega.android.common.rx.toSingleOrError
import com.ibm.ega.android.procedure.models.item.AppointmentProcedure
import com.ibm.ega.android.procedure.models.item.Procedure
import com.ibm.ega.appointment.EgaAppointmentInteractor
import com.ibm.ega.appointment.models.error.AppointmentProcedureException
import com.ibm.ega.appointment.models.item.Appointment

import io.reactivex.Single

import javax.inject.Inject

/**
 * Use case that adds a procedure to an appointment.
 *
 */
class AddProcedureToAppointmentUseCase @Inject constructor(private val procedureSavable: Savable<Procedure, EgaError>, private val appointmentInteractor: EgaAppointmentInteractor) : EgaAddProcedureToAppointmentUseCase {

    /**
     * Uploads a procedure and date stamps it, if the date is not present. The appointment is than updated with the procedure as indication.
     *
     * @param procedure the procedure for updating
     * @param appointment the appointment for updating
     * @return uploaded and procedure attached appointment, generated date stamp if necessary
     */
    override fun upload(procedure: Procedure, appointment: Appointment): Single<AppointmentProcedure> = Single.just(procedure)
            .filter { it.serverFlag.isNew() }
            .toSingleOrError(AppointmentProcedureException.ProcedureNotNewException)
            .map { copyDateFromAppointmentIfMissing(it, appointment) }
            .flatMap {
                // Runs only for a procedure whose server flag is new; any other procedure ends the
                // chain earlier with ProcedureNotNewException.
                procedureSavable.upload(it)
                        .map { uploadedProcedure ->
                            if (uploadedProcedure.serverFlag.isError()) {
                                // Throwing inside map turns the error flag into an onError signal
                                // that carries the flag's text, so the appointment is never
                                // touched.
                                throw AppointmentProcedureException.ProcedureUploadException(uploadedProcedure.serverFlag.toString())
                            }

                            // The next step requires a non-null reference on the uploaded
                            // procedure, otherwise it fails with NoReferenceInProcedureException
                            // naming the identifier.
                            uploadedProcedure
                        }
                        .flatMap { uploadedProcedure ->
                            Single.just(uploadedProcedure)
                                    .filter { uploadedProcedureToReference -> uploadedProcedureToReference.reference != null }
                                    .flatMap { uploadAppointment(uploadedProcedure, appointment).toMaybe() }
                                    .toSingleOrError(AppointmentProcedureException.NoReferenceInProcedureException(uploadedProcedure.identifier))
                        }
            }


    private fun copyDateFromAppointmentIfMissing(procedure: Procedure, appointment: Appointment): Procedure = if (procedure.date == null) {
        // Prefers the appointment's meta sort date; when meta or its sortDate is null, the
        // appointment start is used instead.
        val sortDate = appointment.meta?.sortDate ?: appointment.start
        procedure.copy(date = sortDate)
    } else {
        // An existing date is kept even if it differs from the appointment's dates.
        procedure
    }

    /**
     * Adds the procedure's reference to the appointment's indications and uploads the appointment.
     */
    internal fun uploadAppointment(procedure: Procedure, appointment: Appointment): Single<AppointmentProcedure> = Single
            .fromCallable { procedure.toReference() }
            .map { reference ->
                val indication = appointment.indication.toMutableList()
                // toMutableList builds a new list, so the passed appointment's indications stay
                // unchanged; the reference goes at the end.
                indication.add(reference)
                appointment.copy(indication = indication)
            }
            .flatMap { updatedAppointment -> appointmentInteractor.upload(updatedAppointment) }
            .map { uploadedAppointment ->
                if (uploadedAppointment.serverFlag.isError()) {
                    // An appointment error reaches the subscriber after the procedure has already
                    // been uploaded; this method does not undo that upload.
                    throw AppointmentProcedureException.AppointmentUploadException(uploadedAppointment.serverFlag.toString())
                }

                uploadedAppointment
            }
            .map { AppointmentProcedure(it, procedure) }
}
