package com.ibm.health.common.oidc

/**
 * A base error returned during OIDC authentication setup or runtime. For a more specific exception see
 * [OidcAuthException]
 */
open class OidcException : RuntimeException()
