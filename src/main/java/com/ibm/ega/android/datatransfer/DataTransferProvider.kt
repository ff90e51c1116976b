/*
 * Builds a dependency component from a Configuration and hands out the library's interactors and
 * use cases from it. The constructor is private, so instances come only from Factory.create, and
 * every provide method reads from the one component made at construction.
 */
package com.ibm.ega.android.datatransfer

import android.content.Context

import com.ibm.ega.android.common.di.DependencyProvider
import com.ibm.ega.android.communication.CommunicationProvider
import com.ibm.ega.android.datatransfer.di.DataTransferComponent

/**
 * Provides components for [com.ibm.ega.android.datatransfer] library.
 */
class DataTransferProvider private constructor(configuration: Configuration) : DependencyProvider {

    private val daggerComponent = DataTransferComponent.create(configuration)

    /**
     * Each call invokes get() on the component's entry; whether repeated calls return the same
     * object depends on that entry's scoping.
     */
    fun provideDataTransferInteractor(): EgaDataTransferInteractor = daggerComponent.dataTransferInteractor.get()

    fun provideCareProviderUseCase(): EgaCareProviderUseCase = daggerComponent.careProviderUseCase.get()

    fun provideGetDataPoolSubcriptionsUseCase(): EgaGetDataPoolSubscriptionsUseCase =
        daggerComponent.getDataPoolSubscriptionUseCase.get()

    fun provideDataPoolSubscriptionInteractor(): EgaDataPoolSubscriptionInteractor =
        daggerComponent.dataPoolSubscriptionInteractor.get()

    data class Configuration(
        val communicationConfiguration: CommunicationProvider.Configuration,
        val context: Context,
        val oAuthClientId: String,
        val identityProviderTag: String
    )

    object Factory : DependencyProvider.Factory<Configuration, DataTransferProvider>() {
        override fun create(configuration: Configuration): DataTransferProvider {
            // Each create call makes a new provider, and so a separate component.
            return DataTransferProvider(configuration)
        }
    }
}
