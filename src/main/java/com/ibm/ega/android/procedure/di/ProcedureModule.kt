/*
 * Dagger wiring for the procedure feature, split into three included modules. BinderModule maps
 * interface types to their concrete classes, ProviderModule builds whatever needs factory calls or
 * configuration, and OkHttpClientModule hands out the HTTP client. Configuration flows into a
 * CommunicationProvider, whose connectors, parsers, encryption and signing helpers feed the
 * network data sources; these in turn back repositories, interactors and use cases. The encounter
 * and appointment providers are created from the same communicationConfiguration, so all three
 * features target one environment. Every @Provides here is @Singleton, giving one instance per
 * component.
 */
package com.ibm.ega.android.procedure.di

import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.EgaFilteringList
import com.ibm.ega.android.common.Gettable
import com.ibm.ega.android.common.Savable
import com.ibm.ega.android.communication.CommunicationProvider
import com.ibm.ega.android.communication.converter.ActivityDefinitionPlainConverter
import com.ibm.ega.android.communication.converter.ConsentConverter
import com.ibm.ega.android.communication.converter.MetaConverter
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.data.repositories.activitydefinition.ActivityDefinitionNetworkDataSource
import com.ibm.ega.android.communication.data.repositories.activitydefinition.ActivityDefinitionRepository
import com.ibm.ega.android.communication.models.items.ActivityDefinition
import com.ibm.ega.android.communication.models.items.ActivityDefinitionFilter
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.items.SymmetricKey
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.android.communication.models.meta.SecurityDTO
import com.ibm.ega.android.procedure.EgaProcedureConsentInteractor
import com.ibm.ega.android.procedure.EgaProcedureInteractor
import com.ibm.ega.android.procedure.ProcedureProvider
import com.ibm.ega.android.procedure.converter.CheckupStatusRequestConverter
import com.ibm.ega.android.procedure.converter.CheckupStatusResponseConverter
import com.ibm.ega.android.procedure.converter.ProcedureConverter
import com.ibm.ega.android.procedure.data.repositories.procedure.ProcedureNetworkDataSource
import com.ibm.ega.android.procedure.interactor.ActivityDefinitionInteractor
import com.ibm.ega.android.procedure.interactor.ProcedureConsentInteractor
import com.ibm.ega.android.procedure.interactor.ProcedureInteractor
import com.ibm.ega.android.procedure.models.item.Procedure
import com.ibm.ega.android.procedure.models.item.ProceduresByEncounter
import com.ibm.ega.android.procedure.usecase.CheckupExaminationGroupStatusUseCase
import com.ibm.ega.android.procedure.usecase.CheckupExaminationGroupUseCase
import com.ibm.ega.android.procedure.usecase.CheckupExaminationsByActivityDefinitionUseCase
import com.ibm.ega.android.procedure.usecase.EgaCheckupExaminationGroupStatusUseCase
import com.ibm.ega.android.procedure.usecase.EgaCheckupExaminationGroupUseCase
import com.ibm.ega.android.procedure.usecase.EgaCheckupExaminationsByActivityDefinitionUseCase
import com.ibm.ega.android.procedure.usecase.appointment.AddProcedureToAppointmentUseCase
import com.ibm.ega.android.procedure.usecase.appointment.EgaAddProcedureToAppointmentUseCase
import com.ibm.ega.android.procedure.usecase.appointment.EgaGetAppointmentsFromProceduresUseCase
import com.ibm.ega.android.procedure.usecase.appointment.EgaGetProcedureOfAppointmentUseCase
import com.ibm.ega.android.procedure.usecase.appointment.EgaUpdateAppointmentProcedureUseCase
import com.ibm.ega.android.procedure.usecase.appointment.GetAppointmentsFromProceduresUseCase
import com.ibm.ega.android.procedure.usecase.appointment.GetProcedureOfAppointmentUseCase
import com.ibm.ega.android.procedure.usecase.appointment.UpdateAppointmentProcedureUseCase
import com.ibm.ega.android.procedure.usecase.encounter.EgaGetEncountersFromProceduresUseCase
import com.ibm.ega.android.procedure.usecase.encounter.EgaGetProcedureOfEncounterUseCase
import com.ibm.ega.android.procedure.usecase.encounter.GetEncountersFromProceduresUseCase
import com.ibm.ega.android.procedure.usecase.encounter.GetProcedureOfEncounterUseCase
import com.ibm.ega.appointment.AppointmentProvider
import com.ibm.ega.appointment.EgaAppointmentInteractor
import com.ibm.ega.appointment.models.item.Appointment
import com.ibm.ega.encounter.EncounterProvider
import dagger.Binds
import dagger.Module
import dagger.Provides
import java.util.HashMap
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient

/**
 * Module for injecting the required Repositories, DataSources and Converters.
 */
@Module(
    includes = [
        ProcedureModule.BinderModule::class,
        ProcedureModule.ProviderModule::class,
        ProcedureModule.OkHttpClientModule::class
    ]
)
/**
 * Holds no bindings of its own; the includes list is what brings the three nested modules into
 * ProcedureComponent.
 */
class ProcedureModule {

    @Module
    interface BinderModule {

        /**
         * EgaProcedureInteractor, Savable<Procedure, EgaError> and Gettable<String, Procedure> all
         * resolve to the ProcedureInteractor binding; whether they share one instance depends on
         * that class's own scope.
         */
        @Binds
        fun bindProcedureInteractor(procedureInteractor: ProcedureInteractor): EgaProcedureInteractor

        /**
         * Lets classes that ask for the generic ModelConverter<MetaDTO, Meta> receive a
         * MetaConverter.
         */
        @Binds
        fun bindMetaConverter(converter: MetaConverter): ModelConverter<MetaDTO, Meta>

        /**
         * Requests for the filtering list of activity definitions, such as ProcedureComponent's
         * accessor, are served by ActivityDefinitionInteractor.
         */
        @Binds
        fun bindActivityDefinitionInteractor(
            interactor: ActivityDefinitionInteractor
        ): EgaFilteringList<ActivityDefinitionFilter, ActivityDefinition>

        @Binds
        fun bindConsentInteractor(
            consentInteractor: ProcedureConsentInteractor
        ): EgaProcedureConsentInteractor

        @Binds
        fun bindGetProcedureOfAppointmentUseCase(
            useCase: GetProcedureOfAppointmentUseCase
        ): EgaGetProcedureOfAppointmentUseCase

        /**
         * Same pattern as above: the concrete type is built by
         * provideGetProcedureOfEncounterUseCase, so this alias inherits its singleton scope.
         */
        @Binds
        fun bindGetProcedureOfEncounterUseCase(
            useCase: GetProcedureOfEncounterUseCase
        ): EgaGetProcedureOfEncounterUseCase

        @Binds
        fun bindGetAppointmentsFromProceduresUseCase(
            useCase: GetAppointmentsFromProceduresUseCase
        ): EgaGetAppointmentsFromProceduresUseCase

        @Binds
        fun bindAddProcedureToAppointmentUseCase(
            useCase: AddProcedureToAppointmentUseCase
        ): EgaAddProcedureToAppointmentUseCase

        @Binds
        fun bindUpdateAppointmentProcedureUseCase(
            useCase: UpdateAppointmentProcedureUseCase
        ): EgaUpdateAppointmentProcedureUseCase

        @Binds
        fun bindCheckupExaminationsByActivityDefinitionUseCase(
            useCase: CheckupExaminationsByActivityDefinitionUseCase
        ): EgaCheckupExaminationsByActivityDefinitionUseCase

        @Binds
        fun bindCheckupExaminationGroupUseCase(
            useCase: CheckupExaminationGroupUseCase
        ): EgaCheckupExaminationGroupUseCase

        @Binds
        fun bindCheckupExaminationGroupStatusUseCase(
            useCase: CheckupExaminationGroupStatusUseCase
        ): EgaCheckupExaminationGroupStatusUseCase

        @Binds
        fun bindSavableProcedure(procedureInteractor: ProcedureInteractor): Savable<Procedure, EgaError>

        /**
         * Saving an Appointment goes through the appointment feature's interactor, which
         * provideAppointmentInteractor obtains from AppointmentProvider.
         */
        @Binds
        fun bindSavableAppointment(appointmentInteractor: EgaAppointmentInteractor): Savable<Appointment, EgaError>

        @Binds
        fun bindGettableProcedure(procedureInteractor: ProcedureInteractor): Gettable<String, Procedure>
    }

    /**
     * Builds objects whose construction needs configuration values, factory calls or objects
     * pulled out of other providers.
     */
    @Module
    @Suppress("UNCHECKED_CAST")
    class ProviderModule {

        @Provides
        @Named("procedureUrl")
        @Singleton
        fun provideProcedureUrl(configuration: ProcedureProvider.Configuration): String {
            return "https://procedure-backend." +
                    configuration.communicationConfiguration.environment.baseUrl() +
                    "/api/"
        }

        // Encounter

        @Provides
        @Singleton
        fun provideEncounterProvider(configuration: ProcedureProvider.Configuration): EncounterProvider {
            // The encounter feature gets its own provider built from the same
            // communicationConfiguration, so it talks to the same environment as this module.
            return EncounterProvider.Factory.get(
                EncounterProvider.Configuration(
                    configuration.communicationConfiguration
                )
            )
        }

        @Provides
        @Singleton
        fun provideGetEncountersFromProceduresUseCase(
            encounterProvider: EncounterProvider,
            procedureInteractor: ProcedureInteractor
        ): EgaGetEncountersFromProceduresUseCase {
            // Provided directly as the interface type, so BinderModule has no @Binds for it.
            return GetEncountersFromProceduresUseCase(
                encounterProvider.provideEncounterInteractor(),
                procedureInteractor
            )
        }

        /**
         * The parameter named encounterInteractor holds the EncounterProvider, and the interactor
         * passed on is taken from it. The procedure interactor comes first in the constructor, the
         * reverse of provideGetEncountersFromProceduresUseCase.
         */
        @Provides
        @Singleton
        fun provideGetProcedureOfEncounterUseCase(
            procedureInteractor: ProcedureInteractor,
            encounterInteractor: EncounterProvider
        ): GetProcedureOfEncounterUseCase {
            return GetProcedureOfEncounterUseCase(
                procedureInteractor,
                encounterInteractor.provideEncounterInteractor()
            )
        }

        // Appointment

        @Provides
        @Singleton
        fun provideAppointmentProvider(configuration: ProcedureProvider.Configuration): AppointmentProvider {
            // Mirrors provideEncounterProvider: the appointment feature is configured from the
            // same communicationConfiguration.
            return AppointmentProvider.Factory.get(
                AppointmentProvider.Configuration(
                    configuration.communicationConfiguration
                )
            )
        }

        @Provides
        @Singleton
        fun provideAppointmentInteractor(appointmentProvider: AppointmentProvider): EgaAppointmentInteractor {
            // Exposing the interactor as its own singleton lets bindSavableAppointment and
            // provideGetProcedureOfAppointmentUseCase share the one taken from the provider.
            return appointmentProvider.provideAppointmentInteractor()
        }

        @Provides
        @Singleton
        fun provideGetProcedureOfAppointmentUseCase(
            procedureInteractor: ProcedureInteractor,
            appointmentInteractor: EgaAppointmentInteractor
        ): GetProcedureOfAppointmentUseCase {
            return GetProcedureOfAppointmentUseCase(
                procedureInteractor,
                appointmentInteractor
            )
        }

        // HashMap

        @Provides
        @Singleton
        fun provideActivityDefinitionFilterHasMaps(): MutableMap<ActivityDefinitionFilter?, Cache<String, ActivityDefinition>> {
            // The map key type is nullable, and HashMap accepts a null key; the map starts empty
            // and, being a singleton, is the one instance handed to ActivityDefinitionRepository.
            return HashMap()
        }

        // Repositories

        @Provides
        @Singleton
        fun provideActivityDefinitionRepository(
            network: ActivityDefinitionNetworkDataSource,
            caches: MutableMap<ActivityDefinitionFilter?, @JvmSuppressWildcards Cache<String, ActivityDefinition>>
        ): ActivityDefinitionRepository {
            // @JvmSuppressWildcards on the map parameter stops Kotlin from writing a wildcard into
            // the Java signature. The requested type then matches the map type returned by
            // provideActivityDefinitionFilterHasMaps, as Dagger's exact key matching needs.
            return ActivityDefinitionRepository(network, caches)
        }

        // Caches

        @Provides
        @Singleton
        fun provideActivityDefinitionCache(): Cache<String, ActivityDefinition> {
            // A single standard cache keyed by each definition's url; it is a separate binding
            // from the per-filter caches held in the map.
            return Cache.createStandardCache(ActivityDefinition::url)
        }

        @Provides
        @Singleton
        fun provideProcedureCache(): Cache<in String, Procedure> {
            // Keyed by localIdentifier; the return type keeps the `in String` projection, so
            // injection sites must ask for Cache<in String, Procedure> to match this binding.
            return Cache.createStandardCache({ it.localIdentifier })
        }

        @Provides
        @Singleton
        fun provideProceduresByEncounterCache(): Cache<in String, ProceduresByEncounter> {
            // Keyed by encounterId, so entries map one encounter to its ProceduresByEncounter
            // value.
            return Cache.createStandardCache({ it.encounterId })
        }

        // DataSources

        @Provides
        @Singleton
        fun provideActivityDefinitionNetworkDataSource(
            @Named("procedureUrl") baseUrl: String,
            communicationProvider: CommunicationProvider,
            converter: ConsentConverter,
            activityDefinitionPlainConverter: ActivityDefinitionPlainConverter
        ): ActivityDefinitionNetworkDataSource {
            // Arguments are positional: the activity-definition body parser precedes the consent
            // body parser, and the converters follow in the same order, activity definition then
            // consent.
            return ActivityDefinitionNetworkDataSource(
                baseUrl,
                communicationProvider.provideNetworkConnector(),
                communicationProvider.provideActivityDefinitionDTOPlainBodyParser(),
                communicationProvider.provideConsentBodyParser(),
                activityDefinitionPlainConverter,
                converter
            )
        }

        @Provides
        @Singleton
        fun provideProcedureNetworkDataSource(
            @Named("procedureUrl") baseUrl: String,
            communicationProvider: CommunicationProvider,
            procedureConverter: ProcedureConverter,
            checkupStatusResponseConverter: CheckupStatusResponseConverter,
            checkupStatusRequestConverter: CheckupStatusRequestConverter,
            okHttpClient: OkHttpClient
        ): ProcedureNetworkDataSource {
            // connect() on the session interactor runs when this singleton is first provided, so
            // at most once per component, and its result is passed in rather than the session
            // interactor itself. The remaining helpers come from the shared CommunicationProvider.
            return ProcedureNetworkDataSource(
                baseUrl,
                communicationProvider.provideSessionInteractor().connect(),
                okHttpClient,
                procedureConverter,
                communicationProvider.provideEncryptionFascade(),
                communicationProvider.provideDefaultGson(),
                communicationProvider.provideDataSignFactory(),
                communicationProvider.provideMetaDtoFactory(),
                checkupStatusRequestConverter,
                checkupStatusResponseConverter,
                communicationProvider.provideCertificateService()
            )
        }

        @Provides
        @Singleton
        fun provideCommunicationProvider(configuration: ProcedureProvider.Configuration): CommunicationProvider {
            // The connectors, parsers, encryption and signing helpers and the HTTP client used in
            // this module all come from this object, so building it once per component keeps them
            // consistent.
            return CommunicationProvider.Factory.get(
                configuration.communicationConfiguration
            )
        }

        @Provides
        @Singleton
        fun provideSecurityModelConverter(communicationProvider: CommunicationProvider): ModelConverter<SecurityDTO, SymmetricKey> {
            // Republishes the provider's security converter so other classes can inject
            // ModelConverter<SecurityDTO, SymmetricKey> directly.
            return communicationProvider.provideSecurityModelConverter()
        }
    }

    @Module
    class OkHttpClientModule {
        /**
         * The client comes from CommunicationProvider and is scoped to the component, so
         * ProcedureNetworkDataSource uses that single instance.
         */
        @Provides
        @Singleton
        fun provideOkHttpClient(
            communicationProvider: CommunicationProvider
        ): OkHttpClient = communicationProvider.provideOkHttpClient()
    }
}
