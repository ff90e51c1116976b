/*
 * Exposes the immunization interactors and use cases, all taken from one Dagger component. That
 * component is built from a Configuration that wraps the communication settings. The constructor
 * is private, so instances come only through Factory, whose create is the single place that calls
 * it. ImmunizationDependencies obtains instances through Factory.get. Each provide method asks the
 * component for a provider and calls get() on it, so whether repeated calls return new or shared
 * objects depends on the component's scoping.
 */
package com.ibm.ega.immunization

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.EgaFilteringList
import com.ibm.ega.android.common.Listable
import com.ibm.ega.android.common.di.DependencyProvider
import com.ibm.ega.android.communication.CommunicationProvider
import com.ibm.ega.android.communication.models.items.ActivityDefinition
import com.ibm.ega.android.communication.models.items.ActivityDefinitionFilter
import com.ibm.ega.immunization.di.ImmunizationComponent
import com.ibm.ega.immunization.models.groupcode.item.ImmunizationGroup
import com.ibm.ega.immunization.models.reasoncode.ReasonCodePlain
import com.ibm.ega.immunization.models.vaccine.VaccineCodePlain
import com.ibm.ega.immunization.usecase.EgaImmunizationGroupDetailUseCase
import com.ibm.ega.immunization.usecase.EgaImmunizationGroupUseCase
import com.ibm.ega.immunization.usecase.EgaImmunizationStatusGroupUseCase

/**
 * Provider class for all components related to the [Immunization] feature.
 */
class ImmunizationProvider private constructor(configuration: Configuration) : DependencyProvider {
    /**
     * Data class, so two configurations holding equal communication settings compare equal.
     */
    data class Configuration(
        val communicationConfiguration: CommunicationProvider.Configuration
    )

    /**
     * Created once per ImmunizationProvider, at construction; every provide method reads from this
     * component.
     */
    private val daggerComponent: ImmunizationComponent =
        ImmunizationComponent.create(configuration = configuration)

    fun provideReasonCodeInteractor(): Listable<ReasonCodePlain, EgaError> =
        daggerComponent.getReasonCodeInteractor().get()

    fun provideVaccineCodeInteractor(): Listable<VaccineCodePlain, EgaError> =
        daggerComponent.getVaccineCodeInteractor().get()

    fun provideImmunizationInteractor(): com.ibm.ega.immunization.EgaImmunizationInteractor =
        daggerComponent.getImmunizationInteractor().get()

    fun provideImmunizationGroupInteractor(): Listable<ImmunizationGroup, EgaError> =
        daggerComponent.getImmunizationGroupInteractor().get()

    fun provideImmunizationGroupUseCase(): EgaImmunizationGroupUseCase =
        daggerComponent.getImmunizationGroupUseCase().get()

    fun provideImmunizationGroupDetailUseCase(): EgaImmunizationGroupDetailUseCase =
        daggerComponent.getImmunizationGroupDetailUseCase().get()

    fun provideImmunizationStatusGroupUseCase(): EgaImmunizationStatusGroupUseCase =
        daggerComponent.getImmunizationStatusGroupUseCase().get()

    /**
     * Returns a list source filtered by ActivityDefinitionFilter and yielding ActivityDefinition
     * items, taken from the same component.
     */
    fun provideActivityDefinitionInteractor(): EgaFilteringList<ActivityDefinitionFilter, ActivityDefinition> =
        daggerComponent.getActivityDefinitionInteractor().get()

    fun provideConsentInteractor(): EgaImmunizationConsentInteractor = daggerComponent.getConsentInteractor().get()

    /**
     * Subclasses the common DependencyProvider.Factory; callers use its get method instead of
     * calling create directly.
     */
    object Factory : DependencyProvider.Factory<Configuration, ImmunizationProvider>() {
        // Builds a new provider, and with it a new Dagger component, on each call.
        override fun create(configuration: Configuration): ImmunizationProvider {
            return ImmunizationProvider(configuration = configuration)
        }
    }
}
