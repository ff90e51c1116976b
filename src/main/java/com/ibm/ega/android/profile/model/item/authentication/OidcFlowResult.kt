package com.ibm.ega.android.profile.model.item.authentication

import java.io.Serializable

/**
 * Result data of the OIDC flow
 */
data class OidcFlowResult(
        val anchor: String
) : Serializable
