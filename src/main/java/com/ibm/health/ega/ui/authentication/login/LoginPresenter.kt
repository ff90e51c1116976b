/*
 * Drives the login screen. When bound, it shows the identity providers, wipes the temporary store
 * and cache in the background, and hides the progress indicator. Each login builds an
 * AuthenticationConfig from the selected oAuthClient, the environment and the current local user.
 * setupIdentityProvider and changeOAuthClient write oAuthClient; the login methods and
 * getCurrentProviderUrl read it. Async work is registered through addDisposable, and its errors
 * are only logged.
 */
package com.ibm.health.ega.ui.authentication.login

import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.android.common.util.takeIfNotEmpty
import com.ibm.ega.android.communication.LocalUser
import com.ibm.health.common.logging.Lumber
import com.ibm.health.ega.ui.authentication.WipeUserUseCase
import com.ibm.health.ega.ui.authentication.cache.ClearCacheUseCase
import com.ibm.health.ega.ui.authentication.usecase.ClearCookiejarUseCase
import com.ibm.health.ega.ui.authentication.usecase.WipeAllUsersUseCase
import com.ibm.health.ega.ui.common.persistence.MasterStore
import com.ibm.health.ega.ui.common.presenter.BasePresenter
import com.ibm.health.ega.ui.common.util.Constants
import com.ibm.health.ega.ui.config.AuthenticationConfig
import com.ibm.health.ega.ui.config.DelegateRegistry
import com.ibm.health.ega.ui.config.EgaEnvironment
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider
import com.ibm.health.ega.ui.config.EgaOAuthClientConfig
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol
import io.ktor.http.path
import io.reactivex.rxkotlin.subscribeBy
import java.security.SecureRandom
import java.util.Locale

class LoginPresenter(private val wipeAllUsersUseCase: WipeAllUsersUseCase,
                     private val wipeUserUseCase: WipeUserUseCase,
                     private val clearCookiejarUseCase: ClearCookiejarUseCase,
                     private val scheduler: SchedulerProvider,
                     private val temporaryStore: MasterStore,
                     private val clearCacheUseCase: ClearCacheUseCase) : BasePresenter<LoginView>() {

    /**
     * Read once, when the presenter is built. If no delegate is registered it is null, so no
     * providers are shown and changeOAuthClient has no effect.
     */
    var oAuthClientConfigurations: List<EgaOAuthClientConfig>? = DelegateRegistry.delegate?.provideOAuthClientConfigurations()
    var environment: EgaEnvironment = Constants.DEFAULT_ENVIRONMENT
    /**
     * While this is null, both login paths fall back to EgaOAuthClientConfig.empty.
     */
    var oAuthClient: EgaOAuthClientConfig? = null

    override fun afterBind(view: LoginView) {
        setupIdentityProvider()
        // The cache is cleared only after the store wipe completes, on the compute scheduler. The
        // progress indicator is hidden right away, without waiting for either step.
        addDisposable(temporaryStore.wipe().andThen(clearCacheUseCase.execute())
                .subscribeOn(scheduler.compute).subscribeBy(onError = { Lumber.e(it) }))
        view.toggleProgress(false)
    }

    fun keycloakLogin() {
        // The local user is attached again at login time, so a user id typed after the provider
        // was chosen is still used.
        val clientConfig = oAuthClient?.copy(localUser = localUser()) ?: EgaOAuthClientConfig.empty
        AuthenticationConfig(clientConfig, environment, true).let {
            view?.setFixedKey(it)
            // The view receives the config only after the cookie jar is cleared, and on the main
            // scheduler. If clearing fails, the error is logged and no login starts.
            addDisposable(clearCookiejarUseCase.execute().subscribeOn(scheduler.compute).observeOn(scheduler.main).subscribeBy(
                    onError = { Lumber.e(it) },
                    onComplete = { view?.login(it) }
            ))
        }
    }

    fun isLocalConfigEnabled(): Boolean {
        return EgaFeatureConfigProvider.isConfigOverwritten()
    }

    fun loginWithAuthCode(authCode: String) {
        val clientConfig = oAuthClient?.copy(localUser = localUser()) ?: EgaOAuthClientConfig.empty
        // Unlike keycloakLogin, this passes the auth code and logs in at once, with no cookie
        // clearing.
        AuthenticationConfig(clientConfig, environment, false, authCode).let {
            view?.setFixedKey(it)
            view?.login(it)
        }
    }

    /**
     * If several configs share the tag, the last match wins. An unknown tag leaves the current
     * client unchanged.
     */
    fun changeOAuthClient(clientTag: String) {
        oAuthClientConfigurations?.forEach {
            if (it.identityProviderTag == clientTag) {
                oAuthClient = it.copy(localUser = localUser())
            }
        }
    }

    fun onAuthCodeRequestClick() {
        // Only the sample insurer tag yields a URL. For any other provider, completion does
        // nothing.
        addDisposable(clearCookiejarUseCase.execute()
                .observeOn(scheduler.main)
                .subscribeBy(
                        onError = { Lumber.e(it) },
                        onComplete = { getCurrentProviderUrl()?.let { view?.startAuthCodeRequestFlow(it) } }
                ))
    }

    fun clearSelectedUser() {
        // localUser is read when this is called, so the user currently entered in the view is the
        // one wiped.
        addDisposable(wipeUserUseCase.execute(localUser())
                .observeOn(scheduler.main)
                .subscribeOn(scheduler.io)
                .subscribeBy(onError = { Lumber.e(it) }))
    }

    fun clearAllUsers() {
        addDisposable(wipeAllUsersUseCase.execute()
                .observeOn(scheduler.main)
                .subscribeOn(scheduler.io)
                .subscribeBy(onError = { Lumber.e(it) }))
    }

    fun onAuthCodeReceived(code: String) {
        view?.fillAuthCodeField(code)
    }

    private fun setupIdentityProvider() {
        oAuthClientConfigurations?.takeIfNotEmpty()?.let { oAuthConfigurations ->
            oAuthConfigurations.map { it.identityProviderTag }.also {
                if (oAuthClient == null) {
                    // This default copies only the client id and tag, without the local user.
                    // Passing index 0 makes the view select the first entry, while the other
                    // branch leaves the selection to the view.
                    oAuthClient = EgaOAuthClientConfig(oAuthConfigurations[0].oAuthClientId, oAuthConfigurations[0].identityProviderTag)
                    view?.updateIdentityProvider(it, 0)
                } else {
                    view?.updateIdentityProvider(it)
                }
            }
        }
    }

    private fun getCurrentProviderUrl(): String? =
            when (oAuthClient?.identityProviderTag) {
                SAMPLE_INSURER_NAME -> getSampleAuthURL()
                else -> null
            }

    private fun localUser(): LocalUser {
        // A null or empty user id from the view, or a missing view, selects the default user.
        return if (view?.nonDefaultUserId.isNullOrEmpty()) LocalUser.DefaultUser else LocalUser.Other(view?.nonDefaultUserId
                ?: "")
    }

    private fun getSampleAuthURL(): String {
        val domainEnv = environment.name.toLowerCase(Locale.ROOT)
        val baseDomain = "sso.${environment.baseDomain}"
        val redirectUri = createRedirectUriForSampleInsurer(domainEnv, baseDomain)

        val urlBuilder = URLBuilder()
        urlBuilder.protocol = URLProtocol.HTTPS
        urlBuilder.host = baseDomain
        urlBuilder.path(
                "auth/realms/ega-sample/protocol/openid-connect/auth"
        )

        // URLBuilder encodes these query values, including the nested redirect URI, when
        // buildString runs.
        urlBuilder.parameters.apply {
            append("response_type", "code")
            append("client_id", "ega-sample-client")
            append("redirect_uri", redirectUri)
            append("scope", "openid")
            append("nonce", createNonce())

        }
        return urlBuilder.buildString()
    }

    private fun createNonce(): String {
        // 16 random bytes become 32 lowercase hex characters, because each signed byte is
        // formatted as two hex digits.
        val bytes = ByteArray(16)
        SecureRandom().nextBytes(bytes)
        return bytes.joinToString("") { "%02x".format(it) }
    }

    private fun createRedirectUriForSampleInsurer(envName: String, baseHost: String): String {

        val builder = URLBuilder()
        builder.protocol = URLProtocol.HTTPS
        builder.host = baseHost
        builder.path("auth/realms/ega-$envName/broker/sample-insurer/endpoint")
        return builder.buildString()
    }

    companion object {
        /**
         * Compared against the selected client's identityProviderTag to decide whether an
         * auth-code URL can be built.
         */
        private const val SAMPLE_INSURER_NAME = "sample-insurer"
    }
}
