package com.ibm.health.ega.ui.login

import com.elvitro.reactivestate.dispatchers
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.profile.EgaAuthenticationInteractor
import com.ibm.ega.android.profile.model.item.authentication.OidcFlowConfig
import com.ibm.ega.android.profile.model.item.authentication.OidcFlowResult
import com.ibm.ega.android.profile.model.item.authentication.RequiredAction
import com.ibm.health.common.annotations.Abort
import com.ibm.health.common.annotations.Abortable
import com.ibm.health.common.http.util.addCookies
import com.ibm.health.common.http.util.redirectUrl
import com.ibm.health.common.logging.Lumber
import com.ibm.health.common.oidc.configOAuthClient
import com.ibm.health.common.ui.navigation.BackNavigationException
import com.ibm.health.common.ui.navigation.ExitScreenFlowException
import com.ibm.health.common.utils.ReentrantMutex
import com.ibm.health.contract.ConsentTypeContent
import com.ibm.health.contract.KeycloakFlow
import com.ibm.health.contract.authservice.AuthService
import com.ibm.health.contract.contractDeps
import com.ibm.health.ega.ui.EgaModule
import com.ibm.health.ega.ui.authentication.interactor.ConfiguredAuthenticationInteractor
import com.ibm.health.ega.ui.authentication.requiredactions.key.KeyGenerationData
import com.ibm.health.ega.ui.authentication.usecase.mapper.LocalUserMapper
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.config.AuthenticationConfig
import com.ibm.health.ega.ui.settings.contract.cancellation.EgaCancellationFlow
import com.ibm.health.ui.errorhandling.ErrorResult
import com.ibm.health.common.http.util.getRedirectedUntil
import com.ibm.health.ui.util.normalizeKeycloak
import com.ibm.health.ui.util.takeIfNoInternetConnection
import com.ibm.health.ui.util.UnknownRequiredActionException
import com.ibm.health.ui.webview.RequiredActionNavigator
import com.ibm.health.ui.startIntentForResult
import com.ibm.health.ui.errorhandling.InactivityDuringRegistrationException
import com.ibm.health.ega.ui.authentication.ui.keycloak.KeycloakWebviewActivityNav

import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.http.Cookie
import io.ktor.http.Url

import java.net.SocketTimeoutException

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingle
import kotlinx.coroutines.rx2.awaitSingleOrNull

import okhttp3.internal.http2.StreamResetException

class EgaKeycloakFlow(
    client: HttpClient,
    private val navigatorMutex: ReentrantMutex,
    private val authenticationConfig: AuthenticationConfig,
    private val navigator: EgaKeycloakNavigator,
    private val requiredActionNavigator: RequiredActionNavigator,
    private val egaKeyGenerator: EgaKeyGenerator,
    private val authenticationInteractor: EgaAuthenticationInteractor,
    private val configuredAuthInteractor: ConfiguredAuthenticationInteractor,
    private val egaCancellationFlow: EgaCancellationFlow,
    private val keyGenerationDataStore: EntityStore<KeyGenerationData>,
    private val localUserMapper: LocalUserMapper,
    private val authService: AuthService,
) : KeycloakFlow {

    /**
     * Kept as given; each signIn call derives its own OAuth-configured client and cookie storage
     * from it.
     */
    private val baseClient = client

    override suspend fun signIn() {

        Lumber.d { "Signing in" }

        // The storage from this pair is where the flow config's cookies go before any request is
        // made with the paired client.
        val (storage, client) = baseClient.configOAuthClient()

        // Both branches produce the same pair: the flow config and the URL the loop starts from.
        // With the Keycloak login form, that URL is the webview activity's result; otherwise it is
        // the config's own url.
        val (oidcFlowConfig, initialUrl) = if (authenticationConfig.useKeycloakLogin) {
            withContext(dispatchers.io) {
                configuredAuthInteractor.getConfigForKeycloakLoginForm().await()
            }.let {
                it to it.getDeveloperKeycloakResult()
            }
        } else {
            withContext(dispatchers.io) {
                // A configured authCode takes precedence; authService is asked for one only when
                // it is null.
                configuredAuthInteractor.prepareOidcFlow(
                    authenticationConfig.authCode
                        ?: getAuthCode()
                )
                    .await()
            }
                .let {
                    it to Url(it.url)
                }
        }

        // The cookies must be in storage before the loop so that the first redirect-following
        // request carries them.
        storage.addCookies(initialUrl, oidcFlowConfig.cookies)

        withRequiredActionHandling(client, initialUrl)
    }


    private suspend fun getAuthCode(): String =
        authService.requestAuthCode(EgaConfigurationEntries.EGA)


    private suspend fun withRequiredActionHandling(client: HttpClient, initialUrl: Url) {
        var actualUrl = initialUrl

        while (true) {
            // Follow redirects until the app's own scheme is reached
            val redirectUrl = if (actualUrl.toString().startsWith("ega://")) {
                // Already on the app scheme, so no network request is needed to resolve it.
                actualUrl
            } else {
                client.getRedirectedUntil(actualUrl) {
                    it.redirectUrl.toString().startsWith("ega://")
                }.redirectUrl
            }

            // Passing true means Unknown actions are forwarded to the server instead of throwing.
            actualUrl = handleRequiredAction(redirectUrl.normalizeKeycloak(), true)
                ?: return
        }
    }

    /**
     * Opens the webview with the given cookies and returns Abort unconditionally, whatever happens
     * in the webview.
     */
    override suspend fun handleRequiredActionWithoutRedirect(
        url: Url,
        cookies: List<Cookie>,
    ): Abortable {
        requiredActionNavigator.openWebView(url, cookies)
        return Abort
    }

    override suspend fun handleRequiredAction(url: Url, acceptUnknownAction: Boolean): Url? {
        // The URL is reported to the interactor on the IO dispatcher. A null result means no
        // required action is pending, and an IllegalStateException from the interactor is rethrown
        // as KeycloakOidcException.
        val oidcFlowResult = withContext(dispatchers.io) {
            val flowResult = OidcFlowResult(url.toString())
            try {
                authenticationInteractor.oidcFlowCompleted(
                    flowResult
                ).awaitSingleOrNull()
            } catch (e: IllegalStateException) {
                throw KeycloakOidcException(e)
            }
        }

        Lumber.d {
            oidcFlowResult?.let {
                "eGA required action to perform: $it"
            } ?: "No eGA required action to perform. User is signed in eGA systems."
        }

        // Every branch except null and a rejected Unknown reports an action back and returns the
        // next URL for the loop.
        return when (oidcFlowResult) {
            null -> null
            is RequiredAction.Cancellation -> {
                // Cancellation finishes before the next URL is requested.
                egaCancellationFlow.startCancellation()
                oidcFlowResult.buildNextUrl()
            }
            is RequiredAction.ContractAgreement -> {
                // The value returned by the contract screen is what gets reported, not the
                // original action.
                navigator
                    .openContractAgreement(oidcFlowResult)
                    .buildNextUrl()
            }
            is RequiredAction.EpaMigration -> {
                handleMigrationAction(oidcFlowResult).buildNextUrl()
            }
            is RequiredAction.KeyGeneration -> {
                handleKeyGenerationRequiredAction(
                    oidcFlowResult,
                    authenticationConfig
                ).buildNextUrl()
            }
            is RequiredAction.VerifyPhoneNumber -> {
                // Phone verification is forwarded without opening any screen here.
                oidcFlowResult.buildNextUrl()
            }
            is RequiredAction.Unknown -> {
                if (acceptUnknownAction) {
                    oidcFlowResult.buildNextUrl()
                } else {
                    throw UnknownRequiredActionException("Unknown required action $oidcFlowResult")
                }
            }
        }
    }

    /**
     * The cast succeeds only for EpaMigration, which is the one branch that calls this. When
     * userAcceptedMigration is null or true, the consent screen opens, acceptance is recorded, and
     * the action is sent with terminate=false and the local consent version. When it is false, the
     * action is sent with terminate=true and no version.
     */
    private suspend fun handleMigrationAction(
        migrationAction: RequiredAction,
    ): RequiredAction.EpaMigration =
        with(migrationAction as RequiredAction.EpaMigration) {
            // Sets the module-wide flag before any screen opens; nothing here resets it.
            EgaModule.isInMigrationMode = true

            with(EgaModule) {
                if (userAcceptedMigration == null || userAcceptedMigration == true) {
                    navigator.openConsent(ConsentTypeContent.EPA_MIGRATION, false)
                    userAcceptedMigration = true
                    buildEpaMigrationRequiredAction(
                        actionUri = actionUri,
                        terminate = false,
                        consentVersion = contractDeps.config.consentAcceptanceRepository.getLocalVersion(ConsentTypeContent.EPA_MIGRATION),
                    )
                } else {
                    buildEpaMigrationRequiredAction(
                        actionUri = actionUri,
                        terminate = true,
                        consentVersion = null,
                    )
                }
            }
        }

    private fun buildEpaMigrationRequiredAction(
        actionUri: String,
        terminate: Boolean,
        consentVersion: String?,
    ): RequiredAction.EpaMigration =
        RequiredAction.EpaMigration(
            actionUri = actionUri,
            termination = terminate,
            consentVersion = consentVersion)

    /**
     * Executes the [egaKeyGenerator] and navigates to [navigator.openKeySave]
     */
    @Suppress("TooGenericExceptionCaught")
    @Throws(KeyGenerationFailedException::class)
    private suspend fun handleKeyGenerationRequiredAction(
        keyGeneration: RequiredAction.KeyGeneration,
        authenticationConfig: AuthenticationConfig,
    ): RequiredAction.KeyGeneration {
        // Order matters: keys are generated first, then the save screen opens, then the stored
        // generation data is loaded.
        try {
            egaKeyGenerator.startKeyGeneration(authenticationConfig, keyGeneration)

            navigator.openKeySave(localUserMapper.toString(authenticationConfig.egaOAuthClientConfig.localUser))

            return withContext(dispatchers.io) {
                // The data saved during generation is turned back into an action that carries the
                // original actionUri.
                keyGenerationDataStore.load().awaitSingle()
            }.toRequiredAction(keyGeneration.actionUri)
        } catch (e: Throwable) {
            // Back and exit navigation come from the user, so they skip the failure screen.
            if (e !is BackNavigationException && e !is ExitScreenFlowException) {
                navigator.openKeyGenerationFailed()
            }

            val egaResultCode = mapKeyGenerationErrorToEgaResult(e)

            // Only GENERAL_ERROR publishes a logout or failure and becomes a
            // BackNavigationException; connection and session errors end as
            // KeyGenerationFailedException. A BackNavigationException caught here matches none of
            // the mapped types, so it takes this path too.
            if (egaResultCode == ErrorResult.GENERAL_ERROR) {
                EgaModule.instance.publishLogoutOrFail(egaResultCode.code)
                throw BackNavigationException()
            }

            throw KeyGenerationFailedException()
        }
    }

    /**
     * Classifies by type. A SocketTimeoutException gives CONNECTION_ERROR, a
     * RequestFailedException with code 401 gives SESSION_EXPIRED, and one with code 500 falls
     * through to GENERAL_ERROR.
     */
    private fun mapKeyGenerationErrorToEgaResult(throwable: Throwable): ErrorResult {
        val noInternetConnectionError = throwable.takeIfNoInternetConnection()

        return when {
            // This first case holds when takeIfNoInternetConnection hands back the same throwable.
            noInternetConnectionError == throwable ||
                (throwable is StreamResetException || throwable is SocketTimeoutException) ->
                ErrorResult.CONNECTION_ERROR

            throwable is HttpRequestTimeoutException -> ErrorResult.CONNECTION_ERROR

            throwable is NetworkError.UserNotSignedInException -> ErrorResult.SESSION_EXPIRED

            throwable is NetworkError.RequestFailedException && throwable.error.code == 401 ->
                ErrorResult.SESSION_EXPIRED

            else -> ErrorResult.GENERAL_ERROR
        }
    }

    /**
     * Runs under navigatorMutex so this activity launch is serialized with other holders of the
     * lock. If the result lacks the "flow_result" extra, checkNotNull throws
     * IllegalStateException.
     */
    private suspend fun OidcFlowConfig.getDeveloperKeycloakResult(): Url {
        return navigatorMutex.withLock {
            val nav = KeycloakWebviewActivityNav(this)

            val result = startIntentForResult(nav)
            Url(checkNotNull(result.data?.getStringExtra("flow_result")))
        }
    }

    /**
     * Reports this action on the IO dispatcher and turns the returned config's url into the next
     * URL for the loop.
     */
    private suspend fun RequiredAction.buildNextUrl(): Url {
        val nextOidcFlowConfig: OidcFlowConfig = withContext(dispatchers.io) {
            authenticationInteractor.requiredActionFlowCompleted(this@buildNextUrl).await()
        }

        return Url(nextOidcFlowConfig.url)
    }

    companion object {
        /**
         * 15 × 60 × 1000 = 900000 ms, which is 15 minutes.
         */
        private const val INACTIVE_DURING_REGISTRATION_DELAY = 15 * 60 * 1000L

        /**
         * If block runs past the delay, the async child throws
         * InactivityDuringRegistrationException, which fails the scope and cancels block. If block
         * throws first, the scope cancels the timer.
         */
        suspend fun <T> withKeycloakTimeout(block: suspend () -> T) = coroutineScope {
            val dontTakeMoreThan15minutes = async {
                delay(INACTIVE_DURING_REGISTRATION_DELAY)
                throw InactivityDuringRegistrationException()
            }

            val result = block()

            // Cancelling here is required: otherwise the scope would wait out the remaining delay
            // and then fail.
            dontTakeMoreThan15minutes.cancel()

            result
        }
    }
}
