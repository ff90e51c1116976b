/*
 * Declares the Dagger graph for the appointment feature. The caller passes a Configuration through
 * the builder, and AppointmentModule supplies every binding. The graph then hands out interactors,
 * converters and the checkup use case wrapped in Lazy, so nothing is built until get() is called.
 */
package com.ibm.ega.appointment.di

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Listable
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.interactor.toggle.EgaFeatureToggleInteractor
import com.ibm.ega.appointment.AppointmentProvider
import com.ibm.ega.appointment.EgaAppointmentInteractor
import com.ibm.ega.appointment.models.dto.AppointmentDTO
import com.ibm.ega.appointment.models.item.Appointment
import com.ibm.ega.appointment.models.item.AppointmentType
import com.ibm.ega.appointment.models.item.Specialty
import com.ibm.ega.appointment.usecase.EgaAppointmentCheckupExaminationUseCase
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor
import dagger.BindsInstance
import dagger.Component
import dagger.Lazy
import javax.inject.Singleton

@Component(modules = [
    AppointmentModule::class
])
@Singleton
interface AppointmentComponent {

    /**
     * Builder for a [AppointmentComponent] which provides a [AppointmentProvider.Configuration]
     * to configure the dependencies in this component.
     */
    @Component.Builder
    interface AppointmentComponentBuilder {
        /**
         * Binds the caller's Configuration as an instance so modules can inject it directly;
         * Dagger's generated build() throws if this was never set.
         */
        @BindsInstance fun configuration(configuration: AppointmentProvider.Configuration): AppointmentComponentBuilder
        fun build(): AppointmentComponent
    }

    val appointmentInteractor: Lazy<EgaAppointmentInteractor>

    val medicalCaseInteractor: Lazy<EgaMedicalCaseInteractor>

    val appointmentConverter: Lazy<ModelConverter<AppointmentDTO, Appointment>>

    val specialtyInteractor: Lazy<Listable<Specialty, EgaError>>

    val appointmentTypeInteractor: Lazy<Listable<AppointmentType, EgaError>>

    val featureToggleInteractor: Lazy<EgaFeatureToggleInteractor>

    val appointmentCheckupExaminationUsecase: Lazy<EgaAppointmentCheckupExaminationUseCase>

    companion object {
        // This is the way callers obtain the graph. Each call builds a fresh component, so
        // singleton-scoped objects are shared within one component but not across separate
        // create() calls.
        fun create(configuration: AppointmentProvider.Configuration): AppointmentComponent = DaggerAppointmentComponent
            .builder()
            .configuration(configuration)
            .build()
    }
}
