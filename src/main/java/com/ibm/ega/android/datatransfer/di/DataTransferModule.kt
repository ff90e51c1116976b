/*
 * Dagger wiring for the data-transfer feature, split into two nested modules that the outer module
 * includes. BinderModule maps concrete use cases and interactors to the Ega interfaces the
 * component exposes. ProviderModule builds everything from the injected
 * DataTransferProvider.Configuration. A singleton CommunicationProvider supplies the HTTP client,
 * Gson, session stream, crypto services and shared converters. Those feed the network data
 * sources, which in turn feed CareProviderRepository. Caches, backend URLs and a ProfileProvider
 * are also provided. Most bindings are @Singleton, so one component instance shares one copy of
 * each.
 */
package com.ibm.ega.android.datatransfer.di

import com.google.gson.reflect.TypeToken
import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.delegates.ExportableDelegate
import com.ibm.ega.android.communication.CommunicationProvider
import com.ibm.ega.android.communication.converter.ErrorMessageConverter
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.http.BodyParser
import com.ibm.ega.android.communication.models.items.DataPool
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.items.SymmetricKey
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.android.communication.models.meta.SecurityDTO
import com.ibm.ega.android.communication.session.SessionState
import com.ibm.ega.android.datatransfer.DataTransferProvider
import com.ibm.ega.android.datatransfer.EgaCareProviderUseCase
import com.ibm.ega.android.datatransfer.EgaDataPoolSubscriptionInteractor
import com.ibm.ega.android.datatransfer.EgaDataTransferInteractor
import com.ibm.ega.android.datatransfer.EgaGetDataPoolSubscriptionsUseCase
import com.ibm.ega.android.datatransfer.data.repositories.CareProviderNetworkDataSource
import com.ibm.ega.android.datatransfer.data.repositories.CareProviderRepository
import com.ibm.ega.android.datatransfer.data.repositories.DataPoolSubscriptionNetworkDataSource
import com.ibm.ega.android.datatransfer.data.repositories.DataTransferCreateDataSource
import com.ibm.ega.android.datatransfer.data.repositories.DataTransferNetworkDataSource
import com.ibm.ega.android.datatransfer.interactor.CareProviderUseCase
import com.ibm.ega.android.datatransfer.interactor.DataPoolSubscriptionInteractor
import com.ibm.ega.android.datatransfer.interactor.DataTransferInteractor
import com.ibm.ega.android.datatransfer.interactor.GetDataPoolSubscriptionsUseCase
import com.ibm.ega.android.datatransfer.models.CareProvider
import com.ibm.ega.android.datatransfer.models.DataPoolSubscription
import com.ibm.ega.android.datatransfer.models.DataTransferState
import com.ibm.ega.android.datatransfer.models.converter.CareProviderConverter
import com.ibm.ega.android.datatransfer.models.converter.CareProviderLogConverter
import com.ibm.ega.android.datatransfer.models.converter.CareProviderResponseConverter
import com.ibm.ega.android.datatransfer.models.converter.DataPoolSubscriptionConverter
import com.ibm.ega.android.datatransfer.models.converter.DataTransferStateConverter
import com.ibm.ega.android.datatransfer.models.dto.DataExchangeConsentDTO
import com.ibm.ega.android.datatransfer.models.dto.DataPoolSubscriptionDTO
import com.ibm.ega.android.profile.EgaUserProfileInteractor
import com.ibm.ega.android.profile.ProfileProvider
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Reusable
import io.reactivex.Observable
import javax.inject.Named
import javax.inject.Singleton

/**
 * String bindings need these qualifiers to tell the URLs apart. The data-transfer URL is injected
 * into three separate data sources.
 */
private const val DATA_TRANSFER_URL_QUALIFIER = "dataTransferUrl"

private const val CARE_PROVIDER_URL_QUALIFIER = "careProviderUrl"

/**
 * Public, unlike the other two qualifiers, so code outside this file can refer to the same name.
 */
const val PROFILE_URL_QUALIFIER = "profileUrl"

/**
 * Including both nested modules lets the component list only DataTransferModule.
 */
@Module(
    includes = [
        DataTransferModule.BinderModule::class,
        DataTransferModule.ProviderModule::class
    ]
)
class DataTransferModule {

    @Module
    interface BinderModule {
        @Binds
        fun provideGetDataPoolSubscriptionsUseCase(useCase: GetDataPoolSubscriptionsUseCase): EgaGetDataPoolSubscriptionsUseCase

        @Binds
        fun provideCareProviderUseCase(useCase: CareProviderUseCase): EgaCareProviderUseCase

        @Binds
        fun provideDataTransferInteractor(interactor: DataTransferInteractor): EgaDataTransferInteractor

        @Binds
        fun provideDataPoolSubscriptionInteractor(interactor: DataPoolSubscriptionInteractor): EgaDataPoolSubscriptionInteractor
    }

    @Module
    class ProviderModule {

        @Provides
        @Singleton
        fun provideCommunicationProvider(configuration: DataTransferProvider.Configuration): CommunicationProvider {
            // This CommunicationProvider is the single source for OkHttp, Gson, session and crypto
            // objects in this graph, and it is built from the configuration's communication
            // settings.
            return CommunicationProvider.Factory.get(configuration.communicationConfiguration)
        }

        @Provides
        @Singleton
        fun provideDataTransferCache(): Cache<in String, DataTransferState> {
            // Entries are keyed by DataTransferState.identifier.
            return Cache.createStandardCache(DataTransferState::identifier)
        }

        @Provides
        @Singleton
        fun provideDataTransferFilterCache(): Cache<in String, List<DataTransferState>> {
            // A whole list is keyed by the identifier of its first element. For example, [A(id 1),
            // B(id 2)] is stored under "1". Every empty list maps to the same "" key, and lists
            // that start with the same element share a key.
            return Cache.createStandardCache({ it: List<DataTransferState> -> it.firstOrNull()?.identifier ?: "" })
        }

        @Provides
        @Singleton
        fun provideCareProviderCache(): Cache<in String, CareProvider> {
            // Care providers are keyed by name, so two providers with equal names share one key.
            return Cache.createStandardCache(CareProvider::name)
        }

        @Provides
        @Singleton
        fun provideDataPoolSubscriptionCache(): Cache<in DataPool, DataPoolSubscription> {
            // Subscriptions are keyed by their DataPool object rather than by a string.
            return Cache.createStandardCache(DataPoolSubscription::dataPool)
        }

        @Provides
        @Reusable
        fun provideDataPoolSubscriptionBodyParser(
            communicationProvider: CommunicationProvider
        ): BodyParser<DataPoolSubscriptionDTO> {
            return BodyParser(
                communicationProvider.provideDefaultGson(),
                object : TypeToken<DataPoolSubscriptionDTO>() {},
                object : TypeToken<List<DataPoolSubscriptionDTO>>() {}
            )
        }

        /**
         * This parser has the same shape as the subscription parser but targets the export-consent
         * DTO.
         */
        @Provides
        @Reusable
        fun provideDataPoolSubscriptionExportBodyParser(
            communicationProvider: CommunicationProvider
        ): BodyParser<DataExchangeConsentDTO> {
            return BodyParser(
                communicationProvider.provideDefaultGson(),
                object : TypeToken<DataExchangeConsentDTO>() {},
                object : TypeToken<List<DataExchangeConsentDTO>>() {}
            )
        }

        /**
         * The communication layer's converters are reused so that security and meta mapping match
         * it.
         */
        @Provides
        @Singleton
        fun provideSecurityModelConverter(communicationProvider: CommunicationProvider): ModelConverter<SecurityDTO, SymmetricKey> {
            return communicationProvider.provideSecurityModelConverter()
        }

        @Provides
        @Singleton
        fun provideMetaConverter(communicationProvider: CommunicationProvider): ModelConverter<MetaDTO, Meta> {
            return communicationProvider.provideMetaConverter()
        }

        @Provides
        @Singleton
        fun provideDataPoolSubscriptionConverter(
            communicationProvider: CommunicationProvider
        ): DataPoolSubscriptionConverter {
            return DataPoolSubscriptionConverter()
        }

        /**
         * Receives the meta converter bound just above, which ties the response converter to the
         * communication layer's meta mapping.
         */
        @Provides
        @Singleton
        fun provideCareProviderResponseConverter(metaConverter: ModelConverter<MetaDTO, Meta>): CareProviderResponseConverter {
            return CareProviderResponseConverter(metaConverter)
        }

        /**
         * The host is a fixed subdomain prefix followed by the environment's base URL, and the
         * path ends in /api/. The data-exchange and care-provider URLs below are built the same
         * way with different prefixes.
         */
        @Provides
        @Named(DATA_TRANSFER_URL_QUALIFIER)
        @Singleton
        fun provideDataTransferUrl(configuration: DataTransferProvider.Configuration): String {
            return "https://data-exchange-backend.${configuration.communicationConfiguration.environment.baseUrl()}/api/"
        }

        @Provides
        @Named(CARE_PROVIDER_URL_QUALIFIER)
        @Singleton
        fun provideCareProviderUrl(configuration: DataTransferProvider.Configuration): String {
            return "https://careprovider-communication-backend.${configuration.communicationConfiguration.environment.baseUrl()}/api/"
        }

        @Provides
        @Named(PROFILE_URL_QUALIFIER)
        @Singleton
        fun provideProfileUrl(configuration: DataTransferProvider.Configuration): String {
            return "https://user-profile-backend.${configuration.communicationConfiguration.environment.baseUrl()}/api/"
        }


        /**
         * The profile feature is configured with the same communication settings, Android context,
         * OAuth client id and identity provider tag, so both features target one environment and
         * identity setup.
         */
        @Provides
        @Singleton
        fun provideProfileProvider(configuration: DataTransferProvider.Configuration): ProfileProvider {
            return ProfileProvider.Factory.get(
                ProfileProvider.Configuration(
                    configuration.communicationConfiguration,
                    configuration.context,
                    configuration.oAuthClientId,
                    configuration.identityProviderTag
                )
            )
        }

        @Provides
        @Singleton
        fun provideUserProfileInteractor(profileProvider: ProfileProvider): EgaUserProfileInteractor {
            return profileProvider.provideUserProfileInteractor()
        }

        /**
         * Gets the shared OkHttp client plus the session Observable from connect(). The state
         * converter is created inline here instead of being injected.
         */
        @Provides
        @Singleton
        fun provideDataTransferNetworkDataSource(
            communicationProvider: CommunicationProvider,
            @Named(DATA_TRANSFER_URL_QUALIFIER) dataTransferUrl: String,
            errorMessageConverter: ErrorMessageConverter
        ): DataTransferNetworkDataSource {
            return DataTransferNetworkDataSource(
                communicationProvider.provideOkHttpClient(),
                dataTransferUrl,
                communicationProvider.provideSessionInteractor().connect(),
                errorMessageConverter,
                DataTransferStateConverter()
            )
        }

        /**
         * Takes the same inputs as the network data source but has no state converter.
         */
        @Provides
        @Singleton
        fun provideDataTransferCreateDataSource(
            communicationProvider: CommunicationProvider,
            @Named(DATA_TRANSFER_URL_QUALIFIER) dataTransferUrl: String,
            errorMessageConverter: ErrorMessageConverter
        ): DataTransferCreateDataSource {
            return DataTransferCreateDataSource(
                communicationProvider.provideOkHttpClient(),
                dataTransferUrl,
                communicationProvider.provideSessionInteractor().connect(),
                errorMessageConverter
            )
        }

        /**
         * Unlike the other data sources, this one talks through the provider's network connector
         * and not a raw OkHttp client. It parses subscriptions and export consents with the two
         * body parsers above.
         */
        @Provides
        @Singleton
        fun provideSubscriptionDataPoolDataSource(
            communicationProvider: CommunicationProvider,
            bodyParser: BodyParser<DataPoolSubscriptionDTO>,
            exportbodyParser: BodyParser<DataExchangeConsentDTO>,
            dataPoolSubscriptionConverter: DataPoolSubscriptionConverter,
            @Named(DATA_TRANSFER_URL_QUALIFIER) dataTransferUrl: String
        ): DataPoolSubscriptionNetworkDataSource {
            return DataPoolSubscriptionNetworkDataSource(
                dataTransferUrl,
                communicationProvider.provideNetworkConnector(),
                bodyParser,
                exportbodyParser,
                dataPoolSubscriptionConverter
            )
        }

        /**
         * Combines the care-provider URL with the session stream and HTTP client. It also takes
         * the encryption facade, public-key encryptor factory, data-sign factory and certificate
         * service, plus three converters.
         */
        @Provides
        @Singleton
        fun provideCareProviderNetworkDataSource(
            communicationProvider: CommunicationProvider,
            careProviderLogConverter: CareProviderLogConverter,
            careProviderConverter: CareProviderConverter,
            careProviderResponseConverter: CareProviderResponseConverter,
            @Named(CARE_PROVIDER_URL_QUALIFIER) careProviderUrl: String
        ): CareProviderNetworkDataSource {
            return CareProviderNetworkDataSource(
                careProviderUrl,
                communicationProvider.provideSessionInteractor().connect(),
                communicationProvider.provideOkHttpClient(),
                communicationProvider.provideEncryptionFascade(),
                communicationProvider.providePublicKeyEncryptorFactory(),
                communicationProvider.provideDataSignFactory(),
                communicationProvider.provideDefaultGson(),
                careProviderLogConverter,
                careProviderConverter,
                careProviderResponseConverter,
                communicationProvider.provideCertificateService()
            )
        }

        /**
         * network and careProviderNetworkDataSource resolve to the same singleton instance. One is
         * passed directly and the other is wrapped in ExportableDelegate.
         */
        @Provides
        @Singleton
        fun provideCareProviderRepository(
            network: CareProviderNetworkDataSource,
            cache: Cache<in String, CareProvider>,
            careProviderNetworkDataSource: CareProviderNetworkDataSource
        ): CareProviderRepository {
            return CareProviderRepository(
                careProviderNetworkDataSource,
                cache,
                ExportableDelegate(network)
            )
        }

        /**
         * Has no scope annotation, so connect() is called again for every injection of
         * Observable<SessionState>.
         */
        @Provides
        fun provideSessionState(communicationProvider: CommunicationProvider): Observable<SessionState> {
            return communicationProvider.provideSessionInteractor().connect()
        }
    }
}
