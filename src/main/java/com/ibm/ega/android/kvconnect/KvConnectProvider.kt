/*
 * Builds a dependency component from a Configuration once, when the provider is created, and hands
 * out consent interactors from it. The constructor is private, so instances come only through
 * Factory.create.
 */
package com.ibm.ega.android.kvconnect

import android.content.Context

import com.ibm.ega.android.common.di.DependencyProvider
import com.ibm.ega.android.communication.CommunicationProvider
import com.ibm.ega.android.kvconnect.di.KvConnectComponent

/**
 * Provider that allows to access to a KvConnect Consent interactor.
 */
class KvConnectProvider private constructor(configuration: Configuration) : DependencyProvider {

    private val daggerComponent = KvConnectComponent.create(configuration)

    /**
     * Each call asks the component's consentInteractor provider through get(). Whether that
     * returns a fresh or a shared interactor depends on how that provider is scoped.
     */
    fun provideConsentInteractor(): EgaKvConnectConsentInteractor = daggerComponent.consentInteractor.get()

    data class Configuration(val communicationConfiguration: CommunicationProvider.Configuration,
                             val context: Context,
                             val oAuthClientId: String,
                             val identityProviderTag: String)

    object Factory : DependencyProvider.Factory<Configuration, KvConnectProvider>() {
        override fun create(configuration: Configuration) = KvConnectProvider(configuration)
    }
}
