/*
 * A re-auth handler that also exposes the current session token, client id and token URL.
 */
package com.ibm.health.common.oidc

interface SessionDelegate : ReAuthHandler {
    var sessionToken: SessionToken?

    val clientId: String
    val tokenUrl: String
}
