/*
 * Wires the practitioner feature for Dagger: the nested BinderModule maps concrete classes to the
 * interfaces the rest of the graph asks for, while ProviderModule builds objects that need
 * arguments. Everything starts from PractitionerProvider.Configuration, whose
 * communicationConfiguration produces a singleton CommunicationProvider. That provider's HTTP
 * client, session, Gson and crypto helpers feed the network data sources and transformers, and the
 * same configuration also seeds the organization, immunization, medication, encounter and
 * condition providers. Those providers' interactors, the practitioner interactor and the
 * organization base URL are then combined into the use cases exported by PractitionerComponent.
 */
package com.ibm.ega.android.practitioner.di

import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.ModelTransformer
import com.ibm.ega.android.common.Repository
import com.ibm.ega.android.communication.CommunicationProvider
import com.ibm.ega.android.communication.converter.CodeableConceptConverter
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.converter.PractitionerConverter
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.ega.android.communication.models.items.CodeableConcept
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.items.Practitioner
import com.ibm.ega.android.communication.models.items.SymmetricKey
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.android.communication.models.meta.SecurityDTO
import com.ibm.ega.android.medication.MedicationProvider
import com.ibm.ega.android.organization.OrganizationProvider
import com.ibm.ega.android.practitioner.EgaPractitionerInteractor
import com.ibm.ega.android.practitioner.PractitionerProvider
import com.ibm.ega.android.practitioner.converter.PractitionerDetailConverter
import com.ibm.ega.android.practitioner.data.repositories.practitioner.PractitionerModelTransformer
import com.ibm.ega.android.practitioner.data.repositories.practitioner.PractitionerNetworkDataSource
import com.ibm.ega.android.practitioner.data.repositories.practitioner.PractitionerNetworkDatasourceTransformer
import com.ibm.ega.android.practitioner.data.repositories.practitioner.PractitionerRepository
import com.ibm.ega.android.practitioner.data.repositories.practitionerdetail.GetPractitionerDetailsUseCase
import com.ibm.ega.android.practitioner.data.repositories.practitionerdetail.PractitionerDetailDataSourceTransformer
import com.ibm.ega.android.practitioner.data.repositories.practitionerdetail.PractitionerDetailModelTransformer
import com.ibm.ega.android.practitioner.data.repositories.practitionerdetail.PractitionerDetailNetworkDataSource
import com.ibm.ega.android.practitioner.data.repositories.practitionerdetail.PractitionerDetailRepository
import com.ibm.ega.android.practitioner.interactor.PractitionerIdentifierProvider
import com.ibm.ega.android.practitioner.interactor.PractitionerInteractor
import com.ibm.ega.android.practitioner.models.item.PractitionerDetail
import com.ibm.ega.android.practitioner.usecase.EgaGeneratePractitionersUseCase
import com.ibm.ega.android.practitioner.usecase.EgaGetPractitionerDetailsUseCase
import com.ibm.ega.android.practitioner.usecase.EgaGetPractitionersWithOrganizationsUseCase
import com.ibm.ega.android.practitioner.usecase.GeneratePractitionersUseCase
import com.ibm.ega.android.practitioner.usecase.GetPractitionersWithOrganizationsUseCase
import com.ibm.ega.condition.ConditionProvider
import com.ibm.ega.encounter.EncounterProvider
import com.ibm.ega.immunization.ImmunizationProvider
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

/**
 * Holds no bindings itself; listing both nested modules here lets a component install only
 * PractitionerModule and still receive every binding below.
 */
@Module(
    includes = [
        PractitionerModule.BinderModule::class,
        PractitionerModule.ProviderModule::class
    ]
)
class PractitionerModule {

    @Module
    interface BinderModule {

        /**
         * The practitioner Cache built in provideCache receives this function, so cache keys come
         * from PractitionerIdentifierProvider.
         */
        @Binds
        fun bindIdentifierProvider(provider: PractitionerIdentifierProvider): Function1<Practitioner, String>

        /**
         * Feeds providePractitionerDetailCache, so detail cache keys are each detail's
         * localIdentifier.
         */
        @Binds
        fun bindDetailsIdentifierProvider(provider: PractitionerDetailIdentifierProvider): Function1<PractitionerDetail, String>

        @Binds
        fun PractitionerDetailModelTransformer(modelTransformer: PractitionerDetailModelTransformer): ModelTransformer<String, PractitionerDetail>

        @Binds
        fun bindModelTransformer(modelTransformer: PractitionerModelTransformer): ModelTransformer<String, Practitioner>

        /**
         * Classes that ask for the generic Repository of practitioners with EgaError receive
         * PractitionerRepository; the detail binding below does the same for PractitionerDetail.
         */
        @Binds
        fun bindRepository(repository: PractitionerRepository): Repository<String, Practitioner, EgaError>

        @Binds
        fun bindPractitionerDetailRepository(repository: PractitionerDetailRepository): Repository<String, PractitionerDetail, EgaError>

        /** Converters **/
        @Binds
        fun bindCodeableConceptConverter(converter: CodeableConceptConverter): ModelConverter<CodeableConceptDTO, CodeableConcept>

        /**
         * Code that injects the public EgaPractitionerInteractor type, including both use case
         * providers in ProviderModule, gets PractitionerInteractor.
         */
        @Binds
        fun bindInteractor(interactor: PractitionerInteractor): EgaPractitionerInteractor
    }

    @Module
    class ProviderModule {

        @Provides
        @Singleton
        @Named("organizationUrl")
        fun provideOrganizationUrl(configuration: PractitionerProvider.Configuration): String {
            // The host is the organization-backend label joined to the environment's base URL,
            // followed by the api path; it is the reference prefix handed to both practitioner use
            // cases.
            return "https://organization-backend.${configuration.communicationConfiguration.environment.baseUrl()}/api/"
        }

        @Provides
        @Singleton
        @Named("practitionerUrl")
        fun providePractitionerUrl(configuration: PractitionerProvider.Configuration): String {
            // Same scheme as the organization URL but with the practitioner-backend host label;
            // only the practitioner network data source consumes it.
            return "https://practitioner-backend.${configuration.communicationConfiguration.environment.baseUrl()}/api/"
        }

        /**
         * The HTTP client, Gson and session all come from the singleton CommunicationProvider;
         * connect() on the session interactor is invoked here only once, because the data source
         * is singleton-scoped.
         */
        @Provides
        @Singleton
        fun providePractitionerNetworkDataSource(
            @Named("practitionerUrl") baseUrl: String,
            communicationProvider: CommunicationProvider,
            practitionerNetworkDatasourceTransformer: PractitionerNetworkDatasourceTransformer
        ) =
            PractitionerNetworkDataSource(
                baseUrl = baseUrl,
                httpClient = communicationProvider.provideOkHttpClient(),
                session = communicationProvider.provideSessionInteractor().connect(),
                transformer = practitionerNetworkDatasourceTransformer,
                gson = communicationProvider.provideDefaultGson()
            )

        /**
         * Collects the encryption facade, signing factory, meta DTO factory and certificate
         * service from CommunicationProvider, plus the injected PractitionerConverter, so the
         * network data source receives its conversion and crypto helpers through one object.
         */
        @Provides
        @Singleton
        fun providePractitionerNetworkDatasourceTransformer(
            communicationProvider: CommunicationProvider,
            practitionerConverter: PractitionerConverter
        ) =
            PractitionerNetworkDatasourceTransformer(
                encryptionFacade = communicationProvider.provideEncryptionFascade(),
                converter = practitionerConverter,
                dataSignFactory = communicationProvider.provideDataSignFactory(),
                metaDTOFactory = communicationProvider.provideMetaDtoFactory(),
                certificateService = communicationProvider.provideCertificateService()
            )

        /**
         * Unscoped, so each injection point gets a new instance, while the singleton
         * GeneratePractitionersUseCase keeps the one it was built with. The organization
         * interactor comes from the singleton OrganizationProvider below, and the organization URL
         * serves as uriReferencePrefix.
         */
        @Provides
        fun providesGetPractitionersWithOrganizationsUseCase(
            practitionerInteractor: EgaPractitionerInteractor,
            organizationProvider: OrganizationProvider,
            @Named("organizationUrl") uriReferencePrefix: String
        ): EgaGetPractitionersWithOrganizationsUseCase =
            GetPractitionersWithOrganizationsUseCase(
                practitionerInteractor,
                organizationProvider.provideOrganizationInteractor(),
                uriReferencePrefix
            )

        /** Use cases **/
        @Provides
        @Singleton
        fun provideGeneratePractitionersUseCase(
            encounterProvider: EncounterProvider,
            immunizationProvider: ImmunizationProvider,
            medicationProvider: MedicationProvider,
            organizationProvider: OrganizationProvider,
            conditionProvider: ConditionProvider,
            practitionerInteractor: EgaPractitionerInteractor,
            getPractitionersWithOrganizationsUseCase: EgaGetPractitionersWithOrganizationsUseCase,
            @Named("organizationUrl") uriReferencePrefix: String
        ): EgaGeneratePractitionersUseCase =
            GeneratePractitionersUseCase(
                encounterProvider.provideEncounterInteractor(),
                immunizationProvider.provideImmunizationInteractor(),
                medicationProvider.provideMedicationInteractor(),
                organizationProvider.provideOrganizationInteractor(),
                practitionerInteractor,
                conditionProvider.provideConditionInteractor(),
                getPractitionersWithOrganizationsUseCase,
                uriReferencePrefix
            )

        /** Module providers **/
        @Provides
        @Singleton
        fun provideOrganizationProvider(configuration: PractitionerProvider.Configuration): OrganizationProvider =
            OrganizationProvider.Factory.get(OrganizationProvider.Configuration(configuration.communicationConfiguration))

        @Provides
        @Singleton
        fun provideImmunizationProvider(configuration: PractitionerProvider.Configuration): ImmunizationProvider =
            ImmunizationProvider.Factory.get(ImmunizationProvider.Configuration(configuration.communicationConfiguration))

        @Provides
        @Singleton
        fun provideMecicationProvider(configuration: PractitionerProvider.Configuration): MedicationProvider =
            MedicationProvider.Factory.get(MedicationProvider.Configuration(configuration.communicationConfiguration))

        @Provides
        @Singleton
        fun provideEncounterProvider(configuration: PractitionerProvider.Configuration): EncounterProvider =
            EncounterProvider.Factory.get(EncounterProvider.Configuration(configuration.communicationConfiguration))

        @Provides
        @Singleton
        fun provideConditionProvider(configuration: PractitionerProvider.Configuration): ConditionProvider =
            ConditionProvider.Factory.get(ConditionProvider.Configuration(configuration.communicationConfiguration))

        /**
         * Builds the practitioner cache keyed by the Function1 bound to
         * PractitionerIdentifierProvider; as a singleton, the same cache instance goes to every
         * consumer in this component.
         */
        @Provides
        @Singleton
        fun provideCache(identifierProvider: Function1<Practitioner, String>): Cache<String, Practitioner> =
            Cache.createStandardCache<String, Practitioner>(identifierProvider)

        /** Practitioner details **/
        @Provides
        @Singleton
        fun provideActivityDefinitionNetworkDataSource(
            practitionerNetworkDatasourceTransformer: PractitionerDetailDataSourceTransformer,
            communicationProvider: CommunicationProvider
        ) =
            PractitionerDetailNetworkDataSource(
                baseUrl = "",
                httpClient = communicationProvider.provideOkHttpClient(),
                session = communicationProvider.provideSessionInteractor().connect(),
                transformer = practitionerNetworkDatasourceTransformer,
                gson = communicationProvider.provideDefaultGson()
            )

        /**
         * Wraps PractitionerDetailConverter so the detail network data source above receives a
         * single transformer instance.
         */
        @Provides
        @Singleton
        fun providePractitionerDetailNetworkDatasourceTransformer(practitionerDetailConverter: PractitionerDetailConverter) =
            PractitionerDetailDataSourceTransformer(practitionerDetailConverter)

        /**
         * Keys detail entries through PractitionerDetailIdentifierProvider, that is, by
         * localIdentifier.
         */
        @Provides
        @Singleton
        fun providePractitionerDetailCache(identifierProvider: Function1<PractitionerDetail, String>): Cache<String, PractitionerDetail> =
            Cache.createStandardCache<String, PractitionerDetail>(identifierProvider)

        /**
         * Depends on the concrete PractitionerDetailRepository rather than the Repository
         * interface bound above; the singleton scope means the use case is built once per
         * component.
         */
        @Provides
        @Singleton
        fun provideGetPractitionerDetailsUseCase(practitionerDetailRepository: PractitionerDetailRepository): EgaGetPractitionerDetailsUseCase =
            GetPractitionerDetailsUseCase(practitionerDetailRepository)

        /**  Conversion entities **/
        @Provides
        @Singleton
        fun provideSecurityModelConverter(communicationProvider: CommunicationProvider): ModelConverter<SecurityDTO, SymmetricKey> =
            communicationProvider.provideSecurityModelConverter()

        /**
         * Like the security converter above, re-exports CommunicationProvider's meta converter so
         * classes in this graph can inject ModelConverter<MetaDTO, Meta> directly.
         */
        @Provides
        @Singleton
        fun provideMetaConverter(communicationProvider: CommunicationProvider): ModelConverter<MetaDTO, Meta> =
            communicationProvider.provideMetaConverter()

        /**
         * Root of most network wiring in this module: built once from the configuration's
         * communicationConfiguration via CommunicationProvider.Factory, then shared by the data
         * sources, transformers and converters above.
         */
        @Singleton
        @Provides
        fun provideCommunicationProvider(
            configuration: PractitionerProvider.Configuration
        ): CommunicationProvider = CommunicationProvider.Factory.get(configuration.communicationConfiguration)
    }
}
