package com.ibm.ega.android.profile.model.item.authentication

import java.io.Serializable

/**
 * Simple data class to hold the OIDC flow configuration items.
 */
data class OidcFlowConfig(
        val url: String,
        val nonce: String,
        val cookies: List<String>,
        val customerTag: String
) : Serializable
