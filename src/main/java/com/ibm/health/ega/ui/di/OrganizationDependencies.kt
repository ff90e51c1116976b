/*
 * Builds organization objects on demand. Each call makes a new OrganizationProvider.Configuration
 * from the shared communication config and gets a provider from the factory, and infoProvider
 * wraps that provider's organization interactor.
 */
package com.ibm.health.ega.ui.di

import com.ibm.ega.android.organization.OrganizationProvider
import com.ibm.health.ega.ui.practitioner.utils.OrganizationInfoProvider

class OrganizationDependencies {

    fun infoProvider() = OrganizationInfoProvider(interactor())

    fun interactor() = provider().provideOrganizationInteractor()

    internal fun provider() = OrganizationProvider.Factory.get(configuration())

    /**
     * Configuration
     */
    private fun configuration() = OrganizationProvider.Configuration(
        egaDeps.communication.communicationProviderConfig()
    )

}
