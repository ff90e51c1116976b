/*
 * Migrates appointments through the base interactor migration.
 */
package com.ibm.ega.migration.migrator

import com.ibm.ega.appointment.EgaAppointmentInteractor
import com.ibm.ega.appointment.models.item.Appointment
import com.ibm.ega.migration.usecase.SwitchKeyPairUseCase

class AppointmentMigrator(
    interactor: EgaAppointmentInteractor,
    switchKeyPairUseCase: SwitchKeyPairUseCase
) : BaseInteractorMigrator<Appointment, EgaAppointmentInteractor>(
    interactor, switchKeyPairUseCase
) {
    /**
     * migratedIds is unused here; the uploaded copy differs only by having its meta version
     * cleared.
     */
    override suspend fun fixDocumentForUpload(
        document: Appointment,
        migratedIds: Map<String, String>
    ): Appointment = document.copy(
        meta = document.clearMetaVersion()
    )
}
