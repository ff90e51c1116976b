package com.ibm.ega.medicalid

import com.ibm.ega.android.common.di.DependencyProvider
import com.ibm.ega.android.communication.CommunicationProvider
import com.ibm.ega.medicalid.di.MedicalIdComponent

/**
 * Factory to provide the MedicalId feature
 */
class MedicalIdProvider private constructor(configuration: Configuration) : DependencyProvider {

    /**
     * This is the only way to build a provider, because the constructor is private. Each create
     * call yields a separate provider with its own MedicalIdComponent.
     */
    object Factory : DependencyProvider.Factory<Configuration, MedicalIdProvider>() {

        override fun create(configuration: Configuration): MedicalIdProvider {
            return MedicalIdProvider(configuration)
        }
    }

    /**
     * Built eagerly, once per provider, from the configuration passed to create. Every later
     * interactor request goes through this one component.
     */
    private val medicalIdComponent: MedicalIdComponent = MedicalIdComponent.create(configuration)

    /**
     * @return [EgaMedicalIdInteractor]
     */
    fun provideMedicalIdInteractor(): EgaMedicalIdInteractor = medicalIdComponent.medicalIdInteractor.get()

    /**
     * Configuration
     *
     * @param communicationConfiguration Configuration for the communication of the medical ID
     * @see [CommunicationProvider.Configuration]
     */
    data class Configuration(val communicationConfiguration: CommunicationProvider.Configuration)
}
