package com.ibm.health.ega.ui.config

object EgaConfigProvider {
    /**
     * Until setConfigProvider is called this yields null, so reading config throws
     * IllegalStateException.
     */
    private var configProvider: () -> EgaBackendConfig? = { null }

    /**
     * The provider runs on every read, so replacing it takes effect immediately.
     */
    val config: EgaBackendConfig
        get() = checkNotNull(configProvider()) {
            "An EgaBackendConfig must be provided"
        }

    fun setConfigProvider(egaConfigProvide: () -> EgaBackendConfig?) {
        configProvider = egaConfigProvide
    }

    /**
     * The credentials for the api access in the ega-backend. An environment needs to be specified.
     */
    data class EgaBackendConfig(
        val environment: EgaEnvironment,
        val egaOAuthClientConfig: EgaOAuthClientConfig
    )
}
