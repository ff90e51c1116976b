/*
 * Dagger module that wires the condition feature from a single configuration. ProviderModule turns
 * the configuration into a backend URL, a CommunicationProvider and a MedicalCaseProvider, and
 * BinderModule maps concrete classes to the interfaces the interactor asks for. The
 * CommunicationProvider supplies almost everything else: the HTTP client, session, encryption,
 * signing, certificates, converters, base Gson and feature toggles. Most provided objects are
 * singletons within the component, but the condition converter is unscoped and is fetched again
 * for each injection.
 */
package com.ibm.ega.condition.di

import com.google.gson.Gson
import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.communication.CommunicationProvider
import com.ibm.ega.android.communication.converter.CodeableConceptConverter
import com.ibm.ega.android.communication.converter.ConditionConverter
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.interactor.toggle.EgaFeatureToggleInteractor
import com.ibm.ega.android.communication.models.dto.FhirResourceDTO
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.ega.android.communication.models.items.CodeableConcept
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.items.SymmetricKey
import com.ibm.ega.android.communication.models.items.condition.ConditionResource
import com.ibm.ega.android.communication.models.mapper.FhirResourceDTOAdapter
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.android.communication.models.meta.SecurityDTO
import com.ibm.ega.condition.ConditionProvider
import com.ibm.ega.condition.EgaConditionInteractor
import com.ibm.ega.condition.data.repositories.condition.ConditionNetworkDataSource
import com.ibm.ega.condition.interactor.ConditionInteractor
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor
import com.ibm.ega.medicalcase.MedicalCaseProvider
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

/**
 * Including both nested modules here means the component only has to list ConditionModule.
 */
@Module(includes = [ConditionModule.ProviderModule::class, ConditionModule.BinderModule::class])
class ConditionModule {

    @Module
    class ProviderModule {

        @Provides
        @Named("conditionUrl")
        @Singleton
        fun provideEncounterUrl(configuration: ConditionProvider.Configuration): String {
            // The host is the environment's base URL with a condition-backend prefix and an /api/
            // path appended. The "conditionUrl" qualifier is what links this string to its
            // consumer.
            return "https://condition-backend.${configuration.communicationConfiguration.environment.baseUrl()}/api/"
        }

        @Provides
        @Singleton
        fun provideConditionNetworkDataSource(
            communicationProvider: CommunicationProvider,
            @Named("conditionUrl") appointmentUrl: String,
            conditionConverter: ConditionConverter
        ): ConditionNetworkDataSource {
            // connect() on the session interactor runs once, when this singleton is first created.
            // The Gson comes from the private helper and not from the graph.
            return ConditionNetworkDataSource(
                communicationProvider.provideOkHttpClient(),
                appointmentUrl,
                communicationProvider.provideSessionInteractor().connect(),
                communicationProvider.provideEncryptionFascade(),
                conditionConverter,
                communicationProvider.provideDataSignFactory(),
                provideGson(communicationProvider),
                communicationProvider.provideCertificateService()
            )
        }

        @Provides
        @Singleton
        fun provideConditionCache(): Cache<in String, ConditionResource> {
            // Entries are keyed by each resource's localIdentifier, which is the same key
            // ConditionInteractor uses. Two resources that share a localIdentifier therefore
            // occupy one entry.
            return Cache.createStandardCache({
                it.localIdentifier
            })
        }

        @Provides
        @Singleton
        fun provideSecurityModelConverter(communicationProvider: CommunicationProvider): ModelConverter<SecurityDTO, SymmetricKey> =
            communicationProvider.provideSecurityModelConverter()

        @Provides
        @Singleton
        fun provideMetaConverter(communicationProvider: CommunicationProvider): ModelConverter<MetaDTO, Meta> =
            communicationProvider.provideMetaConverter()

        @Provides
        @Singleton
        fun provideCommunicationProvider(configuration: ConditionProvider.Configuration): CommunicationProvider {
            // This is the one CommunicationProvider per component, and every other
            // communication-backed dependency here is drawn from it.
            return CommunicationProvider.Factory.get(configuration.communicationConfiguration)
        }

        private fun provideGson(communicationProvider: CommunicationProvider): Gson {
            return communicationProvider.provideDefaultGson().newBuilder()
                .registerTypeAdapter(FhirResourceDTO::class.java, FhirResourceDTOAdapter)
                .create()
        }

        @Provides
        fun provideConditionConverter(communicationProvider: CommunicationProvider): ConditionConverter {
            return communicationProvider.provideConditionConverter()
        }

        @Provides
        @Singleton
        fun provideFeatureToggleInteractor(communicationProvider: CommunicationProvider): EgaFeatureToggleInteractor {
            return communicationProvider.provideFeatureToggleInteractor()
        }

        @Provides
        @Singleton
        fun provideMedicalCaseProvider(configuration: ConditionProvider.Configuration): MedicalCaseProvider {
            // The medical-case provider is built from the same communication configuration, so
            // both features talk to the same environment.
            return MedicalCaseProvider.Factory.get(MedicalCaseProvider.Configuration(configuration.communicationConfiguration))
        }

        @Provides
        @Singleton
        fun provideMedicalCaseInteractor(medicalCaseProvider: MedicalCaseProvider): EgaMedicalCaseInteractor {
            return medicalCaseProvider.provideMedicalCaseInteractor()
        }
    }

    @Module
    interface BinderModule {

        @Binds
        fun bindConditionInteractor(conditionInteractor: ConditionInteractor): EgaConditionInteractor

        /**
         * Any request for a ModelConverter from CodeableConceptDTO to CodeableConcept receives
         * CodeableConceptConverter.
         */
        @Binds
        fun bindCodeableConceptConverter(codeableConceptConverter: CodeableConceptConverter): ModelConverter<CodeableConceptDTO, CodeableConcept>
    }
}
