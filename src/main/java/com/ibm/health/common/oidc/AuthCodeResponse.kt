package com.ibm.health.common.oidc

/**
 * The response from [AuthCodeFlow.getAuthCode]
 *
 * @param authCode The authCode (used for an access token)
 * @param verifier The verifier used for making the auth code request
 */
data class AuthCodeResponse(
    val authCode: String,
    val verifier: PkceVerifier?
)
