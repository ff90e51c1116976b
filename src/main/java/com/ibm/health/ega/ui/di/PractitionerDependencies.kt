/*
 * Builds practitioner objects on demand from a PractitionerProvider, obtained with a configuration
 * made from the shared communication config. The detail use case joins the practitioner interactor
 * with organization objects from egaDeps.organization and a mapper that uses huiDeps resources.
 */
package com.ibm.health.ega.ui.di

import com.ibm.ega.android.practitioner.PractitionerProvider
import com.ibm.health.ega.ui.practitioner.detail.presentation.PractitionerDetailPresentationMapper
import com.ibm.health.ega.ui.practitioner.detail.usecase.GetPractitionerDetailPresentationUseCase
import com.ibm.health.ega.ui.practitioner.utils.PractitionerPresentationFilter
import com.ibm.health.ui.config.huiDeps

class PractitionerDependencies {

    fun interactor() = provider().providePractitionerInteractor()

    fun presentationFilter() = PractitionerPresentationFilter()

    fun generatePractitionersUseCase() = provider().provideGeneratePractitionersUseCase()

    fun practitionerDetailPresentationMapper() =
            PractitionerDetailPresentationMapper(huiDeps.resourceProvider)

    /**
     * Every call builds new objects, including a new mapper. It also asks egaDeps.organization for
     * the organization interactor twice: once directly and once inside infoProvider.
     */
    fun getPractitionerDetailPresentationUseCase() =
            GetPractitionerDetailPresentationUseCase(
                    interactor(),
                    egaDeps.organization.interactor(),
                    practitionerDetailPresentationMapper(),
                    egaDeps.organization.infoProvider()
            )

    /**
     * Configuration
     */
    private fun configuration() = PractitionerProvider.Configuration(
            egaDeps.communication.communicationProviderConfig()
    )

    /**
     * Like the other members, this creates a new configuration on every call before asking the
     * factory.
     */
    internal fun provider() = PractitionerProvider.Factory.get(configuration())
}
