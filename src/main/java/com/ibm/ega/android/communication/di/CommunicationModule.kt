/*
 * Builds the communication layer's object graph with Dagger, split into three nested modules that
 * this one includes. The client module derives an OkHttpClient from the shared httpConfig client
 * and adds header and token interceptors. The provider module supplies Gson, backend URLs built
 * from the configured environment, network data sources, converters, encryption factories and
 * interactors. Most providers are @Singleton, so one client, one Gson, one session interactor and
 * one instance of each scoped converter are shared across the component. Several providers read
 * CommunicationProvider.Configuration, but no method here provides it, so the component has to
 * supply it.
 */
package com.ibm.ega.android.communication.di

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.delegates.CacheClearableDelegate
import com.ibm.ega.android.communication.CommunicationProvider
import com.ibm.ega.android.communication.LocalUser
import com.ibm.ega.android.communication.converter.CodeableConceptConverter
import com.ibm.ega.android.communication.converter.CodeableConceptPlainConverter
import com.ibm.ega.android.communication.converter.ConditionConverter
import com.ibm.ega.android.communication.converter.ConditionVerificationStatusConverter
import com.ibm.ega.android.communication.converter.ConsentConverter
import com.ibm.ega.android.communication.converter.ConsentLogEntryConverter
import com.ibm.ega.android.communication.converter.ContentProviderDetailsConverter
import com.ibm.ega.android.communication.converter.ErrorMessageConverter
import com.ibm.ega.android.communication.converter.EvidenceConverter
import com.ibm.ega.android.communication.converter.ExtensionConverter
import com.ibm.ega.android.communication.converter.FhirResourceConverter
import com.ibm.ega.android.communication.converter.MetaConverter
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.converter.PeriodConverter
import com.ibm.ega.android.communication.converter.ReferenceConverter
import com.ibm.ega.android.communication.converter.SecurityModelConverter
import com.ibm.ega.android.communication.converter.coding.CodingConverter
import com.ibm.ega.android.communication.data.repositories.consent.ConsentNetworkDataSource
import com.ibm.ega.android.communication.data.repositories.consent.ConsentRepository
import com.ibm.ega.android.communication.data.repositories.toggle.FeatureToggleNetworkDataSource
import com.ibm.ega.android.communication.data.repositories.toggle.FeatureToggleRepository
import com.ibm.ega.android.communication.encryption.AsymmetricKeyEncryptorFactory
import com.ibm.ega.android.communication.encryption.EncryptionFacade
import com.ibm.ega.android.communication.encryption.FixedEncryptionKeyFactory
import com.ibm.ega.android.communication.encryption.PublicKeyEncryptor
import com.ibm.ega.android.communication.factory.MetaDTOFactory
import com.ibm.ega.android.communication.http.AcceptHeaderInterceptor
import com.ibm.ega.android.communication.http.BodyParser
import com.ibm.ega.android.communication.http.EgaMaintenanceInteractor
import com.ibm.ega.android.communication.http.EgaNetworkConnector
import com.ibm.ega.android.communication.http.MaintenanceInteractor
import com.ibm.ega.android.communication.http.MaintenanceNetworkDataSource
import com.ibm.ega.android.communication.http.NetworkConnector
import com.ibm.ega.android.communication.http.RequestIdHeaderInterceptor
import com.ibm.ega.android.communication.http.UserAgentHeaderInterceptor
import com.ibm.ega.android.communication.interactor.consent.ConsentInteractor
import com.ibm.ega.android.communication.interactor.consent.EgaConsentInteractor
import com.ibm.ega.android.communication.interactor.toggle.EgaFeatureToggleInteractor
import com.ibm.ega.android.communication.interactor.toggle.FeatureToggleInteractor
import com.ibm.ega.android.communication.models.dto.ActivityDefinitionDTOPlain
import com.ibm.ega.android.communication.models.dto.ConditionDTO
import com.ibm.ega.android.communication.models.dto.ConsentDTO
import com.ibm.ega.android.communication.models.dto.ErrorMessageDTO
import com.ibm.ega.android.communication.models.dto.EvidenceDTO
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.ega.android.communication.models.dto.coding.CodingDTO
import com.ibm.ega.android.communication.models.items.CodeableConcept
import com.ibm.ega.android.communication.models.items.Coding
import com.ibm.ega.android.communication.models.items.ContentProviderDetails
import com.ibm.ega.android.communication.models.items.ErrorMessage
import com.ibm.ega.android.communication.models.items.Evidence
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.items.SymmetricKey
import com.ibm.ega.android.communication.models.items.ToggleConfig
import com.ibm.ega.android.communication.models.items.condition.ConditionContract
import com.ibm.ega.android.communication.models.mapper.EgaConfigurationConverter
import com.ibm.ega.android.communication.models.meta.CertificateService
import com.ibm.ega.android.communication.models.meta.ContentProviderDetailsDTO
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.android.communication.models.meta.SecurityDTO
import com.ibm.ega.android.communication.session.RefreshTokenUseCaseProvider
import com.ibm.ega.android.communication.session.SessionInteractor
import com.ibm.ega.android.communication.session.SessionInteractorImpl
import com.ibm.ega.android.communication.session.TokenInterceptor
import com.ibm.ega.android.communication.models.mapper.Base64ValueAdapter
import com.ibm.ega.android.communication.models.mapper.CertificateAdapter
import com.ibm.ega.android.communication.models.mapper.QuantityUnitAdapter
import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.android.communication.models.items.QuantityUnit
import com.ibm.ega.encryption.engine.DataSignFactory
import com.ibm.ega.encryption.engine.EncryptionKeyFactory
import com.ibm.health.common.gson.buildGson
import com.ibm.health.common.http.httpConfig

import dagger.Module
import dagger.Provides
import dagger.Reusable

import java.security.cert.X509Certificate

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.OkHttpClient

/**
 * Dagger module wiring the network, converter, encryption and interactor dependencies of the communication layer.
 */
@Module(includes = [
    CommunicationModule.BinderModule::class,
    CommunicationModule.ProviderModule::class,
    CommunicationModule.OkHttpClientModule::class
])
internal class CommunicationModule {

    @Module
    internal interface BinderModule {

    }

    /**
     * Keeps the authenticated HTTP client and its token interceptor together, since the client
     * provider depends on the interceptor provided next to it.
     */
    @Module
    internal class OkHttpClientModule {

        /**
         * Starts from httpConfig.okHttpClient.newBuilder(), so the result shares that client's
         * connection pool and dispatcher but has its own interceptor list. Application
         * interceptors run in the order they are added: Accept, User-Agent from the configuration,
         * the token interceptor, then the request-id header. The token step therefore sees the
         * first two headers already set. Redirects are followed here, unlike in the maintenance
         * client further down.
         */
        @Singleton
        @Provides
        fun provideOkHttpClient(
            configuration: CommunicationProvider.Configuration,
            tokenInterceptor: TokenInterceptor
        ): OkHttpClient =
            httpConfig.okHttpClient.newBuilder()
                .followRedirects(true)
                .addInterceptor(AcceptHeaderInterceptor())
                .addInterceptor(UserAgentHeaderInterceptor(configuration.httpUserAgent))
                .addInterceptor(tokenInterceptor)
                .addInterceptor(RequestIdHeaderInterceptor())
                .build()

        /**
         * Unscoped, so each request for a TokenInterceptor builds a new one. The state it relies
         * on lives in the injected refresh-token provider and session interactor, which are both
         * singletons in this module.
         */
        @Provides
        fun provideTokenInterceptor(
            refreshTokenUseCaseProvider: RefreshTokenUseCaseProvider,
            sessionInteractor: SessionInteractor
        ): TokenInterceptor =
            TokenInterceptor(refreshTokenUseCaseProvider, sessionInteractor)
    }

    /**
     * Supplies everything outside the client: serialization, URLs, data sources, converters,
     * encryption factories and the toggle and consent interactors.
     */
    @Module
    internal class ProviderModule {

        /**
         * Created once and shared by every data source, connector and body parser here, so the
         * adapters registered in this block apply to all of their JSON.
         */
        @Singleton
        @Provides
        fun provideGson(): Gson = buildGson(false) {
            registerTypeAdapter(Base64Value::class.java, Base64ValueAdapter())
            registerTypeAdapter(QuantityUnit::class.java, QuantityUnitAdapter)
            // A type-hierarchy adapter also matches subclasses, and concrete certificate objects
            // are normally implementation subclasses of X509Certificate. The two adapters above
            // match only their exact class.
            registerTypeHierarchyAdapter(X509Certificate::class.java, CertificateAdapter())
        }

        @Named("configurationUrl")
        @Singleton
        @Provides
        fun provideConfigurationUrl(configuration: CommunicationProvider.Configuration): String =
            "https://ega-configuration-backend.${configuration.environment.baseUrl()}/api/"

        /**
         * Follows the same pattern as the configuration URL with a different host label; the
         * consent data source requests it by this qualifier.
         */
        @Named("consentUrl")
        @Singleton
        @Provides
        fun provideConsentUrl(configuration: CommunicationProvider.Configuration): String =
            "https://consent-backend.${configuration.environment.baseUrl()}/api/"

        /**
         * Unscoped, so each injection reads configuration.localUser again instead of caching it.
         */
        @Provides
        fun provideLocalUser(configuration: CommunicationProvider.Configuration): LocalUser = configuration.localUser

        /**
         * session.connect() is called once, when this singleton is first built, and whatever it
         * returns is kept for the data source's lifetime.
         */
        @Singleton
        @Provides
        fun provideFeatureToggleDataSource(
            session: SessionInteractor,
            httpClient: OkHttpClient,
            gson: Gson,
            errorMessageConverter: ModelConverter<ErrorMessageDTO, ErrorMessage>,
            egaConfigurationConverter: EgaConfigurationConverter,
            @Named("configurationUrl") configurationUrl: String
        ): FeatureToggleNetworkDataSource =
            FeatureToggleNetworkDataSource(
                configurationUrl,
                session.connect(),
                httpClient,
                gson,
                egaConfigurationConverter,
                errorMessageConverter
            )

        /**
         * Entries are keyed by each ToggleConfig's localIdentifier. Dagger matches types exactly,
         * so injection sites must request Cache<in String, ToggleConfig> including the variance.
         */
        @Singleton
        @Provides
        fun provideFeatureToggleCache(): Cache<in String, ToggleConfig> =
            Cache.createStandardCache(ToggleConfig::localIdentifier)


        /**
         * Wraps the same singleton cache instance, so clearing through the delegate removes the
         * entries that every other injection of Cache<in String, ToggleConfig> sees. The parameter
         * must spell the in-variance exactly to match the binding above.
         */
        @Singleton
        @Provides
        fun provideCacheClearable(cache: Cache<in String, ToggleConfig>): CacheClearableDelegate {
            return CacheClearableDelegate(cache)
        }

        /**
         * Builds its own client from httpConfig instead of reusing the authenticated one, so these
         * calls carry none of the Accept, User-Agent, token or request-id interceptors. Both plain
         * and SSL redirects are disabled, so a redirect response reaches the data source as it is
         * and is not followed. The data source targets the environment's identity provider URL.
         */
        @Singleton
        @Provides
        fun provide(configuration: CommunicationProvider.Configuration): EgaMaintenanceInteractor {
            return MaintenanceInteractor(
                MaintenanceNetworkDataSource(
                    httpConfig.okHttpClient.newBuilder().followRedirects(false).followSslRedirects(false).build(),
                    configuration.environment.identityProviderUrl()
                )
            )
        }

        /* CONSENT - API */
        @Singleton
        @Provides
        fun provideConsentDataSource(
            networkConnector: EgaNetworkConnector,
            bodyParser: BodyParser<ConsentDTO>,
            converter: ConsentConverter,
            @Named("consentUrl") consentUrl: String
        ): ConsentNetworkDataSource = ConsentNetworkDataSource(consentUrl, networkConnector, bodyParser, converter)

        @Reusable
        @Provides
        fun provideConsentBodyParser(gson: Gson): BodyParser<ConsentDTO> =
            BodyParser(
                gson,
                object : TypeToken<ConsentDTO>() {},
                object : TypeToken<List<ConsentDTO>>() {}
            )

        /**
         * Built the same way as the consent parser, for single and list ActivityDefinitionDTOPlain
         * bodies.
         */
        @Reusable
        @Provides
        fun provideActivityDefinitionDTOPlainBodyParser(gson: Gson): BodyParser<ActivityDefinitionDTOPlain> =
            BodyParser(
                gson,
                object : TypeToken<ActivityDefinitionDTOPlain>() {},
                object : TypeToken<List<ActivityDefinitionDTOPlain>>() {}
            )

        /* SESSION - API */
        @Singleton
        @Provides
        fun provideSessionInteractor(): SessionInteractor = SessionInteractorImpl()

        /**
         * The return type is inferred. The single instance is the one passed into the token
         * interceptor.
         */
        @Singleton
        @Provides
        fun provideRefreshTokenUseCaseProvider() = RefreshTokenUseCaseProvider()

        /*CONTENT PROVIDING*/
        @Singleton
        @Provides
        fun provideMetaDTOFactory() = MetaDTOFactory.default

        /**
         * Creates one service per component, bound to the configured environment.
         */
        @Singleton
        @Provides
        fun provideCertificateService(configuration: CommunicationProvider.Configuration) =
            CertificateService(configuration.environment)

        /**
         * Takes no arguments; the singleton scope makes every consumer share one facade.
         */
        @Singleton
        @Provides
        fun provideEncryptionFacade() = EncryptionFacade()

        /**
         * Shared as a single instance like the facade, for the data-signing factory from the
         * encryption engine.
         */
        @Singleton
        @Provides
        fun provideDataSignFactory() = DataSignFactory()

        /* UTILS */
        @Singleton
        @Provides
        fun provideNetworkConnector(
            okHttpClient: OkHttpClient,
            sessionInteractor: SessionInteractor,
            gson: Gson,
            errorMessageConverter: ModelConverter<ErrorMessageDTO, ErrorMessage>
        ): EgaNetworkConnector =
            NetworkConnector(
                okHttpClient,
                sessionInteractor.connect(),
                gson,
                errorMessageConverter
            )

        /*CONVERTER*/
        @Singleton
        @Provides
        fun provideCodingConverter(): ModelConverter<CodingDTO, Coding> = CodingConverter()

        /**
         * Returned under the generic interface type. The security converter is requested by its
         * interface type too, which the binding below satisfies.
         */
        @Singleton
        @Provides
        fun provideMetaConverter(
            contentProviderDetailsConverter: ContentProviderDetailsConverter,
            securityModelConverter: ModelConverter<SecurityDTO, SymmetricKey>
        ): ModelConverter<MetaDTO, Meta> = MetaConverter(contentProviderDetailsConverter, securityModelConverter)


        /**
         * Bound only through the ModelConverter<SecurityDTO, SymmetricKey> interface, which is the
         * type the meta converter asks for.
         */
        @Singleton
        @Provides
        fun provideSecurityModelConverter(): ModelConverter<SecurityDTO, SymmetricKey> = SecurityModelConverter()

        /**
         * Returns the concrete ConsentConverter because that is the type the consent data source
         * requests.
         */
        @Singleton
        @Provides
        fun provideConsentHistoryConverter(
            consentLogEntryConverter: ConsentLogEntryConverter,
            codeableConceptPlainConverter: CodeableConceptPlainConverter
        ):
                ConsentConverter = ConsentConverter(consentLogEntryConverter, codeableConceptPlainConverter)

        /**
         * Takes no dependencies; the singleton scope shares one instance.
         */
        @Singleton
        @Provides
        fun provideContentProviderDetailsConverter(): ModelConverter<ContentProviderDetailsDTO, ContentProviderDetails> =
            ContentProviderDetailsConverter()


        /**
         * Wraps the injected CodingConverter, and the result is exposed only as the generic
         * ModelConverter interface.
         */
        @Singleton
        @Provides
        fun provideCodeableConceptConverter(
            codingConverter: CodingConverter
        ): ModelConverter<CodeableConceptDTO, CodeableConcept> =
            CodeableConceptConverter(codingConverter)

        /**
         * Exposed as ModelConverter<EvidenceDTO, Evidence> and built around the injected
         * ReferenceConverter.
         */
        @Singleton
        @Provides
        fun provideEvidenceConverter(
            referenceConverter: ReferenceConverter
        ): ModelConverter<EvidenceDTO, Evidence> =
            EvidenceConverter(referenceConverter)

        /* TOGGLE & CONSENT */
        @Singleton
        @Provides
        fun provideToggleInteractor(
            toggleRepository: FeatureToggleRepository,
            sessionInteractor: SessionInteractor
        ): EgaFeatureToggleInteractor = FeatureToggleInteractor(sessionInteractor, toggleRepository)

        /**
         * Creates one interactor per component, wrapping the injected ConsentRepository.
         */
        @Singleton
        @Provides
        fun provideConsentInteractor(consentRepository: ConsentRepository): EgaConsentInteractor =
            ConsentInteractor(consentRepository)

        /**
         * FhirResourceConverter arrives as dagger.Lazy, so it is not constructed while this
         * converter is built. The first get() creates it, and later calls return that same
         * instance. The other seven converters are injected directly and must be resolvable when
         * this provider runs.
         */
        @Singleton
        @Provides
        fun provideConditionConverter(
            metaConverter: MetaConverter,
            codeableConceptConverter: CodeableConceptConverter,
            conditionVerificationStatusConverter: ConditionVerificationStatusConverter,
            referenceConverter: ReferenceConverter,
            fhirResourceConverterLazy: dagger.Lazy<FhirResourceConverter>,
            periodConverter: PeriodConverter,
            extensionConverter: ExtensionConverter,
            evidenceConverter: EvidenceConverter
        ): ModelConverter<ConditionDTO, ConditionContract> {
            return ConditionConverter(metaConverter,
                codeableConceptConverter,
                conditionVerificationStatusConverter,
                referenceConverter,
                fhirResourceConverterLazy,
                periodConverter,
                extensionConverter,
                evidenceConverter)
        }

        /**
         * A single factory instance serves every consumer.
         */
        @Singleton
        @Provides
        fun providePublicKeyEncryptorFactory(): PublicKeyEncryptor.Factory =
            PublicKeyEncryptor.Factory()

        /**
         * Also a single shared instance that takes no configuration.
         */
        @Singleton
        @Provides
        fun provideAsymmetricKeyEncryptorFactory(): AsymmetricKeyEncryptorFactory =
            AsymmetricKeyEncryptorFactory()

        /**
         * This one error converter is shared by the feature-toggle data source and the network
         * connector.
         */
        @Singleton
        @Provides
        fun provideErrorMessageConverter(): ModelConverter<ErrorMessageDTO, ErrorMessage> =
            ErrorMessageConverter()

        /**
         * When configuration.fixedKeyPair is non-null, the standard factory is wrapped in a
         * FixedEncryptionKeyFactory with that pair. When it is null, the standard factory is
         * returned unchanged.
         */
        @Singleton
        @Provides
        fun provideEncryptionKeyFactory(configuration: CommunicationProvider.Configuration): EncryptionKeyFactory {
            // Created in both branches, since the fixed-key factory takes it as its first
            // argument.
            val encryptionKeyFactory = EncryptionKeyFactory.Creator.create()
            return configuration.fixedKeyPair?.let {
                FixedEncryptionKeyFactory(encryptionKeyFactory, it)
            } ?: encryptionKeyFactory
        }
    }
}
