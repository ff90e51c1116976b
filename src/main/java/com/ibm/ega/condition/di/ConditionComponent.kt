/*
 * A Dagger singleton component takes a ConditionProvider.Configuration through its builder and,
 * using ConditionModule, exposes the condition, medical-case and feature-toggle interactors.
 * create is the entry point, and the configuration must be bound before build() can produce the
 * graph.
 */
package com.ibm.ega.condition.di

import com.ibm.ega.android.communication.interactor.toggle.EgaFeatureToggleInteractor
import com.ibm.ega.condition.ConditionProvider
import com.ibm.ega.condition.EgaConditionInteractor
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor
import dagger.BindsInstance
import dagger.Component
import dagger.Lazy
import javax.inject.Singleton

@Singleton
@Component(modules = [ConditionModule::class])
interface ConditionComponent {

    /**
     * Each interactor is wrapped in Lazy, so nothing is built until get() is first called, and
     * later calls return that same instance.
     */
    val conditionInteractor: Lazy<EgaConditionInteractor>
    val medicalCaseInteractor: Lazy<EgaMedicalCaseInteractor>
    val featureToggleInteractor: Lazy<EgaFeatureToggleInteractor>

    companion object {
        fun create(configuration: ConditionProvider.Configuration): ConditionComponent {
            return DaggerConditionComponent.builder().configuration(configuration).build()
        }
    }

    @Component.Builder
    interface ConditionComponentBuilder {
        @BindsInstance
        fun configuration(configuration: ConditionProvider.Configuration): ConditionComponentBuilder
        fun build(): ConditionComponent
    }
}
