/*
 * Supplies the EGA UI layer with its authentication settings, delegate and data exchange token,
 * all derived from one set of parsed plugin call arguments. A token request opens the consent
 * activity and suspends on the shared top-level consentScreenResult deferred until something
 * completes it.
 */
package com.ibm.ega.capacitor

import android.content.Context
import android.content.Intent
import com.ibm.ega.capacitor.consent.CapacitorConsentActivity
import com.ibm.health.ega.ui.EgaConfig
import com.ibm.health.ega.ui.config.AuthenticationConfig
import com.ibm.health.ega.ui.config.DelegateRegistry
import kotlinx.coroutines.CompletableDeferred

class EgaConfigImpl(
    plugin: EgaPlugin,
    private val callArguments: EgaPlugin.CallArguments,
    private val context: Context
) : EgaConfig {

    /**
     * Built anew on every read from the current call arguments.
     */
    override val authenticationConfig: AuthenticationConfig
        get() = AuthenticationConfig(
            callArguments.egaOAuthClientConfig,
            callArguments.egaEnvironment
        )

    override val delegate: DelegateRegistry.Delegate =
        plugin.getDelegate(callArguments)

    override suspend fun getDataExchangeAccessToken(listOfDataPools: Set<String>): String? {
        // A fresh deferred replaces any earlier one before the activity starts, so whatever later
        // completes consentScreenResult completes this request's deferred.
        consentScreenResult = CompletableDeferred()
        val starter = Intent(context, CapacitorConsentActivity::class.java)
        starter.putExtra(CapacitorConsentActivity.EXTRA_URL, callArguments.consentUrl)
        context.startActivity(starter)
        // Suspends until the consent screen completes the deferred, either with a result or an exception.
        return consentScreenResult?.await()
    }
}
