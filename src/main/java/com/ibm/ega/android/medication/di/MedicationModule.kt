/*
 * Wires the medication feature into a Dagger graph: the binder half exposes concrete interactors,
 * data sources and converters under their interface types, and the provider half builds the scoped
 * objects they depend on. Nearly everything network-related comes from one CommunicationProvider,
 * itself created from the MedicationProvider.Configuration, which the enclosing component must
 * supply because nothing here provides it. Control flows from that configuration to the base URLs
 * and the communication provider, then to the transformers and network data sources, and finally
 * to the interactors requested through the bound interfaces. Caches are scoped singletons, so
 * every consumer in one component shares the same cache instance per model type.
 */
package com.ibm.ega.android.medication.di

import com.google.gson.Gson
import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.DataSource
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Interactor
import com.ibm.ega.android.common.Listable
import com.ibm.ega.android.common.ModelTransformer
import com.ibm.ega.android.communication.CommunicationProvider
import com.ibm.ega.android.communication.converter.CodeableConceptConverter
import com.ibm.ega.android.communication.converter.CodeableConceptPlainConverter
import com.ibm.ega.android.communication.converter.ErrorMessageConverter
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.models.dto.FhirResourceDTO
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.ega.android.communication.models.items.CodeableConcept
import com.ibm.ega.android.communication.models.mapper.FhirResourceDTOAdapter
import com.ibm.ega.android.medication.MedicationProvider
import com.ibm.ega.android.medication.converter.CompositionConverter
import com.ibm.ega.android.medication.converter.CompositionTrackingConverter
import com.ibm.ega.android.medication.converter.CompositionWrapperConverter
import com.ibm.ega.android.medication.converter.MedicationAdministrationConverter
import com.ibm.ega.android.medication.converter.MedicationConverter
import com.ibm.ega.android.medication.converter.MedicationForMedicationPlanConverter
import com.ibm.ega.android.medication.data.repositories.abda.AbdaMedicationNetworkDataSource
import com.ibm.ega.android.medication.data.repositories.abda.AbdaModelTransformer
import com.ibm.ega.android.medication.data.repositories.composition.CompositionNetworkDataSource
import com.ibm.ega.android.medication.data.repositories.composition.CompositionNetworkDatasourceTransformer
import com.ibm.ega.android.medication.data.repositories.compositiontracking.CompositionTrackingNetworkDataSource
import com.ibm.ega.android.medication.data.repositories.compositiontracking.CompositionTrackingNetworkDataSourceTransformer
import com.ibm.ega.android.medication.data.repositories.compositionwrapper.CompositionWrapperNetworkDataSource
import com.ibm.ega.android.medication.data.repositories.compositionwrapper.CompositionWrapperNetworkDatasourceTransformer
import com.ibm.ega.android.medication.data.repositories.form.MedicationFormNetworkDataSource
import com.ibm.ega.android.medication.data.repositories.interaction.InteractionNetworkDataSource
import com.ibm.ega.android.medication.data.repositories.interaction.InteractionNetworkDataSourceTransformer
import com.ibm.ega.android.medication.data.repositories.medication.MedicationNetworkDataSource
import com.ibm.ega.android.medication.data.repositories.medicationadministration.MedicationAdministrationNetworkDataSource
import com.ibm.ega.android.medication.data.repositories.medicationadministration.MedicationAdministrationNetworkDatasourceTransformer
import com.ibm.ega.android.medication.data.repositories.medicationplan.MedicationForMedicationPlanNetworkDataSource
import com.ibm.ega.android.medication.data.repositories.medicationplan.MedicationForMedicationPlanNetworkDatasourceTransformer
import com.ibm.ega.android.medication.interactor.AbdaMedicationInteractor
import com.ibm.ega.android.medication.interactor.CompositionTrackingInteractor
import com.ibm.ega.android.medication.interactor.EgaAbdaMedicationInteractor
import com.ibm.ega.android.medication.interactor.MedicationFormInteractor
import com.ibm.ega.android.medication.interactor.MedicationInteractor
import com.ibm.ega.android.medication.interactor.composition.CompositionInteractor
import com.ibm.ega.android.medication.interactor.composition.CompositionWrapperInteractor
import com.ibm.ega.android.medication.interactor.interaction.EgaMedicationInteractionInteractor
import com.ibm.ega.android.medication.interactor.interaction.MedicationInteractionInteractor
import com.ibm.ega.android.medication.interactor.medicationadministration.MedicationAdministrationInteractor
import com.ibm.ega.android.medication.interactor.medicationformedicationplan.MedicationForMedicationPlanInteractor
import com.ibm.ega.android.medication.models.abda.AbdaMedication
import com.ibm.ega.android.medication.models.form.MedicationForm
import com.ibm.ega.android.medication.models.medication.dto.MedicationDispenseDTO
import com.ibm.ega.android.medication.models.medication.item.Composition
import com.ibm.ega.android.medication.models.medication.item.CompositionTracking
import com.ibm.ega.android.medication.models.medication.item.CompositionWrapper
import com.ibm.ega.android.medication.models.medication.item.MedicationAdministration
import com.ibm.ega.android.medication.models.medication.item.MedicationForMedicationPlan
import com.ibm.ega.android.medication.models.medication.item.MedicationItem
import com.ibm.ega.android.medication.models.medication.item.interaction.MedicationInteractions
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor
import com.ibm.ega.medicalcase.MedicalCaseProvider
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

/**
 * Listing both nested modules in includes means a component only has to install MedicationModule
 * to get the interface bindings and the concrete providers together.
 */
@Module(
    includes = [
        MedicationModule.BinderModule::class,
        MedicationModule.ProviderModule::class
    ]
)
/**
 * The outer class declares no bindings itself; it only groups the two nested modules and serves as
 * their single entry point.
 */
internal class MedicationModule {

    @Module
    interface BinderModule {

        /**
         * The key is declared as in String, so consumers must request exactly DataSource<in
         * String, MedicationItem, EgaError>; the concrete instance is the singleton made by
         * provideMedicationNetworkDataSource below.
         */
        @Binds
        fun bindMedicationNetworkDataSource(medicationNetworkDataSource: MedicationNetworkDataSource): DataSource<in String, MedicationItem, EgaError>

        /**
         * Exposes the ABDA transformer only through the generic ModelTransformer interface, so the
         * rest of the graph does not depend on the concrete class.
         */
        @Binds
        fun bindAbdaModelTransformer(transformer: AbdaModelTransformer): ModelTransformer<in String, AbdaMedication>

        /**
         * This is the structured converter; the medication form data source below is instead given
         * the separate CodeableConceptPlainConverter, so the two are not interchangeable.
         */
        @Binds
        fun bindCodeableConceptConverter(codeableConceptConverter: CodeableConceptConverter): ModelConverter<CodeableConceptDTO, CodeableConcept>

        /**
         * The converter is bound to the DTO-to-item interface here, while
         * provideMedicationNetworkDataSource injects the concrete MedicationConverter directly.
         */
        @Binds
        fun bindMedicationConverter(converter: MedicationConverter): ModelConverter<MedicationDispenseDTO, MedicationItem>

        /**
         * Each of the following interactor bindings uses a String key and EgaError, so a second
         * binding with the same generic signature and model type would clash with these.
         */
        @Binds
        fun bindMedicationInteractor(medicationInteractor: MedicationInteractor): Interactor<String, MedicationItem, EgaError>

        /**
         * The form interactor is exposed only as Listable, so consumers can list medication forms
         * but get no keyed access through this binding.
         */
        @Binds
        fun bindMedicationFormInteractor(interactor: MedicationFormInteractor): Listable<MedicationForm, EgaError>

        @Binds
        fun bindMedicationAdministrationInteractor(interactor: MedicationAdministrationInteractor): Interactor<String, MedicationAdministration, EgaError>

        @Binds
        fun bindMedicationForMedicationPlanInteractor(interactor: MedicationForMedicationPlanInteractor): Interactor<String, MedicationForMedicationPlan, EgaError>

        @Binds
        fun bindCompositionInteractor(interactor: CompositionInteractor): Interactor<String, Composition, EgaError>

        @Binds
        fun bindCompositionWrapperInteractor(interactor: CompositionWrapperInteractor): Interactor<String, CompositionWrapper, EgaError>

        @Binds
        fun bindCompositionTrackingInteractor(interactor: CompositionTrackingInteractor): Interactor<String, CompositionTracking, EgaError>

        /**
         * The ABDA and interaction interactors are bound to their own named interfaces rather than
         * the generic Interactor, because they expose different operations.
         */
        @Binds
        fun bindAbdaMedicationInteractor(abdaMedicationInteractor: AbdaMedicationInteractor): EgaAbdaMedicationInteractor

        @Binds
        fun bindMedicationInteractionInteractor(interactor: MedicationInteractionInteractor): EgaMedicationInteractionInteractor
    }

    @Module
    class ProviderModule {

        /**
         * The explicit return type is what injection sites must ask for; entries are keyed by the
         * pzn property of each AbdaMedication.
         */
        @Provides
        @Singleton
        fun provideAbdaCache(): Cache<in String, AbdaMedication> =
            Cache.createStandardCache(
                AbdaMedication::pzn
            )

        /**
         * The return type here is inferred from createStandardCache, so changing the key property
         * can change the cache's type and break every injection site that names it.
         */
        @Provides
        @Singleton
        fun provideMedicationFormCache() = Cache.createStandardCache(MedicationForm::localIdentifier)

        @Provides
        @Singleton
        fun provideMedicationCache() =
            Cache.createStandardCache(MedicationItem::localIdentifier)

        @Provides
        @Singleton
        fun provideMedicationAdministrationCache() =
            Cache.createStandardCache(MedicationAdministration::localIdentifier)

        @Provides
        @Singleton
        fun provideMedicationForMedicationPlanCache() =
            Cache.createStandardCache(MedicationForMedicationPlan::localIdentifier)

        @Provides
        @Singleton
        fun provideCompositionCache() =
            Cache.createStandardCache(Composition::localIdentifier)

        @Provides
        @Singleton
        fun provideCompositionWrapperCache() =
            Cache.createStandardCache(CompositionWrapper::localIdentifier)

        /**
         * Unlike the other item caches, tracking entries are keyed by id rather than
         * localIdentifier.
         */
        @Provides
        @Singleton
        fun provideCompositionTrackingCache() =
            Cache.createStandardCache(CompositionTracking::id)

        /**
         * Interaction results are keyed by their ids property, so a lookup must pass the same ids
         * value the result was stored with.
         */
        @Provides
        @Singleton
        fun provideMedicationInteractionCache() =
            Cache.createStandardCache(MedicationInteractions::ids)

        /**
         * The ABDA source receives the provider's default Gson, not the module Gson with the FHIR
         * adapter, and a session obtained by calling connect once when the singleton is first
         * built.
         */
        @Provides
        @Singleton
        fun provideAbdaMedicationNetworkDataSource(
            communicationProvider: CommunicationProvider,
            @Named("abdaUrl") abdaUrl: String
        ) =
            AbdaMedicationNetworkDataSource(
                httpClient = communicationProvider.provideOkHttpClient(),
                baseUrl = abdaUrl,
                session = communicationProvider.provideSessionInteractor().connect(),
                gson = communicationProvider.provideDefaultGson()
            )

        /**
         * Uses the medication URL and the default Gson; each network data source gets its own
         * OkHttp client and connected session from the communication provider.
         */
        @Provides
        @Singleton
        fun provideMedicationFormNetworkDataSource(
            communicationProvider: CommunicationProvider,
            @Named("medicationUrl") medicationUrl: String,
            codeableConceptPlainConverter: CodeableConceptPlainConverter
        ) =
            MedicationFormNetworkDataSource(
                httpClient = communicationProvider.provideOkHttpClient(),
                baseUrl = medicationUrl,
                session = communicationProvider.provideSessionInteractor().connect(),
                gson = communicationProvider.provideDefaultGson(),
                codeableConceptPlainConverter = codeableConceptPlainConverter
            )

        /**
         * This source takes the encryption facade, signing factory, meta factory and certificate
         * service directly, where the sources after it receive those through a transformer, and it
         * uses the module Gson that can parse FhirResourceDTO.
         */
        @Provides
        @Singleton
        fun provideMedicationNetworkDataSource(
            communicationProvider: CommunicationProvider,
            @Named("medicationUrl") medicationUrl: String,
            medicationConverter: MedicationConverter,
            gson: Gson
        ) =
            MedicationNetworkDataSource(
                httpClient = communicationProvider.provideOkHttpClient(),
                baseUrl = medicationUrl,
                session = communicationProvider.provideSessionInteractor().connect(),
                converter = medicationConverter,
                encryptionFacade = communicationProvider.provideEncryptionFascade(),
                dataSignFactory = communicationProvider.provideDataSignFactory(),
                metaDTOFactory = communicationProvider.provideMetaDtoFactory(),
                gson = gson,
                certificateService = communicationProvider.provideCertificateService()
            )

        /**
         * The security pieces for administrations live in the injected transformer, so this
         * constructor only takes transport, Gson and the error message converter.
         */
        @Provides
        @Singleton
        fun provideMedicationAdministrationNetworkDataSource(
            communicationProvider: CommunicationProvider,
            @Named("medicationUrl") medicationUrl: String,
            transformer: MedicationAdministrationNetworkDatasourceTransformer,
            errorMessageConverter: ErrorMessageConverter,
            gson: Gson
        ) =
            MedicationAdministrationNetworkDataSource(
                baseUrl = medicationUrl,
                transformer = transformer,
                httpClient = communicationProvider.provideOkHttpClient(),
                session = communicationProvider.provideSessionInteractor().connect(),
                gson = gson,
                errorMessageConverter = errorMessageConverter
            )

        /**
         * Base URL and module path both come from the url holder; with the path constant below,
         * requests are made under medications/plans/medications relative to the medication API
         * URL.
         */
        @Provides
        @Singleton
        fun provideMedicationForMedicationPlanNetworkDataSource(
            communicationProvider: CommunicationProvider,
            medicationUrlHolder: MedicationComponent.MedicationModuleUrlHolder,
            transformer: MedicationForMedicationPlanNetworkDatasourceTransformer,
            errorMessageConverter: ErrorMessageConverter,
            gson: Gson
        ) =
            MedicationForMedicationPlanNetworkDataSource(
                baseUrl = medicationUrlHolder.url,
                transformer = transformer,
                httpClient = communicationProvider.provideOkHttpClient(),
                session = communicationProvider.provideSessionInteractor().connect(),
                gson = gson,
                errorMessageConverter = errorMessageConverter,
                modulePath = medicationUrlHolder.medicationForMedicationPlanModulePath
            )

        /**
         * Same pattern as the plan source, but with the compositions path constant passed as
         * moduleUrl.
         */
        @Provides
        @Singleton
        fun provideCompositionNetworkDataSource(
            communicationProvider: CommunicationProvider,
            medicationUrlHolder: MedicationComponent.MedicationModuleUrlHolder,
            transformer: CompositionNetworkDatasourceTransformer,
            errorMessageConverter: ErrorMessageConverter,
            gson: Gson
        ) =
            CompositionNetworkDataSource(
                baseUrl = medicationUrlHolder.url,
                moduleUrl = medicationUrlHolder.medicationForCompositionModulePath,
                transformer = transformer,
                httpClient = communicationProvider.provideOkHttpClient(),
                session = communicationProvider.provideSessionInteractor().connect(),
                gson = gson,
                errorMessageConverter = errorMessageConverter
            )

        /**
         * The wrapper source reads the named medicationUrl directly instead of the url holder and
         * gets no module path.
         */
        @Provides
        @Singleton
        fun provideCompositionWrapperNetworkDataSource(
            communicationProvider: CommunicationProvider,
            @Named("medicationUrl") medicationUrl: String,
            transformer: CompositionWrapperNetworkDatasourceTransformer,
            errorMessageConverter: ErrorMessageConverter,
            gson: Gson
        ) =
            CompositionWrapperNetworkDataSource(
                baseUrl = medicationUrl,
                transformer = transformer,
                httpClient = communicationProvider.provideOkHttpClient(),
                session = communicationProvider.provideSessionInteractor().connect(),
                gson = gson,
                errorMessageConverter = errorMessageConverter
            )

        /**
         * Tracking uses its own backend host from the compositionTrackingUrl binding, not the
         * medication URL.
         */
        @Provides
        @Singleton
        fun provideCompositionTrackingNetworkDataSource(
            communicationProvider: CommunicationProvider,
            @Named("compositionTrackingUrl") trackingUrl: String,
            transformer: CompositionTrackingNetworkDataSourceTransformer,
            errorMessageConverter: ErrorMessageConverter,
            gson: Gson
        ) =
            CompositionTrackingNetworkDataSource(
                baseUrl = trackingUrl,
                transformer = transformer,
                httpClient = communicationProvider.provideOkHttpClient(),
                session = communicationProvider.provideSessionInteractor().connect(),
                gson = gson,
                errorMessageConverter = errorMessageConverter
            )

        /**
         * This source is built from the network connector and feature toggle interactor instead of
         * an HTTP client and session, so its transport and gating come from the communication
         * provider.
         */
        @Provides
        @Singleton
        fun provideMedicationInteractionNetworkDataSource(
            transformer: InteractionNetworkDataSourceTransformer,
            communicationProvider: CommunicationProvider,
            @Named("medicationUrl") baseUrl: String,
            gson: Gson
        ) =
            InteractionNetworkDataSource(
                baseUrl = baseUrl,
                transformer = transformer,
                gson = gson,
                networkConnector = communicationProvider.provideNetworkConnector(),
                toggleInteractor = communicationProvider.provideFeatureToggleInteractor()
            )

        /**
         * Packages the converter together with encryption, signing, meta and certificate services
         * so the administration data source can convert and secure payloads in one place.
         */
        @Provides
        @Singleton
        fun provideMedicationAdministrationDatasourceTransformer(
            communicationProvider: CommunicationProvider,
            medicationAdministrationConverter: MedicationAdministrationConverter
        ) =
            MedicationAdministrationNetworkDatasourceTransformer(
                encryptionFacade = communicationProvider.provideEncryptionFascade(),
                converter = medicationAdministrationConverter,
                dataSignFactory = communicationProvider.provideDataSignFactory(),
                metaDTOFactory = communicationProvider.provideMetaDtoFactory(),
                certificateService = communicationProvider.provideCertificateService()
            )

        /**
         * Same wiring as the administration transformer, with the plan converter.
         */
        @Provides
        @Singleton
        fun provideMedicationForMedicationPlanDatasourceTransformer(
            communicationProvider: CommunicationProvider,
            converter: MedicationForMedicationPlanConverter
        ) =
            MedicationForMedicationPlanNetworkDatasourceTransformer(
                encryptionFacade = communicationProvider.provideEncryptionFascade(),
                converter = converter,
                dataSignFactory = communicationProvider.provideDataSignFactory(),
                metaDTOFactory = communicationProvider.provideMetaDtoFactory(),
                certificateService = communicationProvider.provideCertificateService()
            )

        /**
         * Same wiring as the administration transformer, with the composition converter.
         */
        @Provides
        @Singleton
        fun provideCompositionDatasourceTransformer(
            communicationProvider: CommunicationProvider,
            converter: CompositionConverter
        ) =
            CompositionNetworkDatasourceTransformer(
                encryptionFacade = communicationProvider.provideEncryptionFascade(),
                converter = converter,
                dataSignFactory = communicationProvider.provideDataSignFactory(),
                metaDTOFactory = communicationProvider.provideMetaDtoFactory(),
                certificateService = communicationProvider.provideCertificateService()
            )

        /**
         * The wrapper transformer only receives a converter, with no encryption, signing or
         * certificate services.
         */
        @Provides
        @Singleton
        fun provideCompositionWrapperDatasourceTransformer(
            converter: CompositionWrapperConverter
        ) =
            CompositionWrapperNetworkDatasourceTransformer(converter)

        /**
         * Same security wiring as the other secured transformers, with the tracking converter.
         */
        @Provides
        @Singleton
        fun provideCompositionTrackingDataSourceTransformer(
            communicationProvider: CommunicationProvider,
            converter: CompositionTrackingConverter
        ) =
            CompositionTrackingNetworkDataSourceTransformer(
                encryptionFacade = communicationProvider.provideEncryptionFascade(),
                converter = converter,
                dataSignFactory = communicationProvider.provideDataSignFactory(),
                metaDTOFactory = communicationProvider.provideMetaDtoFactory(),
                certificateService = communicationProvider.provideCertificateService()
            )

        @Provides
        @Singleton
        fun provideMedicationInteractionNetworkDataSourceTransformer() =
            InteractionNetworkDataSourceTransformer()

        /**
         * Calls provideMedicationUrl directly rather than injecting the named String, so the
         * holder computes an equal URL on its own; replacing the named binding elsewhere would not
         * change the holder's url.
         */
        @Provides
        @Singleton
        fun provideMedicationUrlLHolder(configuration: MedicationProvider.Configuration) =
            MedicationComponent.MedicationModuleUrlHolder(
                url = provideMedicationUrl(configuration),
                medicationForMedicationPlanModulePath = MEDICATION_FOR_MEDICATION_PLAN_MODULE_PATH,
                medicationForCompositionModulePath = MEDICATION_FOR_COMPOSITIONS_MODULE_PATH
            )

        @Provides
        @Named("medicationUrl")
        @Singleton
        fun provideMedicationUrl(configuration: MedicationProvider.Configuration): String =
            "https://medication-backend.${configuration.communicationConfiguration.environment.baseUrl()}/api/"

        @Provides
        @Named("compositionTrackingUrl")
        @Singleton
        fun provideCompositionTrackingUrl(configuration: MedicationProvider.Configuration): String =
            "https://composition-tracking-backend.${configuration.communicationConfiguration.environment.baseUrl()}/"

        /**
         * Follows the same pattern on the abda-service host with the api segment.
         */
        @Provides
        @Named("abdaUrl")
        @Singleton
        fun provideAbdaUrl(configuration: MedicationProvider.Configuration): String =
            "https://abda-service.${configuration.communicationConfiguration.environment.baseUrl()}/api/"

        /**
         * Re-exposes the communication provider's security model converter so classes in this
         * graph can inject it directly.
         */
        @Provides
        @Singleton
        fun provideSecurityModelConverter(communicationProvider: CommunicationProvider) =
            communicationProvider.provideSecurityModelConverter()

        /**
         * Re-exposes the communication provider's meta converter for direct injection in this
         * graph.
         */
        @Provides
        @Singleton
        fun provideMetaConverter(communicationProvider: CommunicationProvider) =
            communicationProvider.provideMetaConverter()

        /**
         * One CommunicationProvider per component, created from the configuration's
         * communicationConfiguration; every provider above that takes it shares this instance.
         */
        @Provides
        @Singleton
        fun provideCommunicationProvider(configuration: MedicationProvider.Configuration): CommunicationProvider =
            CommunicationProvider.Factory.get(configuration.communicationConfiguration)

        @Provides
        @Singleton
        fun provideGson(communicationProvider: CommunicationProvider): Gson {
            // newBuilder copies the default Gson's settings, so the default instance is left
            // unchanged; registerTypeAdapter matches FhirResourceDTO exactly, so only fields
            // declared with that type use the adapter.
            return communicationProvider.provideDefaultGson().newBuilder()
                .registerTypeAdapter(FhirResourceDTO::class.java, FhirResourceDTOAdapter)
                .create()
        }

        /**
         * This is the same provider call the interaction data source uses, exposed here so other
         * classes can inject the toggle interactor.
         */
        @Provides
        @Singleton
        fun provideFeatureToggleInteractor(communicationProvider: CommunicationProvider) =
            communicationProvider.provideFeatureToggleInteractor()

        /**
         * The medical case provider is built from the same communication configuration, so both
         * features target the same environment.
         */
        @Provides
        @Singleton
        fun provideMedicalCaseProvider(configuration: MedicationProvider.Configuration): MedicalCaseProvider =
            MedicalCaseProvider.Factory.get(
                MedicalCaseProvider.Configuration(
                    communicationConfiguration = configuration.communicationConfiguration
                )
            )

        /**
         * Exposes the medical case interactor from that provider under its Ega interface.
         */
        @Provides
        @Singleton
        fun provideMedicalCaseInteractor(medicalCaseProvider: MedicalCaseProvider): EgaMedicalCaseInteractor =
            medicalCaseProvider.provideMedicalCaseInteractor()

        /**
         * Both path constants share the medications/plans prefix and are read only by
         * provideMedicationUrlLHolder.
         */
        companion object {
            internal const val MEDICATION_FOR_MEDICATION_PLAN_MODULE_PATH =
                "medications/plans/medications"
            internal const val MEDICATION_FOR_COMPOSITIONS_MODULE_PATH = "medications/plans/compositions"
        }

    }

}
