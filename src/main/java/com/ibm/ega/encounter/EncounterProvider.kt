/*
 * Hands out the encounter, feature-toggle and medical-case interactors from one EncounterComponent
 * built from a configuration. Instances come only through Factory because the constructor is
 * private, and each provider creates its component once, when it is constructed.
 */
package com.ibm.ega.encounter

import com.ibm.ega.android.common.di.DependencyProvider
import com.ibm.ega.android.communication.CommunicationProvider
import com.ibm.ega.android.communication.interactor.toggle.EgaFeatureToggleInteractor
import com.ibm.ega.encounter.di.EncounterComponent
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor

class EncounterProvider private constructor(configuration: Configuration) : DependencyProvider {

    private val encounterComponent: EncounterComponent = EncounterComponent.create(configuration)

    fun provideEncounterInteractor(): EgaEncounterInteractor = encounterComponent.encounterInteractor.get()

    fun provideFeatureToggleInteractor(): EgaFeatureToggleInteractor =
        encounterComponent.featureToggleInteractor.get()

    fun provideMedicalCaseInteractor(): EgaMedicalCaseInteractor = encounterComponent.medicalCaseInteractor.get()

    /**
     * Carries only the communication configuration, and EncounterComponent.create receives this
     * whole object.
     */
    data class Configuration(val communicationConfiguration: CommunicationProvider.Configuration)

    object Factory : DependencyProvider.Factory<Configuration, EncounterProvider>() {
        override fun create(configuration: Configuration) = EncounterProvider(configuration)
    }
}
