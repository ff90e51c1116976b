/*
 * Builds OIDC flow configurations using the Keycloak base URL and OAuth client settings held by
 * this class. One path hands preparation to the authentication interactor. The other builds the
 * Keycloak authorization URL here. Both pass the resulting config to the interactor's
 * storeOidcConfiguration.
 */
package com.ibm.health.ega.ui.authentication.interactor

import com.ibm.ega.android.common.util.notNullOrThrow
import com.ibm.ega.android.profile.EgaAuthenticationInteractor
import com.ibm.ega.android.profile.model.item.authentication.OidcFlowConfig
import com.ibm.health.ega.ui.config.EgaOAuthClientConfig
import io.reactivex.Single
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.security.SecureRandom

class ConfiguredAuthenticationInteractor(private val authenticationInteractor: EgaAuthenticationInteractor,
                                         private val keycloakBaseUrl: String,
                                         private val oAuthClientConfig: EgaOAuthClientConfig) {


    /**
     * The config is stored only when preparation succeeds, because doOnSuccess does not run on
     * error.
     */
    fun prepareOidcFlow(authorizationCode: String): Single<OidcFlowConfig> {
        return authenticationInteractor.prepareOidcFlow(authorizationCode,
                keycloakBaseUrl,
                oAuthClientConfig.oAuthClientId,
                oAuthClientConfig.identityProviderTag)
                .doOnSuccess(authenticationInteractor::storeOidcConfiguration)
    }

    fun getConfigForKeycloakLoginForm(): Single<OidcFlowConfig> {
        // The same random 64-bit nonce, as a decimal string, goes into the URL query and into the
        // returned config.
        val nonce = SecureRandom().nextLong().toString()
        return Single.just(OidcFlowConfig(builderWithBaseUrl(keycloakBaseUrl)
                .addPathSegment("protocol")
                .addPathSegment("openid-connect")
                .addPathSegment("auth")
                .addQueryParameter("client_id", oAuthClientConfig.oAuthClientId)
                .addQueryParameter("redirect_uri", "ega://login")
                .addQueryParameter("response_type", "code")
                .addQueryParameter("scope", "openid")
                .addQueryParameter("nonce", nonce)
                .build().toString(), nonce, emptyList(), oAuthClientConfig.identityProviderTag))
                .doOnEvent { config, e -> authenticationInteractor.storeOidcConfiguration(config) }
    }

    /**
     * A string OkHttp cannot parse yields null, which is passed to notNullOrThrow with a message
     * naming the URL. Any exception raised here comes from the calling method itself, before a
     * Single exists.
     */
    private fun builderWithBaseUrl(baseUrl: String): HttpUrl.Builder {
        return baseUrl
                .toHttpUrlOrNull()
                .notNullOrThrow("URL $baseUrl seems to be malformed")
                .newBuilder()
    }

}
