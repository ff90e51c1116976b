package com.ibm.health.common.oidc

/**
 * A basic implementation of [SessionDelegate], which takes a reAuth handler instance as an input, which
 * provides the means to acquire a new SessionToken. The [sessionToken] is initially null.
 */
open class SimpleSessionDelegate(
    override val tokenUrl: String,
    override val clientId: String,
    private val reAuthHandler: ReAuthHandler
) : SessionDelegate, ReAuthHandler {

    override var sessionToken: SessionToken? = null

    /**
     * Only forwards to the injected handler; the returned token is not stored in sessionToken.
     */
    override suspend fun reAuth(): SessionToken? = reAuthHandler.reAuth()
}
