/*
 * Dagger bindings that turn one DocumentProvider.Configuration into the document feature's object
 * graph. BinderModule maps concrete interactors onto the interface types the component exposes.
 * ProviderModule builds the keyed caches and obtains sibling providers (communication, medical
 * case, practitioner, profile) from the shared communication configuration. It also derives
 * backend URLs from the configured environment and wires the network data sources from
 * CommunicationProvider's HTTP client, session, Gson and crypto helpers. Except for the output
 * directory, every provider here is a singleton. The data sources, caches and use cases are
 * therefore shared within one component.
 */
package com.ibm.ega.document.di

import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Listable
import com.ibm.ega.android.communication.CommunicationProvider
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.models.items.SymmetricKey
import com.ibm.ega.android.communication.models.meta.SecurityDTO
import com.ibm.ega.android.practitioner.PractitionerProvider
import com.ibm.ega.android.profile.ProfileProvider
import com.ibm.ega.document.DocumentProvider
import com.ibm.ega.document.EgaDocumentInteractor
import com.ibm.ega.document.EgaMultiImagesUploadUseCase
import com.ibm.ega.document.converter.DocumentConverter
import com.ibm.ega.document.data.repository.documents.DocumentNetworkDataSource
import com.ibm.ega.document.data.repository.sources.DocumentSourceNetworkDataSource
import com.ibm.ega.document.data.repository.types.DocumentTypeNetworkDataSource
import com.ibm.ega.document.interactor.DocumentInteractorImpl
import com.ibm.ega.document.interactor.DocumentSourceInteractor
import com.ibm.ega.document.interactor.DocumentTypeInteractor
import com.ibm.ega.document.models.document.Document
import com.ibm.ega.document.models.document.DocumentSource
import com.ibm.ega.document.models.document.DocumentType
import com.ibm.ega.document.usecase.DocumentDownloadUseCase
import com.ibm.ega.document.usecase.EgaDocumentDownloadUseCase
import com.ibm.ega.document.usecase.MultiImagesUploadUseCase
import com.ibm.ega.medicalcase.MedicalCaseProvider

import dagger.Binds
import dagger.Provides

import java.io.File

import javax.inject.Named
import javax.inject.Singleton

@dagger.Module(includes = [DocumentModule.BinderModule::class, DocumentModule.ProviderModule::class])
class DocumentModule {
    @dagger.Module
    internal interface BinderModule {
        /**
         * A request for Listable<DocumentSource, EgaError> is served by DocumentSourceInteractor.
         * The type and source bindings share the Listable shape and differ only in their type
         * arguments.
         */
        @Binds
        fun bindDocumentSourceInteractor(interactor: DocumentSourceInteractor): Listable<DocumentSource, EgaError>

        @Binds
        fun bindDocumentTypeInteractor(interactor: DocumentTypeInteractor): Listable<DocumentType, EgaError>

        /**
         * This EgaDocumentInteractor binding is what the upload and download use-case providers
         * below receive.
         */
        @Binds
        fun provideDocumentInteractor(interactorImpl: DocumentInteractorImpl): EgaDocumentInteractor
    }

    @dagger.Module
    class ProviderModule {

        /**
         * The folder sits under the app's cache directory. mkdirs creates any missing parents and
         * does nothing if the folder already exists. This is the only unqualified File binding, so
         * both the upload use case and the document data source's tempDir get this folder.
         */
        @Provides
        fun provideDocumentOutputDirectory(configuration: DocumentProvider.Configuration) =
            File(configuration.context.cacheDir, "docs/").apply {
                mkdirs()
            }

        /**
         * Types are keyed by their text. Two types with the same text therefore occupy one cache
         * key.
         */
        @Singleton
        @Provides
        fun provideDocumentTypeCache() = Cache.createStandardCache<String, DocumentType>(DocumentType::text)

        @Singleton
        @Provides
        fun provideDocumentSourceCache() = Cache.createStandardCache<String, DocumentSource>(DocumentSource::text)

        /**
         * Documents are keyed by localIdentifier, not by any server-side id.
         */
        @Singleton
        @Provides
        fun provideDocumentCache() = Cache.createStandardCache<String, Document>(Document::localIdentifier)

        @Singleton
        @Provides
        fun provideMedicalCaseProvider(configuration: DocumentProvider.Configuration) = MedicalCaseProvider.Factory.get(
            MedicalCaseProvider.Configuration(
                configuration.communicationConfiguration
            )
        )

        @Singleton
        @Provides
        fun provideMedicalCaseInteractor(medicalCaseProvider: MedicalCaseProvider) =
            medicalCaseProvider.provideMedicalCaseInteractor()

        /**
         * This single CommunicationProvider is the source of the HTTP client, session, Gson and
         * crypto helpers that the data sources below use.
         */
        @Singleton
        @Provides
        fun provideCommunicationProvider(configuration: DocumentProvider.Configuration) =
            CommunicationProvider.Factory.get(configuration.communicationConfiguration)

        /**
         * Prefixes a fixed host label onto the environment's base URL and appends the
         * practitioners API path. The Named qualifier keeps it apart from documentUrl, since both
         * are plain Strings.
         */
        @Singleton
        @Provides
        @Named("practitionerLocationUrl")
        fun providePractitionerLocationUrl(configuration: DocumentProvider.Configuration): String =
            "https://practitioner-backend.${configuration.communicationConfiguration.environment.baseUrl()}/api/practitioners/"

        @Singleton
        @Provides
        fun providePractitionerProvider(configuration: DocumentProvider.Configuration) =
            PractitionerProvider.Factory.get(PractitionerProvider.Configuration(configuration.communicationConfiguration))

        /**
         * Unlike the other sibling providers, the profile provider also needs the Android context,
         * the OAuth client id and the identity provider tag.
         */
        @Singleton
        @Provides
        fun provideProfileProvider(configuration: DocumentProvider.Configuration) =
            ProfileProvider.Factory.get(
                ProfileProvider.Configuration(
                    configuration.communicationConfiguration,
                    configuration.context,
                    configuration.oAuthClientId,
                    configuration.identityProviderTag
                )
            )

        @Singleton
        @Provides
        fun providePractitionerInteractor(practitionerProvider: PractitionerProvider) =
            practitionerProvider.providePractitionerInteractor()

        /**
         * The file parameter resolves to the docs output directory.
         */
        @Singleton
        @Provides
        fun provideMultiImagesUploadUseCase(
            interactor: EgaDocumentInteractor,
            file: File
        ): EgaMultiImagesUploadUseCase {
            return MultiImagesUploadUseCase(interactor, file)
        }

        @Singleton
        @Provides
        fun provideDocumentDownloadUseCase(interactor: EgaDocumentInteractor): EgaDocumentDownloadUseCase {
            return DocumentDownloadUseCase(interactor)
        }

        /**
         * Built the same way as the practitioner URL, but against the document host. All three
         * network data sources below share this base URL.
         */
        @Singleton
        @Provides
        @Named("documentUrl")
        fun provideDocumentUrl(configuration: DocumentProvider.Configuration): String =
            "https://document-backend.${configuration.communicationConfiguration.environment.baseUrl()}/api/"

        @Provides
        @Singleton
        fun provideSecurityModelConverter(communicationProvider: CommunicationProvider): ModelConverter<SecurityDTO, SymmetricKey> =
            communicationProvider.provideSecurityModelConverter()

        /**
         * Combines the output directory, the document URL and the converter with the communication
         * helpers. connect() on the session interactor runs while this data source is constructed,
         * and because the binding is a singleton that happens once per component.
         */
        @Provides
        @Singleton
        fun provideDocumentNetworkDataSource(
            communicationProvider: CommunicationProvider,
            @Named("documentUrl") documentUrl: String,
            documentOutputDir: File,
            converter: DocumentConverter
        ): DocumentNetworkDataSource {
            return DocumentNetworkDataSource(
                tempDir = documentOutputDir,
                baseUrl = documentUrl,
                session = communicationProvider.provideSessionInteractor().connect(),
                httpClient = communicationProvider.provideOkHttpClient(),
                encryptionFacade = communicationProvider.provideEncryptionFascade(),
                metaDTOFactory = communicationProvider.provideMetaDtoFactory(),
                dataSignFactory = communicationProvider.provideDataSignFactory(),
                converter = converter,
                gson = communicationProvider.provideDefaultGson(),
                certificateService = communicationProvider.provideCertificateService()

            )
        }

        /**
         * Type lookups need only the HTTP client, URL, session and Gson. No encryption or signing
         * helpers are passed here.
         */
        @Provides
        @Singleton
        fun provideDocumentTypeNetworkDataSource(
            communicationProvider: CommunicationProvider,
            @Named("documentUrl") documentUrl: String
        ): DocumentTypeNetworkDataSource {
            return DocumentTypeNetworkDataSource(
                httpClient = communicationProvider.provideOkHttpClient(),
                baseUrl = documentUrl,
                session = communicationProvider.provideSessionInteractor().connect(),
                gson = communicationProvider.provideDefaultGson()
            )
        }

        /**
         * Source lookups receive neither Gson nor any crypto helper, only the HTTP client, URL and
         * session.
         */
        @Provides
        @Singleton
        fun provideDocumentSourceNetworkDataSource(
            communicationProvider: CommunicationProvider,
            @Named("documentUrl") documentUrl: String
        ): DocumentSourceNetworkDataSource {
            return DocumentSourceNetworkDataSource(
                httpClient = communicationProvider.provideOkHttpClient(),
                baseUrl = documentUrl,
                session = communicationProvider.provideSessionInteractor().connect()
            )
        }

        /**
         * Exposed through the component as featureToggleInteractor.
         */
        @Singleton
        @Provides
        fun provideFeatureToggleInteractor(communicationProvider: CommunicationProvider) =
            communicationProvider.provideFeatureToggleInteractor()
    }
}
