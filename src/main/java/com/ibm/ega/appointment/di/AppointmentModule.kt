/*
 * Supplies the Dagger bindings for the appointment component. BinderModule maps concrete
 * interactors and converters onto the interface types the component exposes. ProviderModule builds
 * the objects that need explicit construction: the backend URL, network data sources, caches and
 * providers from other features. The Configuration bound by the component builder becomes a
 * CommunicationProvider, whose HTTP client, session connection, Gson and crypto helpers are passed
 * into each data source together with the URL. Most providers are singleton-scoped, so within one
 * component every data source shares one CommunicationProvider and one URL string.
 */
package com.ibm.ega.appointment.di

import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Listable
import com.ibm.ega.android.communication.CommunicationProvider
import com.ibm.ega.android.communication.converter.CodeableConceptConverter
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.ega.android.communication.models.items.CodeableConcept
import com.ibm.ega.appointment.AppointmentProvider
import com.ibm.ega.appointment.EgaAppointmentInteractor
import com.ibm.ega.appointment.converter.AppointmentConverter
import com.ibm.ega.appointment.data.repositories.appointment.AppointmentNetworkDataSource
import com.ibm.ega.appointment.data.repositories.specialty.SpecialtyNetworkDataSource
import com.ibm.ega.appointment.data.repositories.type.AppointmentTypeNetworkDataSource
import com.ibm.ega.appointment.interactor.AppointmentInteractor
import com.ibm.ega.appointment.interactor.AppointmentTypeInteractor
import com.ibm.ega.appointment.interactor.SpecialtyInteractor
import com.ibm.ega.appointment.models.dto.AppointmentDTO
import com.ibm.ega.appointment.models.item.Appointment
import com.ibm.ega.appointment.models.item.AppointmentByProcedure
import com.ibm.ega.appointment.models.item.AppointmentType
import com.ibm.ega.appointment.models.item.Specialty
import com.ibm.ega.appointment.usecase.AppointmentCheckupExaminationUseCase
import com.ibm.ega.appointment.usecase.EgaAppointmentCheckupExaminationUseCase
import com.ibm.ega.medicalcase.MedicalCaseProvider
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

@Module(
        includes = [AppointmentModule.BinderModule::class,
            AppointmentModule.ProviderModule::class]
)
class AppointmentModule {

    @Module
    @Suppress("unused")
    interface BinderModule {

        @Binds
        fun bindAppointmentConverter(appointmentConverter: AppointmentConverter): ModelConverter<AppointmentDTO,
                Appointment>

        @Binds
        fun bindAppointmentInteractor(appointmentInteractor: AppointmentInteractor): EgaAppointmentInteractor

        @Binds
        fun bindSpecialtyInteractor(interactor: SpecialtyInteractor): Listable<Specialty, EgaError>

        @Binds
        fun bindAppointmentTypeInteractor(interactor: AppointmentTypeInteractor): Listable<AppointmentType, EgaError>

        /**
         * The component does not expose this binding, so it only serves classes constructed inside
         * this graph.
         */
        @Binds
        fun bindCodeableConceptConverter(converter: CodeableConceptConverter): ModelConverter<CodeableConceptDTO, CodeableConcept>
    }

    @Module
    class ProviderModule {

        @Provides
        @Singleton
        @Named("appointmentUrl")
        fun provideAppointmentUrl(configuration: AppointmentProvider.Configuration): String {
            return "https://appointment-backend.${configuration.communicationConfiguration.environment.baseUrl()}/api/"
        }

        @Provides
        @Singleton
        fun provideSpecialtyNetworkDataSource(communicationProvider: CommunicationProvider, @Named("appointmentUrl") appointmentUrl: String): SpecialtyNetworkDataSource =
                SpecialtyNetworkDataSource(communicationProvider.provideOkHttpClient(), appointmentUrl, communicationProvider.provideSessionInteractor().connect(), communicationProvider.provideDefaultGson())

        @Provides
        @Singleton
        fun provideAppointmentNetworkDataSource(communicationProvider: CommunicationProvider, @Named("appointmentUrl") appointmentUrl: String, appointmentConverter: AppointmentConverter): AppointmentNetworkDataSource =
            AppointmentNetworkDataSource(
                communicationProvider.provideOkHttpClient(),
                appointmentUrl,
                communicationProvider.provideSessionInteractor().connect(),
                appointmentConverter,
                communicationProvider.provideEncryptionFascade(),
                communicationProvider.provideDataSignFactory(),
                communicationProvider.provideMetaDtoFactory(),
                communicationProvider.provideDefaultGson(),
                communicationProvider.provideCertificateService()
            )

        @Provides
        @Singleton
        fun provideAppointmentTypeNetworkDataSource(communicationProvider: CommunicationProvider, @Named("appointmentUrl") appointmentUrl: String): AppointmentTypeNetworkDataSource =
                AppointmentTypeNetworkDataSource(
                        communicationProvider.provideOkHttpClient(),
                        appointmentUrl,
                        communicationProvider.provideSessionInteractor().connect(),
                        communicationProvider.provideDefaultGson()
                )

        @Provides
        @Singleton
        fun provideMetaConverter(communicationProvider: CommunicationProvider) =
                communicationProvider.provideMetaConverter()

        @Provides
        @Singleton
        fun provideCommunicationProvider(configuration: AppointmentProvider.Configuration) =
                CommunicationProvider.Factory.get(configuration.communicationConfiguration)

        @Provides
        @Singleton
        fun provideFeatureToggleInteractor(communicationProvider: CommunicationProvider) =
            communicationProvider.provideFeatureToggleInteractor()

        @Provides
        @Singleton
        fun provideMedicalCaseProvider(configuration: AppointmentProvider.Configuration) =
            MedicalCaseProvider.Factory.get(MedicalCaseProvider.Configuration(configuration.communicationConfiguration))

        @Provides
        @Singleton
        fun provideMedicalCaseInteractor(medicalCaseProvider: MedicalCaseProvider) =
            medicalCaseProvider.provideMedicalCaseInteractor()

        @Provides
        @Singleton
        fun provideAppointmentCache(): Cache<in String, Appointment> =
            Cache.createStandardCache(Appointment::localIdentifier)

        @Provides
        @Singleton
        fun provideAppointmentTypeCache(): Cache<in String, AppointmentType> =
            Cache.createStandardCache(AppointmentType::text)

        @Provides
        @Singleton
        fun provideSpecialtyCache(): Cache<in String, Specialty> =
            Cache.createStandardCache(Specialty::text)

        @Provides
        @Singleton
        fun provideAppointmentByProcedureCache(): Cache<in String, AppointmentByProcedure> =
            Cache.createStandardCache(AppointmentByProcedure::procedureId)

        /**
         * This method has no scope annotation, so each injection creates a new use case around an
         * AppointmentInteractor. The component's Lazy wrapper delays that creation until get() is
         * called.
         */
        @Provides
        fun provideAppointmentCheckupUsecase(appointmentInteractor: AppointmentInteractor): EgaAppointmentCheckupExaminationUseCase =
            AppointmentCheckupExaminationUseCase(appointmentInteractor)
    }
}
