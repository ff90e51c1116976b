/*
 * Supplies the remote EgaLogger from a LoggingProvider configured with the shared communication
 * config plus a tag and a token.
 */
package com.ibm.health.ega.ui.di

import com.ibm.ega.logging.EgaLogger
import com.ibm.ega.logging.LoggingProvider
import com.ibm.health.ega.ui.config.EgaEnvironment

internal class LoggingDependencies {


    // Logging tag and token depend on whether the production environment is configured
    private fun configuration(): LoggingProvider.Configuration {
        return LoggingProvider.Configuration(
            egaDeps.communication.communicationProviderConfig(),
            when (egaDeps.egaConfigProvider.config.environment) {
                EgaEnvironment.PROD -> "ega"
                else -> "ega-test"
            },
            when (egaDeps.egaConfigProvider.config.environment) {
                EgaEnvironment.PROD -> "<LOGGING_TOKEN_PROD>"
                else -> "<LOGGING_TOKEN_TEST>"
            }
        )
    }

    /**
     * The environment is read again on every provider() call.
     */
    private fun provider() = LoggingProvider.Factory.get(configuration())

    fun egaLogger(): EgaLogger = provider().provideRemoteLogger()
}
