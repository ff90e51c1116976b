/*
 * Forwards each step of a Keycloak sign-in to KeycloakNetworkDatasource and returns its Single
 * unchanged, adding no logic of its own. The KeycloakIntermediateRedirectResponse from
 * obtainKeycloakIntermediateRedirect is the input obtainState needs, so those two calls must run
 * in that order; exchangeCodeForToken and refreshToken each yield a SessionToken.
 */
package com.ibm.ega.android.profile.data.repositories.authentication

import com.ibm.ega.android.communication.session.SessionToken
import com.ibm.ega.android.profile.model.item.authentication.KeycloakIntermediateRedirectResponse
import com.ibm.ega.android.profile.model.item.authentication.KeycloakStateResponse

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton scope means every injection point shares this one instance and its single datasource.
 */
@Singleton
class AuthenticationRepository @Inject constructor(private val keycloakNetworkDatasource: KeycloakNetworkDatasource) {

    fun obtainKeycloakIntermediateRedirect(nonce: String, hint: String): Single<KeycloakIntermediateRedirectResponse> =
        keycloakNetworkDatasource.obtainKeycloakIntermediateRedirect(nonce, hint)

    fun obtainState(keycloakIntermediateRedirectResponse: KeycloakIntermediateRedirectResponse): Single<KeycloakStateResponse> =
        keycloakNetworkDatasource.obtainState(keycloakIntermediateRedirectResponse)

    fun exchangeCodeForToken(authorization: String): Single<SessionToken> =
        keycloakNetworkDatasource.exchangeCodeForToken(authorization)

    fun refreshToken(refreshToken: String): Single<SessionToken> =
        keycloakNetworkDatasource.refreshToken(refreshToken)
}
