/*
 * Builds logging dependencies from a Configuration and hands out remote and local EgaLogger
 * instances. The private constructor leaves Factory.create as the only way to get a provider.
 */
package com.ibm.ega.logging

import com.ibm.ega.android.common.di.DependencyProvider
import com.ibm.ega.android.communication.CommunicationProvider
import com.ibm.ega.immunization.di.LoggingComponent

class LoggingProvider private constructor(configuration: Configuration) :
    DependencyProvider {

    object Factory : DependencyProvider.Factory<Configuration, LoggingProvider>() {
        override fun create(configuration: Configuration) = LoggingProvider(configuration)
    }

    data class Configuration(
        val communicationConfiguration: CommunicationProvider.Configuration,
        val appName: String,
        val apiKey: String
    )

    /**
     * Created eagerly at construction; each provide call asks its provider through get().
     */
    private val daggerComponent = LoggingComponent.create(configuration)

    fun provideRemoteLogger(): EgaLogger = daggerComponent.remoteLogger.get()

    fun provideLocalLogger(): EgaLogger = daggerComponent.localLogger.get()
}
