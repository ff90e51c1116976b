/*
 * Builds the Dagger graph for KV-Connect consent from a caller-supplied configuration and exposes
 * the consent interactor behind Lazy, so the interactor and its dependencies are created only on
 * the first get().
 */
package com.ibm.ega.android.kvconnect.di

import com.ibm.ega.android.kvconnect.EgaKvConnectConsentInteractor
import com.ibm.ega.android.kvconnect.KvConnectProvider
import dagger.BindsInstance
import dagger.Component
import dagger.Lazy
import javax.inject.Singleton

@Singleton
@Component(modules = [KvConnectModule::class])
interface KvConnectComponent {

    val consentInteractor: Lazy<EgaKvConnectConsentInteractor>

    @Component.Builder
    interface KvConnectComponentBuilder {
        fun build(): KvConnectComponent

        // The configuration is bound as an instance and must be set before build(); all of
        // KvConnectModule's providers derive their values from it.
        @BindsInstance
        fun configuration(configuration: KvConnectProvider.Configuration): KvConnectComponentBuilder
    }

    companion object {
        fun create(configuration: KvConnectProvider.Configuration): KvConnectComponent {
            return DaggerKvConnectComponent.builder().configuration(configuration).build()
        }
    }
}
