/*
 * Runs the patient sign-in against a Keycloak OIDC flow and signs the session in with the stored
 * encryption key pair. prepareOidcFlow creates a nonce, fetches an intermediate redirect and a
 * state, and builds an OidcFlowConfig. The caller must pass that config to storeOidcConfiguration
 * before oidcFlowCompleted, because the nonce check in signIn waits on the stored config. When the
 * flow finishes, the returned anchor either carries a required action or an authorization code.
 * The code is exchanged for a token whose JWT nonce must match the stored one.
 */
package com.ibm.ega.android.profile.interactor

import android.util.Base64
import com.google.gson.JsonParser
import com.ibm.ega.android.common.rx.errorIf
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.http.httpUrlBuilderFrom
import com.ibm.ega.android.communication.session.SessionInteractor
import com.ibm.ega.android.communication.session.SessionToken
import com.ibm.ega.android.profile.EgaAuthenticationInteractor
import com.ibm.ega.android.profile.data.repositories.authentication.AuthenticationRepository
import com.ibm.ega.android.profile.data.repositories.keystore.EncryptionKeysRepository
import com.ibm.ega.android.profile.exceptions.AuthenticationException
import com.ibm.ega.android.profile.model.item.authentication.KeycloakIntermediateRedirectResponse
import com.ibm.ega.android.profile.model.item.authentication.KeycloakStateResponse
import com.ibm.ega.android.profile.model.item.authentication.OidcFlowConfig
import com.ibm.ega.android.profile.model.item.authentication.OidcFlowResult
import com.ibm.ega.android.profile.model.item.authentication.RequiredAction
import com.ibm.ega.android.profile.model.item.keystore.KeyInformation
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import java.security.SecureRandom
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Used to authenticate patients in the EGA system.
 * Provides functions to get the keycloak authentication flow for the given customer
 */
@Singleton
class AuthenticationInteractor @Inject constructor(
    private val sessionInteractor: SessionInteractor,
    private val authenticationRepository: AuthenticationRepository,
    private val encryptionKeysRepository: EncryptionKeysRepository
) : EgaAuthenticationInteractor {

    /**
     * Holds the latest flow config; a new subscriber to connectFlowConfig immediately receives the
     * current value.
     */
    private val oidcFlowConfig = BehaviorSubject.create<OidcFlowConfig>()

    /**
     * Call this when the OIDC flow is finished.
     * @param result The [OidcFlowResult] used to sign in the user.
     * @return the next [RequiredAction], or an empty [Maybe] once the user is signed in.
     */
    override fun oidcFlowCompleted(result: OidcFlowResult): Maybe<RequiredAction> {
        // An anchor containing "required_action=" yields that action, signing in first if it is a
        // cancellation. Any other anchor falls through to signIn and the Maybe completes empty.
        return Single.just(result).map { it.anchor }
            .flatMapMaybe { parseRequiredActions(it) }
            .flatMap { signInForCancellationFlow(it) } // flow is cancelation related
            .switchIfEmpty(signIn(result).toMaybe<RequiredAction>())
    }

    /**
     * Prepares the OIDC flow for EGA.
     * @param authorizationCode The authorization code returned by the anchor URL
     * @param keycloakBaseUrl The url to keycloak.
     * @param oAuthClientId The OAuth client id to identify EGA in Keycloak.
     * @param customerTag The customer tag of the customer account to log into.
     * @return A [Single] with [OidcFlowConfig]
     */
    override fun prepareOidcFlow(
        authorizationCode: String,
        keycloakBaseUrl: String,
        oAuthClientId: String,
        customerTag: String
    ): Single<OidcFlowConfig> = Single
        .defer {
            // Because of defer, every subscription draws a fresh nonce, and signIn later checks
            // that the token carries this nonce.
            val nonce = SecureRandom().nextLong().toString()

            // The redirect call, the state call and the config building run in that order, each
            // using the previous result.
            return@defer Single
                .just(nonce)
                .flatMap {
                    // customerTag is passed as the hint.
                    obtainKeycloakIntermediateRedirect(nonce, customerTag)
                        .flatMap(::obtainState)
                        .map { configOf(authorizationCode, keycloakBaseUrl, oAuthClientId, customerTag, it, nonce) }
                }
        }

    /**
     * Puts together the URL the client opens next, plus the nonce and cookies it must carry.
     */
    private fun configOf(
        authorizationCode: String,
        keycloakBaseUrl: String,
        oAuthClientId: String,
        customerTag: String,
        keycloakStateResponse: KeycloakStateResponse,
        nonce: String
    ): OidcFlowConfig {
        // Yields a URL of the form base/broker/customerTag/endpoint?code=…&client_id=…&state=…,
        // where state comes from the obtainState response.
        val anchor = httpUrlBuilderFrom(keycloakBaseUrl)
            .addPathSegment("broker")
            .addPathSegment(customerTag)
            .addPathSegment("endpoint")
            .addQueryParameter("code", authorizationCode)
            .addQueryParameter("client_id", oAuthClientId)
            .addQueryParameter("state", keycloakStateResponse.state)
            .build()
            .toString()

        return OidcFlowConfig(
            url = anchor,
            nonce = nonce,
            cookies = keycloakStateResponse.cookies,
            customerTag = customerTag
        )
    }

    /**
     * Call this when the flow of a [RequiredAction] is completed
     * @param requiredAction The [RequiredAction] to process
     * @return The new configuration for the next round
     */
    override fun requiredActionFlowCompleted(requiredAction: RequiredAction): Single<OidcFlowConfig> {
        // Keeps the stored nonce, cookies and customerTag and swaps only the url. It then stores
        // the result so that the next round checks against the same nonce.
        return oidcFlowConfig()
            .map { it.copy(url = requiredAction.actionUriWithParams()) }
            .doOnSuccess(::storeOidcConfiguration)
    }

    /**
     * Pushes the config into the subject that connectFlowConfig subscribers and oidcFlowConfig()
     * read.
     */
    override fun storeOidcConfiguration(oidcFlowConfig: OidcFlowConfig) {
        this.oidcFlowConfig.onNext(oidcFlowConfig)
    }

    override fun connectFlowConfig(): Observable<OidcFlowConfig> = oidcFlowConfig

    /**
     * Delegates directly to the keys repository.
     */
    override fun isKeyPairPresent(): Single<Boolean> =
        encryptionKeysRepository.isKeyPairPresent()

    override fun getKeyInformation(): Maybe<KeyInformation> =
        encryptionKeysRepository.getKeyInformation()

    /**
     * Anchors without "required_action=" give an empty Maybe, which oidcFlowCompleted treats as a
     * normal sign-in.
     */
    private fun parseRequiredActions(anchor: String): Maybe<RequiredAction> = Single.just(anchor)
        .filter { it.contains("required_action=") }
        .map { RequiredAction.of(it) }

    /**
     * Non-cancellation actions pass through unchanged via switchIfEmpty.
     */
    private fun signInForCancellationFlow(requiredAction: RequiredAction): Maybe<RequiredAction> = Single
        .just(requiredAction)
        .filter { requiredAction is RequiredAction.Cancellation }
        .flatMap { cancellationRequiredAction ->
            val cancellation = cancellationRequiredAction as RequiredAction.Cancellation

            // If fetching the key pair fails, the session is signed in with the token alone and
            // the error still propagates.
            encryptionKeysRepository
                .getKeyPair()
                .toMaybe()
                .doOnError { sessionInteractor.signIn(cancellation.sessionToken) }
                .map<RequiredAction> { keyPair ->
                    sessionInteractor.signIn(
                        cancellation.sessionToken,
                        EgaKeyPair(
                            keyPair.private,
                            keyPair.public
                        )
                    )
                    // Returns the cancellation so the caller can continue with that action after
                    // sign-in.
                    cancellation
                }
        }
        .switchIfEmpty(Maybe.just(requiredAction))

    /**
     * Fails with AuthenticationException when the anchor has no "code=" or when the token's nonce
     * differs from the stored config's nonce. The zip waits until a config has been stored.
     */
    private fun signIn(result: OidcFlowResult): Completable = Single
        .just(result)
        .map { it.anchor }
        .errorIf({ AuthenticationException("No authorization code given") }, { !it.contains("code=") })
        .map(::extractCode)
        .flatMap(authenticationRepository::exchangeCodeForToken)
        .zipWith(oidcFlowConfig()) { token, flowConfig -> token to flowConfig }
        .filter { getNonceFromJWT(it.first.token) == it.second.nonce }
        .switchIfEmpty(Single.error(AuthenticationException("Security Error: Nonce has changed")))
        .map { it.first }
        .flatMap { token ->
            encryptionKeysRepository
                .getKeyPair()
                .map { keyPair -> token to keyPair }
                .doOnError { sessionInteractor.signIn(token) }
        }
        .doOnSuccess {
            // The pair holds the exchanged token and the key pair from the repository.
            val (sessionToken, keyPair) = it
            // Builds a new SessionToken carrying the token, the refresh token and its expiry from
            // the exchanged token.
            sessionInteractor.signIn(
                SessionToken(
                    sessionToken.token,
                    sessionToken.refreshToken,
                    sessionToken.refreshTokenExpiresAt
                ),
                EgaKeyPair(
                    keyPair.private,
                    keyPair.public
                )
            )
        }
        .toCompletable()

    /**
     * Takes the text between "code=" and the next '&', so "state=x&code=abc&s=y" gives "abc". If
     * no '&' follows, the rest of the anchor is used.
     */
    private fun extractCode(anchor: String): String =
        anchor
            .substringAfter("code=")
            .substringBefore('&')

    /**
     * Gives the latest stored config. If none has been stored yet, the Single waits until
     * storeOidcConfiguration is called.
     */
    private fun oidcFlowConfig(): Single<OidcFlowConfig> = oidcFlowConfig.firstOrError()

    /**
     * Takes the middle segment of a header.payload.signature JWT and decodes it as URL-safe
     * Base64. It then reads the "nonce" field from the JSON and throws IllegalStateException if
     * that field is absent or null.
     */
    private fun getNonceFromJWT(jwt: String): String = jwt
        .substringBeforeLast('.')
        .substringAfter('.')
        .let { String(Base64.decode(it, Base64.URL_SAFE), Charsets.UTF_8) }
        .let(JsonParser()::parse)
        .asJsonObject
        .get("nonce")
        ?.asString
        ?: error("nonce not given")

    /**
     * Delegates directly to the repository; prepareOidcFlow uses it as the first step.
     */
    override fun obtainKeycloakIntermediateRedirect(
        nonce: String,
        hint: String
    ): Single<KeycloakIntermediateRedirectResponse> =
        authenticationRepository.obtainKeycloakIntermediateRedirect(nonce, hint)

    /**
     * The state and cookies returned here feed configOf.
     */
    override fun obtainState(keycloakIntermediateRedirectResponse: KeycloakIntermediateRedirectResponse): Single<KeycloakStateResponse> =
        authenticationRepository.obtainState(keycloakIntermediateRedirectResponse)

}
