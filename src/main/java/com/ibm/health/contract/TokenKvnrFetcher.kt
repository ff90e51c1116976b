package com.ibm.health.contract

import com.ibm.health.contract.authservice.AuthService
import com.ibm.health.ui.util.ConfigurationEntry
import com.ibm.health.ui.util.extractKvnr

/**
 * kvnr fetcher which gets the kvnr from the insurance token of a user
 */
class TokenKvnrFetcher(
    private val authService: AuthService,
    private val configuration: ConfigurationEntry
) : KvnrFetcher {
    /**
     * Requests an insurance token on every call; forceReAuth stays false, so a cached or stored
     * token may be used.
     */
    override suspend fun getKvnr(): String =
        authService.requestInsuranceToken(configuration).extractKvnr()
}
