/*
 * Wires the organization feature for Dagger. The outer module only includes two nested modules.
 * The binder module maps concrete converters, the interactor and the repository onto the
 * interfaces that consumers request. The provider module builds singletons, most of them drawing
 * collaborators from a CommunicationProvider created from the feature configuration. The network
 * data source needs both the transformer and the URL qualified by name, so Dagger resolves those
 * two first.
 */
package com.ibm.ega.android.organization.di

import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Repository
import com.ibm.ega.android.communication.CommunicationProvider
import com.ibm.ega.android.communication.converter.CodeableConceptConverter
import com.ibm.ega.android.communication.converter.MetaConverter
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.converter.OrganizationConverter
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.ega.android.communication.models.items.CodeableConcept
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.items.Organization
import com.ibm.ega.android.communication.models.items.SymmetricKey
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.android.communication.models.meta.SecurityDTO
import com.ibm.ega.android.organization.OrganizationProvider
import com.ibm.ega.android.organization.data.repositories.OrganisationRepository
import com.ibm.ega.android.organization.data.repositories.OrganizationNetworkDataSource
import com.ibm.ega.android.organization.data.repositories.OrganizationNetworkDataSourceTransformer
import com.ibm.ega.android.organization.interactor.EgaOrganizationInteractor
import com.ibm.ega.android.organization.interactor.OrganizationInteractor

import dagger.Binds
import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

/**
 * Module for provisioning all organization specific dependencies.
 */
@Module(includes = [(OrganizationModule.BinderModule::class), (OrganizationModule.ProviderModule::class)])
class OrganizationModule {

    @Module
    interface BinderModule {
        @Binds
        fun bindMetaConverter(converter: MetaConverter): ModelConverter<MetaDTO, Meta>

        @Binds
        fun bindCodeableConceptConverter(codeableConceptConverter: CodeableConceptConverter): ModelConverter<CodeableConceptDTO, CodeableConcept>

        /**
         * Anyone asking for EgaOrganizationInteractor receives an OrganizationInteractor.
         */
        @Binds
        fun bindOrganizationInteractor(organisationInteractor: OrganizationInteractor): EgaOrganizationInteractor

        /**
         * Requests for a Repository with String keys, Organization items and EgaError errors
         * receive OrganisationRepository.
         */
        @Binds
        fun bindRepository(repository: OrganisationRepository): Repository<String, Organization, EgaError>
    }

    @Module
    class ProviderModule {

        @Provides
        @Singleton
        fun provideCommunicationProvider(configuration: OrganizationProvider.Configuration): CommunicationProvider =
                CommunicationProvider.Factory.get(configuration.communicationConfiguration)

        /**
         * Builds the base URL by inserting the environment's base URL into a fixed host pattern
         * ending in an api path. The name qualifier keeps this String apart from any other String
         * binding.
         */
        @Provides
        @Singleton
        @Named("organizationUrl")
        fun provideOrganizationUrl(configuration: OrganizationProvider.Configuration): String =
                "https://organization-backend.${configuration.communicationConfiguration.environment.baseUrl()}/api/"

        @Provides
        @Singleton
        fun provideAppointmentNetworkDataSource(communicationProvider: CommunicationProvider,
                                                @Named("organizationUrl") organizationUrl: String,
                                                organizationNetworkDataSourceTransformer: OrganizationNetworkDataSourceTransformer): OrganizationNetworkDataSource =
                communicationProvider.run {
                    // The result of the session interactor's connect() becomes the session stream
                    // the data source receives. The HTTP client and Gson come from the same
                    // CommunicationProvider.
                    OrganizationNetworkDataSource(organizationUrl, provideSessionInteractor().connect(), provideOkHttpClient(), provideDefaultGson(), organizationNetworkDataSourceTransformer)
                }

        @Provides
        @Singleton
        fun provideSecurityModelConverter(communicationProvider: CommunicationProvider): ModelConverter<SecurityDTO, SymmetricKey> =
                communicationProvider.provideSecurityModelConverter()

        /**
         * No return type is declared, so Kotlin infers it from the expression. The binding is
         * therefore for OrganizationNetworkDataSourceTransformer itself, which is exactly the type
         * the data source provider requests.
         */
        @Provides
        @Singleton
        fun provideOrganizationNetworkDatasourceTransformer(communicationProvider: CommunicationProvider, organizationConverter: OrganizationConverter) =
                communicationProvider.run {
                    // The encryption, signing, meta DTO and certificate services come from the
                    // shared CommunicationProvider. The converter is injected separately.
                    OrganizationNetworkDataSourceTransformer(provideEncryptionFascade(), organizationConverter, provideDataSignFactory(), provideMetaDtoFactory(), provideCertificateService())
                }

        /**
         * The lambda supplies each organization's localIdentifier as the String key for the cache.
         */
        @Provides
        @Singleton
        fun provideCache(): Cache<String, Organization> = Cache.createStandardCache({ it.localIdentifier })
    }
}
