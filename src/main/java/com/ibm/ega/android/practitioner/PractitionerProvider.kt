/*
 * Builds one PractitionerComponent per provider from the given configuration and hands out the
 * practitioner interactor and use cases through it. Every provide method reads a field of that
 * component and calls get() on it, so whether callers receive new or shared instances depends on
 * the component's bindings.
 */
package com.ibm.ega.android.practitioner

import com.ibm.ega.android.common.di.DependencyProvider
import com.ibm.ega.android.communication.CommunicationProvider
import com.ibm.ega.android.practitioner.di.PractitionerComponent
import com.ibm.ega.android.practitioner.usecase.EgaGeneratePractitionersUseCase
import com.ibm.ega.android.practitioner.usecase.EgaGetPractitionerDetailsUseCase
import com.ibm.ega.android.practitioner.usecase.EgaGetPractitionersWithOrganizationsUseCase

/**
 * Provider which gives access to the practitioner module
 */
class PractitionerProvider private constructor(configuration: Configuration) : DependencyProvider {

    data class Configuration(val communicationConfiguration: CommunicationProvider.Configuration)

    /**
     * Because the constructor is private, this factory is the only way to obtain a provider.
     */
    object Factory : DependencyProvider.Factory<Configuration, PractitionerProvider>() {
        override fun create(configuration: Configuration) = PractitionerProvider(configuration)
    }

    /**
     * Created once in the constructor, so every provide call on the same provider reads from the
     * same component.
     */
    private val practitionerComponent: PractitionerComponent = PractitionerComponent.create(configuration)

    fun providePractitionerInteractor(): EgaPractitionerInteractor {
        return practitionerComponent.practitionerInteractor.get()
    }

    fun provideGeneratePractitionersUseCase(): EgaGeneratePractitionersUseCase {
        return practitionerComponent.generatePractitionersUseCase.get()
    }

    fun provideGetPractitionerDetailsUseCase(): EgaGetPractitionerDetailsUseCase {
        return practitionerComponent.practitionerDetailsUseCase.get()
    }

    fun provideGetPractitionersWithOrganizationsUseCase(): EgaGetPractitionersWithOrganizationsUseCase {
        return practitionerComponent.getPractitionersWithOrganizationsUseCase.get()
    }
}
