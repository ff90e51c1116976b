/*
 * Builds an organization dependency component from a configuration and hands out the organization
 * interactor from it. The constructor is private, so instances come only from the internal
 * Factory. Each provider creates its component once, at construction, and every request for an
 * interactor goes through that component.
 */
package com.ibm.ega.android.organization

import com.ibm.ega.android.common.di.DependencyProvider
import com.ibm.ega.android.communication.CommunicationProvider
import com.ibm.ega.android.organization.interactor.EgaOrganizationInteractor
import com.ibm.ega.android.practitioner.di.OrganizationComponent

/**
 * OrganizationProvider provides [EgaOrganizationInteractor] instance which can deliver organisation information.
 */
class OrganizationProvider private constructor(configuration: Configuration) : DependencyProvider {

    private val organizationComponent = OrganizationComponent.create(configuration)

    fun provideOrganizationInteractor(): EgaOrganizationInteractor = organizationComponent.organizationInteractor.get()

    data class Configuration(val communicationConfiguration: CommunicationProvider.Configuration)

    internal object Factory : DependencyProvider.Factory<Configuration, OrganizationProvider>() {
        override fun create(configuration: Configuration) = OrganizationProvider(configuration)
    }
}
