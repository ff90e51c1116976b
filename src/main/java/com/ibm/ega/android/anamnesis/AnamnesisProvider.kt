/*
 * Builds the anamnesis dependency component once, at construction, from the given configuration
 * and hands out the interactor from it; the nested Factory lets generic code create providers
 * through the shared DependencyProvider.Factory type.
 */
package com.ibm.ega.android.anamnesis

import com.ibm.ega.android.anamnesis.di.AnamnesisComponent
import com.ibm.ega.android.common.di.DependencyProvider
import com.ibm.ega.android.communication.CommunicationProvider

class AnamnesisProvider(configuration: Configuration) : DependencyProvider {
    /**
     * Dependency configuration
     */
    data class Configuration(val communicationConfiguration: CommunicationProvider.Configuration)

    /**
     * DI component
     */
    private val anamnesisComponent = AnamnesisComponent.create(configuration)

    /**
     * Goes through the component on every call; the provider does not cache the interactor itself.
     */
    fun provideAnamnesisInteractor(): EgaAnamnesisInteractor = anamnesisComponent.getAnamnesisInteractor().get()

    object Factory : DependencyProvider.Factory<Configuration, AnamnesisProvider>() {
        override fun create(configuration: Configuration) = AnamnesisProvider(configuration)
    }
}
