package com.ibm.health.ega.ui.config

import java.io.Serializable

/**
 * The credentials for the api access in the ega-backend. An environment needs to be specified.
 */
data class AuthenticationConfig(val egaOAuthClientConfig: EgaOAuthClientConfig, val environment: EgaEnvironment,
                                val useKeycloakLogin: Boolean = false, val authCode: String? = null): Serializable {
    companion object {
        /**
         * Changing this makes previously serialized instances unreadable, so bump it only for
         * incompatible field changes.
         */
        const val serialVersionUID = 1L
    }
}
