package com.ibm.health.common.oidc

/**
 * An OIDC spec error returned by the auth server during OIDC authentication
 * @param error The string error value returned by the auth server
 * @param errorDescription The message description sent by the auth server, if applicable
 */
class OidcAuthException(
    val error: String,
    val errorDescription: String?
) : OidcException()
