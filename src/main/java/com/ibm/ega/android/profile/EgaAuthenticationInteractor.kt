package com.ibm.ega.android.profile

import com.ibm.ega.android.profile.model.item.authentication.KeycloakIntermediateRedirectResponse
import com.ibm.ega.android.profile.model.item.authentication.KeycloakStateResponse
import com.ibm.ega.android.profile.model.item.authentication.OidcFlowConfig
import com.ibm.ega.android.profile.model.item.authentication.OidcFlowResult
import com.ibm.ega.android.profile.model.item.authentication.RequiredAction
import com.ibm.ega.android.profile.model.item.keystore.KeyInformation

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * EgaAuthenticationInteractor is able to setup the security flow for EGA.
 */
interface EgaAuthenticationInteractor {
    /**
     * Returns an Observable, so it can emit more than one config, unlike the single result of
     * prepareOidcFlow.
     */
    fun connectFlowConfig(): Observable<OidcFlowConfig>

    /**
     * Prepares the oauth configuration. Throws an exception if redirect was not successful or invalid IDP was provided.
     */
    fun prepareOidcFlow(authorizationCode: String, keycloakBaseUrl: String, oAuthClientId: String, customerTag: String): Single<OidcFlowConfig>

    /**
     * Requires being called between completing webview OIDC permissions flow and providing data to EgaEnrollment.
     * Tries to save auth code, client id and keycloak base url which are needed to continue flow and additionally
     * tokens related to token uploader.
     * Throws an exception if storing configuration was not successful.
     */
    fun storeOidcConfiguration(oidcFlowConfig: OidcFlowConfig)

    /**
     * Takes a RequiredAction of the kind oidcFlowCompleted can emit through its Maybe, and yields
     * an OidcFlowConfig for the next step.
     */
    fun requiredActionFlowCompleted(requiredAction: RequiredAction): Single<OidcFlowConfig>

    /**
     * Obtains the user's KVNR, access token and legal texts.
     * @throws EgaError with [EgaErrorType.UNKNOWN] if the redirect URI is invalid or has missing fields
     */
    fun oidcFlowCompleted(result: OidcFlowResult): Maybe<RequiredAction>

    /**
     * Checks if there is a Key pair saved.
     */
    fun isKeyPairPresent(): Single<Boolean>

    /**
     * If present would return [KeyInformation] that contains private and public keys
     */
    fun getKeyInformation(): Maybe<KeyInformation>

    // Deprecated Redirects

    @Deprecated("use prepareOidcFlow")
    fun obtainKeycloakIntermediateRedirect(nonce: String, hint: String = "tkoauth"): Single<KeycloakIntermediateRedirectResponse>

    /**
     * Consumes the response of obtainKeycloakIntermediateRedirect, so the two deprecated calls
     * must run in that order.
     */
    @Deprecated("use prepareOidcFlow")
    fun obtainState(keycloakIntermediateRedirectResponse: KeycloakIntermediateRedirectResponse): Single<KeycloakStateResponse>
}
