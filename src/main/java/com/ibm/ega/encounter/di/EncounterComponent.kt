/*
 * Exposes the encounter feature's object graph as a singleton Dagger component built from
 * EncounterModule, with the caller's EncounterProvider.Configuration bound as an instance so every
 * provider can read it. Callers build it through create and then fetch the encounter,
 * feature-toggle and medical-case interactors lazily.
 */
package com.ibm.ega.encounter.di

import com.ibm.ega.android.communication.interactor.toggle.EgaFeatureToggleInteractor
import com.ibm.ega.encounter.EgaEncounterInteractor
import com.ibm.ega.encounter.EncounterProvider
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor

import dagger.BindsInstance
import dagger.Component
import dagger.Lazy

import javax.inject.Singleton

@Singleton
@Component(modules = [EncounterModule::class])
interface EncounterComponent {

    /**
     * Lazy defers building each interactor and its dependency chain until get() is first called,
     * and then returns that same instance.
     */
    val encounterInteractor: Lazy<EgaEncounterInteractor>
    val featureToggleInteractor: Lazy<EgaFeatureToggleInteractor>
    val medicalCaseInteractor: Lazy<EgaMedicalCaseInteractor>

    @Component.Builder
    interface EncounterComponentBuilder {
        @BindsInstance
        fun configuration(configuration: EncounterProvider.Configuration): EncounterComponentBuilder
        fun build(): EncounterComponent
    }

    companion object {

        fun create(configuration: EncounterProvider.Configuration): EncounterComponent {

            return DaggerEncounterComponent.builder()
                .configuration(configuration)
                .build()
        }

    }
}
