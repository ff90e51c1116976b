package com.ibm.ega.appointment.models.error

/**
 * Subclasses IllegalStateException, so handlers for that type also catch these. Being sealed, a
 * `when` over its subclasses is exhaustive. The variants without an id are singletons, so each
 * keeps the stack trace recorded when it was first created and shares it across every throw.
 */
sealed class AppointmentProcedureException(msg: String) : IllegalStateException(msg) {

    /**
     * Is thrown when the given [id] points to a non existing appointment.
     */
    class AppointmentNotFoundException(id: String) : AppointmentProcedureException("Appointment for $id not found.")

    /**
     * Is thrown when an appointment that is still new should be updated. Only existing appointments can be updated.
     */
    object AppointmentNewException: AppointmentProcedureException("Appointment has to be not new to be updated.")

    /**
     * Is thrown when the appointment with the given [id] does not contain any procedure reference,
     * but needs at least a single one.
     */
    class NoProcedureReferenceInAppointmentException(id: String): AppointmentProcedureException("No procedure reference in $id found.")

    /**
     * Is thrown when the procedure with the given [id] does not contain any reference,
     * but needs at least a single one.
     */
    class NoReferenceInProcedureException(id: String): AppointmentProcedureException("No reference in procedure $id found.")

    /**
     * Is thrown when trying to link to a procedure that was not registered to the server.
     */
    class ProcedureNotFoundException(id: String) : AppointmentProcedureException("Procedure for $id not found.")

    /**
     * Is thrown when a procedure that is still new should be updated.
     */
    object ProcedureNewException: AppointmentProcedureException("Procedure has to be not new to be updated.")

    /**
     * Is thrown when a procedure that is not new should be added to an appointment.
     */
    object ProcedureNotNewException : AppointmentProcedureException("Procedure has to be new to be added to an appointment.")

    /**
     * Is thrown when the upload failed for procedures.
     */
    class ProcedureUploadException(msg: String) : AppointmentProcedureException("Procedure upload failed with error $msg")

    /**
     * Is thrown when the upload failed for appointments.
     */
    class AppointmentUploadException(msg: String) : AppointmentProcedureException("Appointment upload failed with error $msg")
}
