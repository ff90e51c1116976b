/*
 * Wires the appointment feature: an AppointmentProvider, configured from the shared communication
 * settings, supplies the appointment, specialty, type and medical-case interactors, and use cases
 * are assembled around them. Appointment entities are held in egaDeps.temporaryMasterStore. Each
 * accessor builds new use-case and mapper objects on every call, and every interactor request
 * passes through provider() again.
 */
package com.ibm.health.ega.ui.di

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Listable
import com.ibm.ega.appointment.AppointmentProvider
import com.ibm.ega.appointment.EgaAppointmentInteractor
import com.ibm.ega.appointment.models.item.AppointmentType
import com.ibm.ega.appointment.models.item.Specialty
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor
import com.ibm.health.ega.ui.appointment.AppointmentEntity
import com.ibm.health.ega.ui.appointment.entryflow.summary.SaveOrUpdateAppointmentUseCase
import com.ibm.health.ega.ui.appointment.presentation.AppointmentCalendarPresentationMapper
import com.ibm.health.ega.ui.appointment.presentation.AppointmentDetailPresentationMapper
import com.ibm.health.ega.ui.appointment.usecase.DeleteAppointmentUseCase
import com.ibm.health.ega.ui.appointment.usecase.GetAppointmentDetailUseCase
import com.ibm.health.ega.ui.appointment.usecase.GetAppointmentUseCase
import com.ibm.health.ega.ui.appointment.usecase.SaveAsAppointmentDataEntityUseCase
import com.ibm.health.ega.ui.common.persistence.EntityStore

class AppointmentDependencies {

    fun interactor(): EgaAppointmentInteractor = provider().provideAppointmentInteractor()

    /**
     * Combines this feature's interactor with the medical-case interactor from
     * egaDeps.medicalCase, plus the detail and calendar mappers.
     */
    fun getAppointmentDetailUseCase() =
        GetAppointmentDetailUseCase(
            interactor(),
            egaDeps.medicalCase.interactor(),
            detailPresentationMapper(),
            calendarPresentationMapper()
        )

    fun getAppointmentUseCase() = GetAppointmentUseCase(interactor())

    /**
     * Gets the timeline delete use case from egaDeps.timeline and passes it alongside the
     * appointment interactor.
     */
    fun deleteAppointmentUseCase() =
        DeleteAppointmentUseCase(interactor(), egaDeps.timeline.deleteTimelineItemUseCase())

    fun saveAsAppointmentDataEntityUseCase(): SaveAsAppointmentDataEntityUseCase {
        return SaveAsAppointmentDataEntityUseCase(interactor(), store())
    }

    /**
     * The AppointmentEntity class token selects the store within the temporary master store.
     */
    fun store(): EntityStore<AppointmentEntity> =
        egaDeps.temporaryMasterStore.getEntityStore(
            AppointmentEntity::class.java
        )

    fun specialtyInteractor(): Listable<Specialty, EgaError> = provider().provideSpecialtyInteractor()

    fun typeInteractor(): Listable<AppointmentType, EgaError> = provider().provideAppointmentTypeInteractor()

    /**
     * Draws on the suggestion and paginating timeline interactors from egaDeps, and takes its
     * store through egaDeps.appointment rather than this instance.
     */
    fun saveOrUpdateAppointmentUseCase(): SaveOrUpdateAppointmentUseCase {
        return SaveOrUpdateAppointmentUseCase(
            interactor(),
            egaDeps.suggestion.interactor(),
            egaDeps.timeline.paginatingTimelineInteractor(),
            egaDeps.appointment.store()
        )
    }

    /**
     * Unlike the medicalCase interactor used in getAppointmentDetailUseCase, this medical-case
     * interactor comes from the appointment provider.
     */
    fun medicalCaseInteractor(): EgaMedicalCaseInteractor = provider().provideMedicalCaseInteractor()

    private fun detailPresentationMapper() = AppointmentDetailPresentationMapper()

    private fun calendarPresentationMapper() = AppointmentCalendarPresentationMapper()

    /**
     * Called again by every interactor accessor, each time with a freshly built configuration.
     */
    internal fun provider(): AppointmentProvider = AppointmentProvider.Factory.get(configuration())

    private fun configuration() =
        AppointmentProvider.Configuration(egaDeps.communication.communicationProviderConfig())
}
