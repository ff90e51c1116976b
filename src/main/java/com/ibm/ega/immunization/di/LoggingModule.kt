/*
 * Provides the singleton bindings behind LoggingComponent, all derived from the bound
 * LoggingProvider.Configuration. The configuration's communication settings produce a
 * CommunicationProvider. That provider in turn supplies the Gson for the remote logger and the
 * network connector, while the configured environment feeds both loggers. The outer module
 * declares no providers itself and only includes the nested ProviderModule.
 */
package com.ibm.ega.immunization.di

import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.android.communication.CommunicationProvider
import com.ibm.ega.android.communication.http.EgaNetworkConnector
import com.ibm.ega.logging.LocalLogger
import com.ibm.ega.logging.LoggingProvider
import com.ibm.ega.logging.RemoteLogger
import com.ibm.health.common.http.httpConfig
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module(includes = [LoggingModule.ProviderModule::class])
class LoggingModule {

    @Module
    class ProviderModule {

        /**
         * API key, app name and environment come from the configuration. The default scheduler
         * from SchedulerProvider is passed for the logger's asynchronous work.
         */
        @Singleton
        @Provides
        fun provideRemoteLogger(
            configuration: LoggingProvider.Configuration,
            communicationProvider: CommunicationProvider
        ): RemoteLogger {
            // The HTTP client comes from httpConfig, not from communicationProvider; only the
            // Gson instance is taken from the provider.
            return RemoteLogger(
                configuration.apiKey,
                configuration.appName,
                configuration.communicationConfiguration.environment,
                httpConfig.okHttpClient,
                communicationProvider.provideDefaultGson(),
                SchedulerProvider.default
            )
        }

        /**
         * The local logger needs only the environment, so building it does not require a
         * CommunicationProvider.
         */
        @Singleton
        @Provides
        fun provideLocalLogger(configuration: LoggingProvider.Configuration): LocalLogger =
            LocalLogger(configuration.communicationConfiguration.environment)
        
        /**
         * The connector comes from the same scoped CommunicationProvider that the remote logger
         * uses.
         */
        @Singleton
        @Provides
        fun provideNetworkConnector(communicationProvider: CommunicationProvider): EgaNetworkConnector = communicationProvider.provideNetworkConnector()

        /**
         * Because this binding is singleton-scoped, the factory is consulted once per component
         * and every dependent binding receives the same provider.
         */
        @Singleton
        @Provides
        fun provideCommunicationProvider(configuration: LoggingProvider.Configuration): CommunicationProvider =
            CommunicationProvider.Factory.get(configuration.communicationConfiguration)

    }
}
