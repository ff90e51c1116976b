/*
 * Holds the OAuth client id, identity provider tag and local user as one serializable value; the
 * companion shares one instance with empty strings and the default user.
 */
package com.ibm.health.ega.ui.config

import com.ibm.ega.android.communication.LocalUser
import java.io.Serializable

/**
 * In-module client config holder.
 */
data class EgaOAuthClientConfig(
    val oAuthClientId: String,
    val identityProviderTag: String,
    val localUser: LocalUser = LocalUser.DefaultUser
) : Serializable {
    companion object {
        const val serialVersionUID = 1L

        private val Empty = EgaOAuthClientConfig("", "")
        val empty: EgaOAuthClientConfig
            get() = Empty
    }
}
