/*
 * Wires the KV-Connect consent flow: the configuration yields a CommunicationProvider and a
 * profile base URL, these feed the network data source, that feeds the repository, and the
 * repository backs the consent interactor bound to its public interface. Every provider is
 * @Singleton, so within one component each object is created once and shared.
 */
package com.ibm.ega.android.kvconnect.di

import com.google.gson.Gson
import com.ibm.ega.android.communication.CommunicationProvider
import com.ibm.ega.android.communication.converter.ConsentConverter
import com.ibm.ega.android.communication.http.EgaNetworkConnector
import com.ibm.ega.android.kvconnect.EgaKvConnectConsentInteractor
import com.ibm.ega.android.kvconnect.KvConnectProvider
import com.ibm.ega.android.kvconnect.data.repositories.kvconnect.KVConnectNetworkDatasource
import com.ibm.ega.android.kvconnect.data.repositories.kvconnect.KVConnectRepository
import com.ibm.ega.android.kvconnect.interactor.consent.KvConnectConsentInteractor
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

/**
 * Qualifier name that lets the profile URL String be injected without clashing with other String
 * bindings.
 */
const val PROFILE_URL_QUALIFIER: String = "profileUrl"

@Module(includes = [KvConnectModule.BinderModule::class, KvConnectModule.ProviderModule::class])
class KvConnectModule {

    @Module
    interface BinderModule {
        /**
         * Exposes the concrete interactor under its public interface, which is the type
         * KvConnectComponent returns.
         */
        @Binds
        fun bindConsentInteractor(consentInteractor: KvConnectConsentInteractor): EgaKvConnectConsentInteractor
    }

    @Module
    class ProviderModule {

        @Provides
        @Singleton
        @Named(PROFILE_URL_QUALIFIER)
        fun provideProfileUrl(configuration: KvConnectProvider.Configuration): String {
            val baseUrl = configuration.communicationConfiguration.environment.baseUrl()
            return "https://user-profile-backend.$baseUrl/api/"
        }

        @Provides
        @Singleton
        fun provideNetworkConnector(communicationProvider: CommunicationProvider): EgaNetworkConnector {
            // The connector and Gson are taken from the shared CommunicationProvider singleton
            // rather than built here.
            return communicationProvider.provideNetworkConnector()
        }

        @Provides
        @Singleton
        fun provideGson(communicationProvider: CommunicationProvider): Gson {
            return communicationProvider.provideDefaultGson()
        }

        @Provides
        @Singleton
        fun provideCommunicationProvider(configuration: KvConnectProvider.Configuration): CommunicationProvider =
            CommunicationProvider.Factory.get(configuration.communicationConfiguration)

        @Provides
        @Singleton
        fun provideKVConnectRepository(kvConnectNetworkDatasource: KVConnectNetworkDatasource): KVConnectRepository {
            return KVConnectRepository(kvConnectNetworkDatasource)
        }

        @Provides
        @Singleton
        fun provideKvConnectNetworkDataSource(communicationProvider: CommunicationProvider, @Named(PROFILE_URL_QUALIFIER) userProfileUrl: String,
                                              converter: ConsentConverter, networkConnector: EgaNetworkConnector): KVConnectNetworkDatasource {
            return KVConnectNetworkDatasource(
                    userProfileBaseUrl = userProfileUrl, networkConnector = networkConnector,
                    converterConsent = converter, consentBodyParser = communicationProvider.provideConsentBodyParser()
            )
        }
    }
}
