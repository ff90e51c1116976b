/*
 * Prepares an appointment entity for editing by looking up the stored appointment with the given
 * id and mapping it with the UPDATE state. The resulting Single goes to the entity store's
 * loadOrInitialize, which decides what is finally emitted.
 */
package com.ibm.health.ega.ui.appointment.usecase

import com.ibm.ega.appointment.EgaAppointmentInteractor
import com.ibm.health.ega.ui.appointment.AppointmentEntity
import com.ibm.health.ega.ui.appointment.AppointmentMapper
import com.ibm.health.ega.ui.appointment.entryflow.AppointmentState
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.common.usecase.SaveUseCase

import io.reactivex.Single

class SaveAsAppointmentDataEntityUseCase(
    private val appointmentInteractor: EgaAppointmentInteractor,
    private val store: EntityStore<AppointmentEntity>) : SaveUseCase<AppointmentEntity, String> {

    /**
     * The String parameter is used as an appointment id; if no appointment matches, toSingle fails
     * with NoSuchElementException instead of completing empty.
     */
    override fun saveOrUpdate(entity: String): Single<AppointmentEntity> =
        store.loadOrInitialize(
            appointmentInteractor.get(entity)
                .toSingle()
                .map { AppointmentMapper.appointmentToEntity(it, AppointmentState.UPDATE) }
        )
}
