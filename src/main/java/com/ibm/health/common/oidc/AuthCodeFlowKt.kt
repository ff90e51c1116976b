@file:JvmName("AuthCodeFlowKt")

package com.ibm.health.common.oidc

import com.ibm.health.common.crypto.random.secureRandom
import com.ibm.health.common.http.util.mergeFragmentIntoParameters
import com.ibm.health.common.http.util.with
import com.ibm.health.common.utils.base64.encodeBase64
import com.ibm.health.common.utils.base64.urlsafe

import io.ktor.http.URLBuilder
import io.ktor.http.Url

/**
 * Creates an [AuthCodeRequest] from the base [OAuthConfig]
 */
suspend fun AuthCodeRequest(
    config: OAuthConfig,
    block: URLBuilder.() -> Unit = {}
): AuthCodeRequest {
    // Null when usePkce is false, so no code_challenge parameters are added below.
    val codeVerifier = config.getPkceVerifierOrNull()

    val codeChallenge = codeVerifier?.toChallengeSha256()

    // 16 random bytes give 128 bits; the same string is returned in the request so the redirect
    // can be matched.
    val stateString = secureRandom.nextBytes(16).encodeBase64(urlsafe)
    val oidcAuthUrl = config.authCodeBaseUrl.with {
        parameters.run {
            append("client_id", config.clientId)
            append("scope", config.scopes.joinToString(" "))
            append("response_type", "code")
            append("response_mode", "query")
            config.redirectUri?.run {
                append("redirect_uri", toString())
            }

            append("state", stateString)
            // The nonce is not kept in the returned request.
            append("nonce", secureRandom.nextBytes(16).encodeBase64(urlsafe))

            if (codeChallenge != null) {
                append("code_challenge", codeChallenge.challenge)
                append("code_challenge_method", codeChallenge.method)
            }
        }
        // Runs last, so caller changes apply on top of the parameters above.
        block()
    }

    return AuthCodeRequest(oidcAuthUrl, stateString, codeVerifier)
}

/**
 * Processes a response from the oidc auth provider for a given request.
 * Once the auth provider has been logged into at the url,
 * it will return a redirect url that should be passed into the redirectUrl parameter.
 *
 * @param redirectUri The redirect uri returned from the oidc provider
 * @param request The request which was used to generate the redirect uri
 */
fun verifyAuthCodeRedirect(
    redirectUri: Url,
    request: AuthCodeRequest
): AuthCodeResponse {
    // Fragment values are merged in so state and code are found even when the provider puts them
    // in the fragment.
    val mergedUri = mergeFragmentIntoParameters(redirectUri)
    // Check state to verify
    if (mergedUri.parameters["state"] != request.state) {
        // Checked before the error parameter, so a mismatched state wins over any provider error.
        throw OAuthStateVerificationException()
    }

    // Check for error
    val error = mergedUri.parameters["error"]
    if (error != null) {
        error("Error while verifying auth code redirect: $error")
    }

    // Get auth code
    @Suppress("SpellCheckingInspection")
    val authCode = mergedUri.parameters["code"]
    if (authCode == null) {
        error("No auth code found in response")
    }

    return AuthCodeResponse(authCode, request.verifier)
}

fun OAuthConfig.getPkceVerifierOrNull() =
    when (usePkce) {
        true -> PkceVerifier()
        false -> null
    }
