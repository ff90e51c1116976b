/*
 * Builds a MedicalCaseComponent from a Configuration that holds the communication configuration,
 * and hands out the medical case interactor from that component. Instances can only be made
 * through Factory, because the constructor is private.
 */
package com.ibm.ega.medicalcase

import com.ibm.ega.android.common.di.DependencyProvider
import com.ibm.ega.android.communication.CommunicationProvider
import com.ibm.ega.medicalcase.di.MedicalCaseComponent

class MedicalCaseProvider private constructor(configuration: Configuration) : DependencyProvider {

    /**
     * The component is created once per provider instance, when the provider is constructed.
     */
    private val medicalCaseComponent = MedicalCaseComponent.create(configuration)

    fun provideMedicalCaseInteractor(): EgaMedicalCaseInteractor {
        return medicalCaseComponent.getMedicalCaseInteractor().get()
    }

    data class Configuration(
        val communicationConfiguration: CommunicationProvider.Configuration
    )

    object Factory : DependencyProvider.Factory<Configuration, MedicalCaseProvider>() {
        override fun create(configuration: Configuration) = MedicalCaseProvider(configuration)
    }
}
