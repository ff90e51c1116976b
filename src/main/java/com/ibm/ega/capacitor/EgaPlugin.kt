/*
 * Bridges a Capacitor JavaScript app to the health container. startEga parses the call's
 * parameters, starts the health engine if it is not running, and launches the container activity
 * for a result; the saved call is resolved when that activity returns. Consent tokens flow the
 * other way: requestConsentToken asks JS through an event, and JS answers with setConsentToken,
 * which hands the token or error to the listener registered last. Errors and other events reach JS
 * as listener notifications. The parsed CallArguments also feed the container config and a
 * delegate that points deep links and notifications at the app's launcher activity.
 */
package com.ibm.ega.capacitor

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin
import com.ibm.ega.capacitor.consent.CapacitorConsentTokenListener
import com.ibm.ega.capacitor.consent.CapacitorConsentTokenProvider
import com.ibm.ega.capacitor.consent.CapacitorHealthAuthService
import com.ibm.health.container.ega.HealthContainer
import com.ibm.health.container.ega.HealthContainerConfig
import com.ibm.health.contract.HealthEngine
import com.ibm.health.ega.ui.config.DelegateRegistry
import com.ibm.health.ega.ui.config.EgaEnvironment
import com.ibm.health.ega.ui.config.EgaOAuthClientConfig
import io.reactivex.plugins.RxJavaPlugins

@CapacitorPlugin(requestCodes = [EgaPlugin.RESULT_CODE_START_EGA])
class EgaPlugin : Plugin(), CapacitorConsentTokenProvider {

    companion object {
        private const val CALL_PARAM_IS_PKV = "isPKV"
        private const val CALL_PARAM_OAUTH_CLIENT_ID = "oAuthClientId"
        private const val CALL_PARAM_IDENTITY_PROVIDER_TAG = "keycloakIdentityProviderHint"
        private const val CALL_PARAM_AUTH_CODE = "authCode"
        private const val CALL_PARAM_ENVIRONMENT = "environment"
        private const val CALL_CONSENT_URL = "consentURL"
        private const val CALL_PARAM_CONSENT_TOKEN = "consentToken"
        private const val CALL_PARAM_CONSENT_TOKEN_ERROR = "localized_error"
        /**
         * Request code under which startEga launches the container; it is declared in the
         * annotation and matched in handleOnActivityResult.
         */
        const val RESULT_CODE_START_EGA = 1

        const val EGA_MIN_ERROR_CODE = 1000
    }

    // Registers this plugin with the JS bridge as soon as it is created.
    init {
        JavascriptBridge.setPlugin(this)
        initLogging()
        // With a handler set, RxJava routes undeliverable errors here instead of to the thread's
        // uncaught-exception handler, and each one is forwarded to JS as a general error.
        RxJavaPlugins.setErrorHandler { t ->
            kotlin.runCatching {
                // prevents an endless loop in case an internal rx error occurs and
                // it's resulting error can't processed.
                logError(CapacitorEgaError.EgaErrorGeneral(t.localizedMessage))
            }
        }
    }

    /**
     * Only one listener is held: setting a new one replaces the previous one, and with none set,
     * consent replies from JS are dropped.
     */
    private var tokenListener: CapacitorConsentTokenListener? = null
    /**
     * Main-thread handler, created on first use; startEga posts its work here so that parsing,
     * engine start and the activity launch run on the UI thread.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * One auth service per plugin instance; startEgaActivity stores the auth code on it, and the
     * container config exposes it as its authService.
     */
    internal val capacitorHealthAuthService: CapacitorHealthAuthService by lazy {
        CapacitorHealthAuthService(context)
    }

    override fun setConsentTokenListener(listener: CapacitorConsentTokenListener) {
        tokenListener = listener
    }

    override fun requestConsentToken() {
        // notify JS that a consent token is needed.
        notifyListeners("requestConsentToken", JSObject())
    }

    override fun logError(error: CapacitorEgaError) {
        notifyListeners("eGAError", error.getJsObject())
    }

    override fun sendEvent(eventName: String, data: JSObject) {
        notifyListeners(eventName, data)
    }

    @PluginMethod
    fun setConsentToken(call: PluginCall) {
        val consentToken: String? = call.data.getString(CALL_PARAM_CONSENT_TOKEN)
        // A missing token counts as a failure. The JS side may supply its own message under
        // "localized_error". With no listener set, both branches do nothing. Either way the call
        // is answered once the reply is handed on.
        if (consentToken == null) {
            val errorMessage = call.data.getString(CALL_PARAM_CONSENT_TOKEN_ERROR)
                ?: "consentToken not provided."
            tokenListener?.onError(errorMessage)
        } else {
            tokenListener?.onTokenReceived(consentToken)
        }
        call.resolve()
    }

    @PluginMethod
    fun startEga(call: PluginCall) {
        // Any failure inside, whether a missing or unknown parameter, engine start or launch, is
        // reported to JS as a missing-parameter error and rejects the call. Parsing runs before
        // saveCall, so a call with bad arguments is never saved.
        handler.post {
            try {
                val arguments = CallArguments(call)
                saveCall(call)
                // The engine must be running before the container activity is launched.
                initEgaRegistryIfNecessary(arguments)
                startEgaActivity(call, arguments)
            }catch (t: Throwable){
                logError(CapacitorEgaError.EgaErrorMissingParam(t.message ?: t.javaClass.name))
                call.reject(t.message)
            }
        }
    }

    /**
     * Reading HealthEngine.instance is the readiness test: if it throws, the container is
     * initialised with a config built from this call's arguments; if it succeeds, these arguments
     * are not applied to the engine.
     */
    private fun initEgaRegistryIfNecessary(callArguments:CallArguments) {
        try {
            // will throw an error if not properly initialized
            HealthEngine.instance
        } catch (t: Throwable) {
            // never initialized? let's start the engine again.
            HealthContainer.init(getHealthContainerConfig(context, callArguments))
        }
    }

    private fun startEgaActivity(call: PluginCall, callArguments: CallArguments ) {
        // The auth code is set on every start, even when the engine was already running, because
        // the auth service outlives a single call.
        capacitorHealthAuthService.authCode = callArguments.authCode
        startActivityForResult(call, CapacitorHealthBridgeActivity.newInstance(context), RESULT_CODE_START_EGA)
    }

    override fun handleOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.handleOnActivityResult(requestCode, resultCode, data)
        // The container has closed: startEga's saved call is answered and let go.
        if (requestCode == RESULT_CODE_START_EGA) savedLastCall?.let { it.resolve(); freeSavedCall() }
    }

    private fun getHealthContainerConfig(context: Context, call: CallArguments): HealthContainerConfig {
        return HealthContainerConfigImpl(call, this, context)
    }

    /**
     * Each call builds a new anonymous delegate that captures these arguments. Both host-activity
     * methods return the app's launcher activity class, and the only OAuth configuration offered
     * is the one from the call.
     */
    internal fun getDelegate(callArguments: CallArguments) = object : DelegateRegistry.Delegate {

        override fun provideDeeplinkHostActivity() =
            extractMainIntentActivityClass()

        override fun provideOAuthClientConfigurations(): List<EgaOAuthClientConfig> {
            return listOf(
                callArguments.egaOAuthClientConfig
            )
        }

        override fun provideNotificationHostActivity() =
            extractMainIntentActivityClass()
    }

    /**
     * Looks up the package's launch intent and loads its component class by name. It throws
     * IllegalStateException when the package has no launch intent, and Class.forName throws if the
     * class cannot be loaded.
     */
    private fun extractMainIntentActivityClass(): Class<*> {
        val packageName = context.packageName
        return context.packageManager.getLaunchIntentForPackage(packageName)?.component?.className?.let {
            Class.forName(it)
        } ?: throw IllegalStateException("EgaPlugin: Could not extract main intent activty class.")
    }


    /**
     * Every startEga parameter is read and checked eagerly in declaration order, so construction
     * throws IllegalArgumentException at the first missing required string; for example, a call
     * without oAuthClientId fails before authCode is ever read.
     */
    data class CallArguments(
        val call: PluginCall
    ){
        val isPKV: Boolean = call.data.getBoolean(CALL_PARAM_IS_PKV)
        val oAuthClientId: String = call.data.getString(CALL_PARAM_OAUTH_CLIENT_ID)
            ?: throw IllegalArgumentException("$CALL_PARAM_OAUTH_CLIENT_ID not provided.")
        val egaIdentityProviderTag: String = call.data.getString(CALL_PARAM_IDENTITY_PROVIDER_TAG)
            ?: throw IllegalArgumentException("$CALL_PARAM_IDENTITY_PROVIDER_TAG not provided.")
        var authCode: String = call.data.getString(CALL_PARAM_AUTH_CODE)
            ?: throw IllegalArgumentException("$CALL_PARAM_AUTH_CODE not provided.")
        /**
         * A missing environment tag and any exception from EgaEnvironment.fromTag both end up as
         * one "environment unknown" IllegalArgumentException, with the original exception kept as
         * the cause.
         */
        val egaEnvironment: EgaEnvironment = try {
            EgaEnvironment.fromTag(call.data.getString(CALL_PARAM_ENVIRONMENT)
                ?: throw IllegalArgumentException("$CALL_PARAM_ENVIRONMENT not provided.")
            )
        }catch (t: Exception){
            throw IllegalArgumentException("$CALL_PARAM_ENVIRONMENT unknown.", t)
        }
        val consentUrl: String = call.data.getString(CALL_CONSENT_URL)
            ?: throw IllegalArgumentException("$CALL_CONSENT_URL not provided.")
        /**
         * Combines the client id and the identity-provider hint; this one object is what both the
         * authentication config and the delegate supply.
         */
        val egaOAuthClientConfig = EgaOAuthClientConfig(oAuthClientId, egaIdentityProviderTag)
    }

    private fun initLogging(){
    }
}
