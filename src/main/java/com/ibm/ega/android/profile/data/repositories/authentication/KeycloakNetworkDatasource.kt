/*
 * Drives a Keycloak OpenID Connect login and token lifecycle over OkHttp, returning each step as
 * an RxJava Single. obtainKeycloakIntermediateRedirect sends the auth request and needs a redirect
 * whose Location carries a code; its result feeds obtainState, which replays the redirect URL with
 * the stored cookies and needs a redirect carrying a state. exchangeCodeForToken and refreshToken
 * post form grants to the token endpoint and map the JSON into a SessionToken. The companion
 * object builds the requests and parses Location strings, and redirectTarget reads the Location
 * header for both redirect steps.
 */
package com.ibm.ega.android.profile.data.repositories.authentication

import com.ibm.ega.android.common.rx.errorIf
import com.ibm.ega.android.communication.converter.ErrorMessageConverter
import com.ibm.ega.android.communication.http.handleResponseError
import com.ibm.ega.android.communication.http.isSuccessfulContentType
import com.ibm.ega.android.communication.http.rx.singleRequest
import com.ibm.ega.android.communication.http.toReader
import com.ibm.ega.android.communication.session.SessionToken
import com.ibm.ega.android.profile.exceptions.AuthenticationException
import com.ibm.ega.android.profile.model.item.authentication.KeycloakIntermediateRedirectResponse
import com.ibm.ega.android.profile.model.item.authentication.KeycloakStateResponse
import com.ibm.ega.android.profile.model.item.authentication.KeycloakTokenResponse
import com.ibm.health.common.gson.gson
import io.reactivex.Single
import java.time.Instant
import java.util.UUID
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class KeycloakNetworkDatasource(
    private val baseUrl: String,
    private val oAuthClientId: String,
    private val httpClient: OkHttpClient,
    private val errorMessageConverter: ErrorMessageConverter
) {

  fun obtainKeycloakIntermediateRedirect(
      nonce: String,
      hint: String
  ): Single<KeycloakIntermediateRedirectResponse> =
      Single.just(nonce)
          .map { intermediateRedirectRequest(baseUrl, oAuthClientId, it, hint) }
          .flatMap { httpClient.singleRequest(it) }
          .filter { it.isRedirect }
          .switchIfEmpty(Single.error(AuthenticationException(
              "Error while obtaining internal auth code: Keycloak response was no redirect"
          )))
          .errorIf(
              { AuthenticationException("Error while performing intermediate redirect: ${extractError(redirectTarget(it))}") },
              { isErrorResponse(redirectTarget(it)) }
          )
          .errorIf(
              { AuthenticationException("Unknown error while performing intermediate redirect. Given redirection url was: ${redirectTarget(it)}") },
              { !isCodeResponse(redirectTarget(it)) }
          )
          .map { KeycloakIntermediateRedirectResponse.from(it) }


  /**
   * Any non-redirect response, or a redirect without a Location header, ends the Single with an
   * AuthenticationException before the state is parsed.
   */
  fun obtainState(keycloakIntermediateRedirectResponse: KeycloakIntermediateRedirectResponse) : Single<KeycloakStateResponse> =
    Single.just(keycloakIntermediateRedirectResponse)
      .map { obtainStateRequest(it) }
      .flatMap { httpClient.singleRequest(it) }
      .filter { it.isRedirect }
      .switchIfEmpty(Single.error(AuthenticationException(
      "Error while obtaining state: Keycloak response was no redirect"
    )))
      .map { redirectTarget(it) }
      .errorIf(
          { AuthenticationException("Error while obtaining state: ${extractError(it)}") },
          { isErrorResponse(it)}
      )
      .errorIf(
        { AuthenticationException("Unknown error while obtaining state. Given redirection url was: $it") },
        { !isStateResponse(it)}
      )
      .map {
        // The cookies come from the intermediate response, not from this state redirect.
        KeycloakStateResponse(extractState(it), keycloakIntermediateRedirectResponse.cookies)
      }


  /**
   * The expiry is the time of parsing plus refreshTokenExpiresIn. For example, 1800 gives a
   * SessionToken that expires 30 minutes after the response is read. A non-JSON or unsuccessful
   * response is turned into an error by handleResponseError.
   */
  fun exchangeCodeForToken(authorization: String): Single<SessionToken> =
      Single.just(authorization)
          .map { exchangeCodeForTokenRequest(baseUrl, oAuthClientId, it) }
          .flatMap { httpClient.singleRequest(it) }
          .errorIf(
              { it.handleResponseError(gson, errorMessageConverter) },
              { !it.isSuccessfulContentType("application/json") }
          )
          .map { it.toReader() }
          .map { gson.fromJson(it, KeycloakTokenResponse::class.java) }
          .map { SessionToken(it.accessToken, it.refreshToken, Instant.now().plusSeconds(it.refreshTokenExpiresIn)) }

  /**
   * Same pipeline as exchangeCodeForToken, but it sends a refresh_token grant, so the expiry is
   * computed the same way.
   */
  fun refreshToken(refreshToken: String): Single<SessionToken> =
    Single.just(refreshToken)
      .map { exchangeRefreshToken(baseUrl, oAuthClientId, it) }
      .flatMap { httpClient.singleRequest(it) }
      .errorIf(
        { it.handleResponseError(gson, errorMessageConverter) },
        { !it.isSuccessfulContentType("application/json") }
      )
      .map { it.toReader() }
      .map { gson.fromJson(it, KeycloakTokenResponse::class.java) }
      .map { SessionToken(it.accessToken, it.refreshToken, Instant.now().plusSeconds(it.refreshTokenExpiresIn)) }

  companion object {
    private fun requestPublicKeyForToken(url: String): Request =
      Request.Builder()
        .url(checkNotNull(url.toHttpUrlOrNull()) { "Cannot create openid url" })
        .build()

    private fun exchangeCodeForTokenRequest(
        baseUrl: String,
        clientId: String,
        authorizationCode: String
    ): Request =
        Request.Builder()
            .url(checkNotNull(baseUrl.toHttpUrlOrNull()?.resolve("protocol/openid-connect/token")) {
              "Cannot create openid url"
            })
            .post(FormBody.Builder()
                      .add("client_id", clientId)
                      .add("grant_type", "authorization_code")
                      .add("redirect_uri", "ega://login")
                      .add("code", authorizationCode)
                      .build())
            .build()

    /**
     * Only this request gets the REQUEST_TRACKER header, with a new random UUID on each call.
     */
    private fun exchangeRefreshToken(
      baseUrl: String,
      clientId: String,
      refreshToken: String
    ): Request =
      Request.Builder()
        .url(checkNotNull(baseUrl.toHttpUrlOrNull()?.resolve("protocol/openid-connect/token")) {
          "Cannot create openid url"
        })
        .post(FormBody.Builder()
                .add("grant_type", "refresh_token")
                .add("client_id", clientId)
                .add("refresh_token", refreshToken)
                .build())
        .addHeader(REQUEST_TRACKER, UUID.randomUUID().toString())
        .build()

    private fun intermediateRedirectRequest(
        baseUrl: String,
        clientId: String,
        nonce: String,
        hint: String
    ): Request {
      // An invalid baseUrl throws here. Because the call runs inside map, the exception reaches
      // subscribers as an error.
      val url = baseUrl.toHttpUrlOrNull()!!
      return Request.Builder()
          .url(url.newBuilder()
                   .addPathSegment("protocol")
                   .addPathSegment("openid-connect")
                   .addPathSegment("auth")
                   .addQueryParameter("client_id", clientId)
                   .addQueryParameter("redirect_uri", "ega://login")
                   .addQueryParameter("response_type", "code")
                   .addQueryParameter("scope", "openid")
                   .addQueryParameter("nonce", nonce)
                   .addQueryParameter("kc_idp_hint", hint)
                   .build())
          .get()
          .build()
    }

    fun obtainStateRequest(keycloakIntermediateRedirectResponse: KeycloakIntermediateRedirectResponse): Request {
      val request = Request.Builder()
        .url(keycloakIntermediateRedirectResponse.url)
        .get()

      // addHeader appends, so each stored cookie is sent as its own Cookie header instead of
      // replacing the previous one.
      keycloakIntermediateRedirectResponse.cookies.forEach { cookie ->
        request.addHeader("Cookie", cookie)
      }

      return request
        .build()
    }
    /**
     * These checks are plain substring tests on the whole URL, so "code" or "state" anywhere in
     * it, including the host or path, counts as a match.
     */
    fun isStateResponse(stateResponse: String) = "state" in stateResponse

    private fun isCodeResponse(codeResponse: String) = "code" in codeResponse

    fun isErrorResponse(errorResponse: String) = "error" in errorResponse

    fun extractState(state: String): String {
      // The lookbehind accepts "state=" only right after '?', '&' or '#', so names such as
      // "session_state=" are skipped. The last such match wins. If there is none, it falls back to
      // the text after the last "state=", and to the whole string when "state=" is absent.
      val startingState = Regex("(?<=[?&#])state=").findAll(state).lastOrNull()
          ?.let { state.substring(it.range.last + 1) }
          ?: state.substringAfterLast("state=")
      return startingState.substringBefore("&")
    }

    /**
     * For "?error=access_denied&error_description=User+x", the last "error=" is the first
     * parameter, which yields "access_denied". When "error=" is absent, the whole string is cut at
     * the first '&'.
     */
    fun extractError(error: String): String {
      // '+' characters in the error value stand for spaces and are turned back into spaces.
      val startingError = error.substringAfterLast("error=")
      return startingError.substringBefore("&").replace('+', ' ')
    }

    private const val REQUEST_TRACKER = "Request-Tracker"
  }

  /**
   * A redirect without a Location header throws here. Callers run inside Rx operators, so the
   * exception surfaces as an AuthenticationException error.
   */
  @Throws(AuthenticationException::class)
  private fun redirectTarget(response: Response) =
      response.header("Location") ?: throw AuthenticationException(
          "The redirect target was null - something went wrong in the authentication flow")
}
