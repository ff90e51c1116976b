/*
 * Builds one ConditionComponent from the given Configuration per provider instance and serves the
 * condition, feature-toggle and medical-case interactors from it. The constructor is private, so
 * callers obtain instances through Factory.create. Each provide method calls get() on the
 * component's matching member, so whether repeated calls return the same interactor depends on how
 * the component binds it.
 */
package com.ibm.ega.condition

import com.ibm.ega.android.common.di.DependencyProvider
import com.ibm.ega.android.communication.CommunicationProvider
import com.ibm.ega.android.communication.interactor.toggle.EgaFeatureToggleInteractor
import com.ibm.ega.condition.di.ConditionComponent
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor

class ConditionProvider private constructor(configuration: Configuration): DependencyProvider {
    /**
     * Created eagerly during construction, so a configuration the component cannot build from
     * fails when the provider is created, not on the first provide call.
     */
    private val conditionComponent = ConditionComponent.create(configuration)

    data class Configuration(
        val communicationConfiguration: CommunicationProvider.Configuration
    )

    fun provideConditionInteractor(): EgaConditionInteractor {
        return conditionComponent.conditionInteractor.get()
    }

    fun provideFeatureToggleInteractor(): EgaFeatureToggleInteractor {
        return conditionComponent.featureToggleInteractor.get()
    }

    fun provideMedicalCaseInteractor(): EgaMedicalCaseInteractor {
        return conditionComponent.medicalCaseInteractor.get()
    }

    object Factory: DependencyProvider.Factory<Configuration, ConditionProvider>() {
        override fun create(configuration: Configuration): ConditionProvider {
            return ConditionProvider(configuration)
        }
    }
}
