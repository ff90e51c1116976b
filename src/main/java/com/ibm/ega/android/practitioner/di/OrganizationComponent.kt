/*
 * Builds a singleton-scoped Dagger graph from OrganizationModule, seeded with an
 * OrganizationProvider.Configuration supplied at build time. It exposes the organization
 * interactor behind a Lazy, so nothing is constructed until the first get().
 */
package com.ibm.ega.android.practitioner.di

import com.ibm.ega.android.organization.OrganizationProvider
import com.ibm.ega.android.organization.di.OrganizationModule
import com.ibm.ega.android.organization.interactor.EgaOrganizationInteractor
import dagger.BindsInstance
import dagger.Component
import dagger.Lazy
import javax.inject.Singleton

@Singleton
@Component(modules = [OrganizationModule::class])
interface OrganizationComponent {
    @Component.Builder
    interface OrganizationComponentBuilder {
        @BindsInstance
        fun configuration(configuration: OrganizationProvider.Configuration): OrganizationComponentBuilder

        fun build(): OrganizationComponent
    }


    companion object {
        fun create(configuration: OrganizationProvider.Configuration): OrganizationComponent =
            DaggerOrganizationComponent.builder()
                .configuration(configuration)
                .build()
    }

    /**
     * Lazy builds the interactor on its first get() and returns that same object on later calls to
     * the same Lazy.
     */
    val organizationInteractor: Lazy<EgaOrganizationInteractor>
}
