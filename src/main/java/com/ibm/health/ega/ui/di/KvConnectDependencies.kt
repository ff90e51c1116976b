/*
 * Gives the KvConnect consent interactor, built from a KvConnectProvider whose configuration joins
 * the shared communication config, the Application passed in, and the OAuth client id and identity
 * provider tag read from egaDeps.egaConfigProvider. A new configuration is built for each
 * consentInteractor() call.
 */
package com.ibm.health.ega.ui.di

import android.app.Application

import com.ibm.ega.android.kvconnect.EgaKvConnectConsentInteractor
import com.ibm.ega.android.kvconnect.KvConnectProvider

internal class KvConnectDependencies(private val application: Application) {

    private fun configuration(): KvConnectProvider.Configuration {
        return KvConnectProvider.Configuration(
            egaDeps.communication.communicationProviderConfig(),
            application,
            egaDeps.egaConfigProvider.config.egaOAuthClientConfig.oAuthClientId,
            egaDeps.egaConfigProvider.config.egaOAuthClientConfig.identityProviderTag
        )
    }

    private fun provider() = KvConnectProvider.Factory.get(configuration())

    fun consentInteractor(): EgaKvConnectConsentInteractor =
        provider().provideConsentInteractor()
}
