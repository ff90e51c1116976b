package com.ibm.health.ega.ui.checkup.entryflow.allinput

import com.ibm.ega.android.procedure.models.item.AppointmentProcedure

/**
 * Marks the server flags of both the appointment and the procedure as pending upload to prepare for an update
 * operation.
 */
internal object AppointmentProcedureForUpdate :
    (AppointmentProcedure) -> AppointmentProcedure {
    override fun invoke(p1: AppointmentProcedure): AppointmentProcedure {
        return p1.run {
            // Both flags are converted so that neither the appointment nor the procedure is left
            // out of the pending upload.
            copy(
                appointment = appointment.copy(serverFlag = appointment.serverFlag.toPendingUpload()),
                procedure = procedure.copy(serverFlag = procedure.serverFlag.toPendingUpload())
            )
        }
    }
}
