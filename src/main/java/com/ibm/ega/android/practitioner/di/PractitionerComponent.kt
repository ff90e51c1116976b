/*
 * Assembles the practitioner Dagger graph from PractitionerModule, seeded with a
 * PractitionerProvider.Configuration that the module turns into a CommunicationProvider and the
 * sibling feature providers. Callers get the use cases and the interactor through Lazy wrappers,
 * so none of the network or provider setup runs until a get() call.
 */
package com.ibm.ega.android.practitioner.di

import com.ibm.ega.android.practitioner.EgaPractitionerInteractor
import com.ibm.ega.android.practitioner.PractitionerProvider
import com.ibm.ega.android.practitioner.usecase.EgaGeneratePractitionersUseCase
import com.ibm.ega.android.practitioner.usecase.EgaGetPractitionerDetailsUseCase
import com.ibm.ega.android.practitioner.usecase.EgaGetPractitionersWithOrganizationsUseCase
import dagger.BindsInstance
import dagger.Component
import dagger.Lazy
import javax.inject.Singleton

@Singleton
@Component(modules = [PractitionerModule::class])
interface PractitionerComponent {
    @Component.Builder
    interface PractitionerComponentBuilder {
        @BindsInstance
        fun configuration(configuration: PractitionerProvider.Configuration): PractitionerComponentBuilder

        fun build(): PractitionerComponent
    }

    companion object {
        fun create(configuration: PractitionerProvider.Configuration): PractitionerComponent =
            DaggerPractitionerComponent.builder()
                .configuration(configuration)
                .build()
    }

    // use cases
    val generatePractitionersUseCase: Lazy<EgaGeneratePractitionersUseCase>
    val getPractitionersWithOrganizationsUseCase: Lazy<EgaGetPractitionersWithOrganizationsUseCase>
    val practitionerDetailsUseCase: Lazy<EgaGetPractitionerDetailsUseCase>
    val practitionerInteractor: Lazy<EgaPractitionerInteractor>
}
