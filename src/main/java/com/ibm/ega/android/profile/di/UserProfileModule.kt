/*
 * Wires the profile feature's objects for Dagger: the binder part maps concrete interactors and
 * use cases onto their Ega interfaces, and the provider part builds data sources, repositories and
 * converters, mostly from factories on CommunicationProvider. Terms flow from
 * TermsNetworkDataSource through TermsRepository, which also takes ProfilePreferencesDataSource,
 * to TermsInteractor and then LoadOrStoreTermsUseCase. User profiles are fetched by
 * UserProfileNetworkDataSource, which combines the profile and consent converters with session,
 * encryption and certificate services. Nearly every provider is @Singleton, so one instance is
 * shared per component.
 */
package com.ibm.ega.android.profile.di

import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.communication.CommunicationProvider
import com.ibm.ega.android.communication.LocalUser
import com.ibm.ega.android.communication.converter.CodeableConceptConverter
import com.ibm.ega.android.communication.converter.CodeableConceptPlainConverter
import com.ibm.ega.android.communication.converter.ConsentConverter
import com.ibm.ega.android.communication.converter.ConsentLogEntryConverter
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.converter.coding.CodingConverter
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.ega.android.communication.models.dto.coding.CodingDTO
import com.ibm.ega.android.communication.models.items.CodeableConcept
import com.ibm.ega.android.communication.models.items.Coding
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.items.SymmetricKey
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.android.communication.models.meta.SecurityDTO
import com.ibm.ega.android.profile.EgaClearProfileUseCase
import com.ibm.ega.android.profile.EgaLoadOrStoreTermsUseCase
import com.ibm.ega.android.profile.EgaTermsConsentInteractor
import com.ibm.ega.android.profile.EgaTermsInteractor
import com.ibm.ega.android.profile.EgaUserProfileInteractor
import com.ibm.ega.android.profile.ProfileProvider
import com.ibm.ega.android.profile.data.repositories.preferences.ProfilePreferencesDataSource
import com.ibm.ega.android.profile.data.repositories.terms.TermsNetworkDataSource
import com.ibm.ega.android.profile.data.repositories.terms.TermsRepository
import com.ibm.ega.android.profile.data.repositories.userprofile.UserProfileNetworkDataSource
import com.ibm.ega.android.profile.interactor.TermsConsentInteractor
import com.ibm.ega.android.profile.interactor.TermsInteractor
import com.ibm.ega.android.profile.interactor.UserProfileInteractor
import com.ibm.ega.android.profile.model.converter.CoreDataConverter
import com.ibm.ega.android.profile.model.converter.ExtendedCoreDataConverter
import com.ibm.ega.android.profile.model.converter.TermConverter
import com.ibm.ega.android.profile.model.converter.UserProfileConverter
import com.ibm.ega.android.profile.model.item.userprofile.UserProfile
import com.ibm.ega.android.profile.usecase.ClearProfileUseCase
import com.ibm.ega.android.profile.usecase.LoadOrStoreTermsUseCase

import dagger.Binds
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

/**
 * Including both nested modules and CommonModule lets a component that lists only this module
 * still get all of their bindings.
 */
@dagger.Module(includes = [UserProfileModule.BinderModule::class, UserProfileModule.ProviderModule::class, CommonModule::class])
internal class UserProfileModule {

    @dagger.Module
    internal interface BinderModule {

        @Binds
        fun bindUserProfileInteractor(interactor: UserProfileInteractor): EgaUserProfileInteractor

        @Binds
        fun bindTermConsentInteractor(consentInteractor: TermsConsentInteractor): EgaTermsConsentInteractor

        @Binds
        fun bindClearProfileUseCase(clearProfileUseCase: ClearProfileUseCase): EgaClearProfileUseCase

    }

    @dagger.Module
    internal class ProviderModule {


        @Singleton
        @Provides
        @Named(STATIC_CONTENT_URL_QUALIFIER)
        fun provideProfileUrl(configuration: ProfileProvider.Configuration) =
            "https://static-content.${configuration.communicationConfiguration.environment.baseUrl()}/"

        /**
         * Unlike the other static URL, this one is fixed and ignores the configured environment.
         */
        @Singleton
        @Provides
        @Named(STATIC_WEB_CONTENT_URL)
        fun provideStaticWebContentUrl() = "https://health-portal.example/"

        @Singleton
        @Provides
        fun provideTermsNetworkDataSource(
            communicationProvider: CommunicationProvider,
            @Named(STATIC_CONTENT_URL_QUALIFIER) staticContentUrl: String,
            @Named(STATIC_WEB_CONTENT_URL) staticWebContentUrl: String,
            configuration: ProfileProvider.Configuration,
            termConverter: TermConverter
        ): TermsNetworkDataSource {
            // Arguments are positional, so their order must match the TermsNetworkDataSource
            // constructor; the identity provider tag comes from the injected configuration.
            return TermsNetworkDataSource(
                communicationProvider.provideOkHttpClient(),
                staticContentUrl,
                staticWebContentUrl,
                configuration.identityProviderTag,
                termConverter,
                communicationProvider.provideDefaultGson(),
                communicationProvider.provideErrorMessageConverter()
            )
        }

        /**
         * A single TermsRepository instance receives both the network source and the preferences
         * data source.
         */
        @Singleton
        @Provides
        fun provideTermsRepository(
            network: TermsNetworkDataSource, profilePreferencesDataSource: ProfilePreferencesDataSource
        ): TermsRepository {
            return TermsRepository(
                network, profilePreferencesDataSource
            )
        }

        /**
         * Depends on the interface EgaTermsInteractor, which provideTermsInteractor below
         * supplies.
         */
        @Singleton
        @Provides
        fun provideLoadTermsUseCase(termsInteractor: EgaTermsInteractor): EgaLoadOrStoreTermsUseCase {
            return LoadOrStoreTermsUseCase(
                termsInteractor
            )
        }

        @Singleton
        @Provides
        fun provideTermsInteractor(termsRepository: TermsRepository): EgaTermsInteractor {
            return TermsInteractor(
                termsRepository
            )
        }

        /**
         * Not scoped, so each injection site triggers a fresh call to provideLocalUser on the
         * provider.
         */
        @Provides
        fun provideLocalUser(communicationProvider: CommunicationProvider): LocalUser {
            return communicationProvider.provideLocalUser()
        }

        /**
         * The base URL comes from the PROFILE_URL_QUALIFIER binding rather than from either static
         * URL provided in this module.
         */
        @Singleton
        @Provides
        fun provideUserProfileNetwork(
            communicationProvider: CommunicationProvider,
            @Named(PROFILE_URL_QUALIFIER) profileUrl: String,
            userProfileConverter: UserProfileConverter,
            consentConverter: ConsentConverter,
            extendedCoreDataConverter: ExtendedCoreDataConverter
        ): UserProfileNetworkDataSource {

            return UserProfileNetworkDataSource(
                httpClient = communicationProvider.provideOkHttpClient(),
                baseUrl = profileUrl,
                session = communicationProvider.provideSessionInteractor().connect(),
                converter = userProfileConverter,
                converterConsent = consentConverter,
                extendedCoreDataConverter = extendedCoreDataConverter,
                encryptionFacade = communicationProvider.provideEncryptionFascade(),
                gson = communicationProvider.provideDefaultGson(),
                metaDTOFactory = communicationProvider.provideMetaDtoFactory(),
                certificateService = communicationProvider.provideCertificateService()
            )
        }

        /**
         * Forwards the provider's security converter so that it can be injected by its generic
         * ModelConverter<SecurityDTO, SymmetricKey> type.
         */
        @Singleton
        @Provides
        fun provideSecurityModelConverter(communicationProvider: CommunicationProvider): ModelConverter<SecurityDTO, SymmetricKey> {
            return communicationProvider.provideSecurityModelConverter()
        }

        /**
         * The core and extended converters each take the meta converter straight from the
         * provider, not through the ModelConverter<MetaDTO, Meta> binding further down.
         */
        @Singleton
        @Provides
        fun provideCoreDataConverter(communicationProvider: CommunicationProvider) = CoreDataConverter(
            communicationProvider.provideMetaConverter()
        )

        @Singleton
        @Provides
        fun provideExtendedCoreDataConverter(communicationProvider: CommunicationProvider) = ExtendedCoreDataConverter(
            communicationProvider.provideMetaConverter()
        )

        /**
         * Constructor order is the extended converter first, then the core converter, the reverse
         * of this method's parameters.
         */
        @Singleton
        @Provides
        fun provideUserProfileConverter(
            coreDataConverter: CoreDataConverter,
            extendedCoreDataConverter: ExtendedCoreDataConverter
        ): UserProfileConverter = UserProfileConverter(extendedCoreDataConverter, coreDataConverter)

        @Singleton
        @Provides
        fun provideConsentHistoryConverter(
            consentLogEntryConverter: ConsentLogEntryConverter,
            codeableConceptPlainConverter: CodeableConceptPlainConverter
        ): ConsentConverter =
            ConsentConverter(consentLogEntryConverter, codeableConceptPlainConverter)

        /**
         * Only the generic interface type is bound, so consumers must request
         * ModelConverter<CodeableConceptDTO, CodeableConcept> rather than the concrete class.
         */
        @Singleton
        @Provides
        fun provideCodeableConceptConverter(codingConverter: CodingConverter): ModelConverter<CodeableConceptDTO, CodeableConcept> =
            CodeableConceptConverter(
                codingConverter
            )

        @Singleton
        @Provides
        fun provideCodingConverter(): ModelConverter<CodingDTO, Coding> = CodingConverter()

        @Singleton
        @Provides
        fun provideConsentLogEntryConverter(): ConsentLogEntryConverter = ConsentLogEntryConverter()

        @Singleton
        @Provides
        fun provideMetaConverter(communicationProvider: CommunicationProvider): ModelConverter<MetaDTO, Meta> {
            return communicationProvider.provideMetaConverter()
        }

        /**
         * One cache instance holds user profiles for the whole component.
         */
        @Provides
        @Singleton
        fun provideUserProfileCache(): Cache<in String, UserProfile> =
            Cache.createStandardCache({
                // Each entry's key is the profile's id, so two profiles with the same id map to
                // one key.
                it.id
            })

        /**
         * TermConverter needs no dependencies and is consumed by provideTermsNetworkDataSource
         * above.
         */
        @Singleton
        @Provides
        fun provideTermConverter() = TermConverter()

    }

}
