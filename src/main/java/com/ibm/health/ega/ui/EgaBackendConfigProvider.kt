/*
 * Builds a new EgaBackendConfig from the AuthenticationConfig's environment and OAuth client
 * settings each time it is invoked.
 */
package com.ibm.health.ega.ui

import com.ibm.health.ega.ui.config.AuthenticationConfig
import com.ibm.health.ega.ui.config.EgaConfigProvider

internal class EgaBackendConfigProvider(private val config: AuthenticationConfig) :
    (() -> EgaConfigProvider.EgaBackendConfig) by {
        EgaConfigProvider.EgaBackendConfig(environment = config.environment, egaOAuthClientConfig = config.egaOAuthClientConfig)
    }
