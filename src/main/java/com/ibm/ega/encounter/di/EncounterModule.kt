/*
 * Wires the encounter feature for Dagger. Binder declarations map concrete converters and the
 * interactor to the interfaces the graph asks for, and provider methods derive everything else
 * from the bound EncounterProvider.Configuration. That configuration yields a
 * CommunicationProvider, which supplies the HTTP client, session, encryption, signing, certificate
 * service, Gson and converters that the network data source needs. The medical-case interactor
 * comes from a separately created MedicalCaseProvider that shares the same communication
 * configuration. Every @Provides method here is singleton-scoped, so each object is built once per
 * component.
 */
package com.ibm.ega.encounter.di

import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.communication.CommunicationProvider
import com.ibm.ega.android.communication.converter.CodeableConceptConverter
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.interactor.toggle.EgaFeatureToggleInteractor
import com.ibm.ega.android.communication.models.dto.FhirResourceDTO
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.ega.android.communication.models.items.CodeableConcept
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.items.SymmetricKey
import com.ibm.ega.android.communication.models.mapper.FhirResourceDTOAdapter
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.android.communication.models.meta.SecurityDTO
import com.ibm.ega.encounter.EgaEncounterInteractor
import com.ibm.ega.encounter.EncounterProvider
import com.ibm.ega.encounter.converter.EncounterConverter
import com.ibm.ega.encounter.data.repositories.encounter.EncounterNetworkDataSource
import com.ibm.ega.encounter.interactor.EncounterInteractor
import com.ibm.ega.encounter.models.encounter.dto.EncounterDTO
import com.ibm.ega.encounter.models.encounter.item.Encounter
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor
import com.ibm.ega.medicalcase.MedicalCaseProvider

import dagger.Binds
import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

/**
 * Dagger2 module for providing all required dependencies for the encounter module.
 */
@Module(
    includes = [
        EncounterModule.BinderModule::class,
        EncounterModule.ProviderModule::class
    ]
)
/**
 * Declares no bindings of its own. It only groups the two nested modules through includes, so a
 * component that lists EncounterModule gets both.
 */
class EncounterModule {

    @Module
    interface BinderModule {

        @Binds
        fun bindCodeableConceptConverter(codeableConceptConverter: CodeableConceptConverter): ModelConverter<CodeableConceptDTO, CodeableConcept>

        @Binds
        fun bindEncounterConverter(encounterConverter: EncounterConverter): ModelConverter<EncounterDTO, Encounter>

        /**
         * Lets EncounterComponent.encounterInteractor return the singleton EncounterInteractor
         * under its public interface type.
         */
        @Binds
        fun bindEncounterInteractor(encounterInteractor: EncounterInteractor): EgaEncounterInteractor
    }

    @Module
    class ProviderModule {
        @Provides
        @Singleton
        @Named("encounterUrl")
        fun provideEncounterUrl(configuration: EncounterProvider.Configuration): String =
            "https://encounter-backend.${configuration.communicationConfiguration.environment.baseUrl()}/api/"

        /**
         * Every collaborator is taken from the one shared CommunicationProvider. connect() runs
         * when this singleton is first built, so the data source receives the result of connect()
         * rather than the session interactor itself.
         */
        @Provides
        @Singleton
        fun provideEncounterNetworkDataSource(
            communicationProvider: CommunicationProvider,
            @Named("encounterUrl") encounterUrl: String,
            encounterConverter: EncounterConverter
        ) =
            EncounterNetworkDataSource(
                communicationProvider.provideOkHttpClient(),
                encounterUrl,
                communicationProvider.provideSessionInteractor().connect(),
                encounterConverter,
                communicationProvider.provideEncryptionFascade(),
                communicationProvider.provideDataSignFactory(),
                provideGson(communicationProvider),
                communicationProvider.provideCertificateService()
            )

        /**
         * Keyed by each Encounter's localIdentifier, the same key function EncounterInteractor
         * passes to StandardInteractor.
         */
        @Provides
        @Singleton
        fun provideEncounterCache(): Cache<String, Encounter> =
            Cache.createStandardCache(Encounter::localIdentifier)

        @Provides
        @Singleton
        fun provideSecurityModelConverter(communicationProvider: CommunicationProvider): ModelConverter<SecurityDTO, SymmetricKey> =
            communicationProvider.provideSecurityModelConverter()

        @Provides
        @Singleton
        fun provideMetaConverter(communicationProvider: CommunicationProvider): ModelConverter<MetaDTO, Meta> =
            communicationProvider.provideMetaConverter()

        /**
         * Created from the configuration's communication settings. As a singleton it is built once
         * per component and shared by the data source and by the other providers in this module.
         */
        @Provides
        @Singleton
        fun provideCommunicationProvider(configuration: EncounterProvider.Configuration): CommunicationProvider =
            CommunicationProvider.Factory.get(configuration.communicationConfiguration)

        @Provides
        @Singleton
        fun provideFeatureToggleInteractor(communicationProvider: CommunicationProvider): EgaFeatureToggleInteractor =
            communicationProvider.provideFeatureToggleInteractor()

        /**
         * The medical-case configuration carries only the communication settings, so medical cases
         * use the same environment as encounters.
         */
        @Provides
        @Singleton
        fun provideMedicalCaseProvider(configuration: EncounterProvider.Configuration): MedicalCaseProvider =
            MedicalCaseProvider.Factory.get(
                MedicalCaseProvider.Configuration(
                    communicationConfiguration = configuration.communicationConfiguration
                )
            )

        @Provides
        @Singleton
        fun provideMedicalCaseInteractor(medicalCaseProvider: MedicalCaseProvider): EgaMedicalCaseInteractor =
            medicalCaseProvider.provideMedicalCaseInteractor()

        /**
         * newBuilder copies the default Gson, so the FhirResourceDTO adapter is registered only on
         * the new instance and the provider's default Gson is left unchanged.
         */
        private fun provideGson(communicationProvider: CommunicationProvider) =
            communicationProvider.provideDefaultGson().newBuilder().registerTypeAdapter(
                FhirResourceDTO::class.java,
                FhirResourceDTOAdapter
            ).create()
    }
}
