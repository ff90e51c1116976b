/*
 * Holds a PKCE challenge string together with its method name.
 */
package com.ibm.health.common.oidc

import java.io.Serializable

data class PkceChallenge(val challenge: String, val method: String) : Serializable
