/*
 * Exposes the appointment module's interactors, converter and checkup-examination use case, all
 * taken from an AppointmentComponent built from the given configuration. The constructor is
 * private, so callers go through Factory.create, which builds one component per provider. Each
 * provide method then returns get() on the matching component member.
 */
package com.ibm.ega.appointment

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Listable
import com.ibm.ega.android.common.di.DependencyProvider
import com.ibm.ega.android.communication.CommunicationProvider
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.interactor.toggle.EgaFeatureToggleInteractor
import com.ibm.ega.appointment.di.AppointmentComponent
import com.ibm.ega.appointment.models.dto.AppointmentDTO
import com.ibm.ega.appointment.models.item.Appointment
import com.ibm.ega.appointment.models.item.AppointmentType
import com.ibm.ega.appointment.models.item.Specialty
import com.ibm.ega.appointment.usecase.EgaAppointmentCheckupExaminationUseCase
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor

/**
 * Holds the component for its whole lifetime. The configuration is used only to build it and is
 * not kept as a property.
 */
class AppointmentProvider private constructor(configuration: Configuration) : DependencyProvider {

    object Factory : DependencyProvider.Factory<Configuration, AppointmentProvider>() {
        override fun create(configuration: Configuration) =
            AppointmentProvider(configuration)
    }

    /**
     * Wraps only the communication configuration, which is handed as a whole to
     * AppointmentComponent.create.
     */
    data class Configuration(
        val communicationConfiguration: CommunicationProvider.Configuration
    )

    private val appointmentComponent = AppointmentComponent.create(configuration)

    /**
     * Whether repeated calls here or in the other provide methods return the same instance depends
     * on the component's bindings, not on this class.
     */
    fun provideAppointmentInteractor(): EgaAppointmentInteractor = appointmentComponent.appointmentInteractor.get()

    fun provideAppointmentTypeInteractor(): Listable<AppointmentType, EgaError> =
        appointmentComponent.appointmentTypeInteractor.get()

    fun provideSpecialtyInteractor(): Listable<Specialty, EgaError> = appointmentComponent.specialtyInteractor.get()

    fun provideFeatureToggleInteractor(): EgaFeatureToggleInteractor = appointmentComponent.featureToggleInteractor.get()

    fun provideMedicalCaseInteractor(): EgaMedicalCaseInteractor = appointmentComponent.medicalCaseInteractor.get()

    fun provideAppointmentConverter(): ModelConverter<AppointmentDTO, Appointment> =
        appointmentComponent.appointmentConverter.get()

    fun provideAppointmentCheckupExaminationUsecase(): EgaAppointmentCheckupExaminationUseCase =
        appointmentComponent.appointmentCheckupExaminationUsecase.get()

}
