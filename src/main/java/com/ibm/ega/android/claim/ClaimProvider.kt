/*
 * Gives access to the claim interactors and the hospital detail use case. The constructor is
 * private, so callers get a provider through Factory.create. That constructor builds one
 * ClaimComponent from the Configuration, and each provide method returns get() on the matching
 * entry of that component.
 */
package com.ibm.ega.android.claim

import com.ibm.ega.android.claim.di.ClaimComponent
import com.ibm.ega.android.claim.models.items.AmbulantDiagnosesPerQuarter
import com.ibm.ega.android.claim.usecase.EgaGetHospitalDetailUseCase
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Listable
import com.ibm.ega.android.common.di.DependencyProvider
import com.ibm.ega.android.communication.CommunicationProvider

class ClaimProvider private constructor(configuration: Configuration) : DependencyProvider {

    /**
     * Built once in the constructor, so every provide call on one provider reads from the same
     * component and the configuration it was built with.
     */
    private val claimComponent = ClaimComponent.create(configuration)

    data class Configuration(
        val communicationConfiguration: CommunicationProvider.Configuration
    )

    object Factory : DependencyProvider.Factory<Configuration, ClaimProvider>() {
        override fun create(configuration: Configuration): ClaimProvider = ClaimProvider(configuration)
    }

    fun provideAmbulantClaimInteractor(): EgaAmbulantClaimInteractor = claimComponent.ambulantClaimInteractor.get()

    fun provideDentalClaimInteractor(): EgaDentalClaimInteractor = claimComponent.dentalClaimInteractor.get()

    fun provideMedicationClaimInteractor(): EgaMedicationClaimInteractor =
        claimComponent.medicationClaimInteractor.get()

    /**
     * Typed only as a Listable of diagnoses grouped per quarter, with EgaError as its error type,
     * rather than as a dedicated interactor interface.
     */
    fun provideAmbulantDiagnosesInteractor(): Listable<AmbulantDiagnosesPerQuarter, EgaError> =
        claimComponent.ambulantDiagnosesInteractor.get()

    fun provideHospitalClaimInteractor(): EgaHospitalClaimInteractor = claimComponent.hospitalClaimInteractor.get()

    fun provideGetHospitalDetailUseCase(): EgaGetHospitalDetailUseCase = claimComponent.getHospitalDetailUseCase.get()
}
