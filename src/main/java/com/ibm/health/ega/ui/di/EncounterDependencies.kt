/*
 * Wires the encounter screens by turning the shared communication config from egaDeps into an
 * EncounterProvider, drawing interactors from it, and wrapping them in use cases and view-model
 * creators. Nothing is cached: every public call constructs new objects, and each interactor()
 * call goes back through configuration() and EncounterProvider.Factory.get. The ambulant, dental
 * and hospital detail use cases combine the encounter interactor with claim and medical case
 * interactors from other modules on egaDeps, plus a new presentation mapper of their own kind. The
 * hospital case also takes a procedure interactor.
 */
package com.ibm.health.ega.ui.di

import com.ibm.ega.encounter.EncounterProvider
import com.ibm.health.ega.ui.encounter.CostsDetailViewPresentationCreator
import com.ibm.health.ega.ui.encounter.GetEncounterUseCase
import com.ibm.health.ega.ui.encounter.ambulant.costs.EncounterAmbulantCostsDetailViewModelCreator
import com.ibm.health.ega.ui.encounter.ambulant.presentation.EncounterAmbulantDetailPresentationMapper
import com.ibm.health.ega.ui.encounter.ambulant.usecase.GetEncounterAmbulantDetailUseCase
import com.ibm.health.ega.ui.encounter.dental.costs.EncounterDentalCostsDetailViewModelCreator
import com.ibm.health.ega.ui.encounter.dental.presentation.EncounterDentalDetailPresentationMapper
import com.ibm.health.ega.ui.encounter.dental.usecases.GetEncounterDentalDetailUseCase
import com.ibm.health.ega.ui.encounter.hospital.presentation.EncounterHospitalDetailPresentationMapper
import com.ibm.health.ega.ui.encounter.hospital.usecase.GetEncounterHospitalDetailUseCase

internal class EncounterDependencies {

    /**
     * The communication provider config is read from egaDeps again on every call, because
     * provider() calls this each time it runs.
     */
    private fun configuration(): EncounterProvider.Configuration {
        return EncounterProvider.Configuration(
            egaDeps.communication.communicationProviderConfig()
        )
    }

    private fun provider() = EncounterProvider.Factory.get(configuration())

    fun interactor() = provider().provideEncounterInteractor()

    /**
     * Comes from the encounter provider, while the detail use cases below take their medical case
     * interactor from egaDeps.medicalCase.
     */
    fun medicalCaseInteractor() = provider().provideMedicalCaseInteractor()
    fun getEncounterUseCase() = GetEncounterUseCase(
        interactor = interactor()
    )

    /**
     * Arguments are named, so reordering them is harmless, but each name must match the
     * constructor's parameter.
     */
    fun getEncounterAmbulantDetailUseCase() = GetEncounterAmbulantDetailUseCase(
        egaEncounterInteractor = interactor(),
        egaAmbulantClaimInteractor = egaDeps.claim.ambulantClaimInteractor(),
        egaMedicalCaseInteractor = egaDeps.medicalCase.interactor(),
        ambulantDetailPresentationMapper = ambulantDetailPresentationMapper()
    )

    fun getEncounterDentalDetailUseCase() =
        GetEncounterDentalDetailUseCase(
            egaEncounterInteractor = interactor(),
            egaDentalClaimInteractor = egaDeps.claim.dentalClaimInteractor(),
            egaMedicalCaseInteractor = egaDeps.medicalCase.interactor(),
            dentalDetailPresentationMapper = dentalDetailPresentationMapper()
        )

    /**
     * Both the dental and the ambulant costs creators receive their own new
     * CostsDetailViewPresentationCreator, so no instance is shared between them.
     */
    fun dentalCostsDetailViewModelCreator() =
        EncounterDentalCostsDetailViewModelCreator(costsDetailViewPresentationCreator())

    fun ambulantCostsDetailViewModelCreator() =
        EncounterAmbulantCostsDetailViewModelCreator(costsDetailViewPresentationCreator())

    /**
     * This is the only detail use case that needs a procedure interactor, and its parameter names
     * differ from the ambulant and dental builders.
     */
    fun getEncounterHospitalDetailUseCase() =
        GetEncounterHospitalDetailUseCase(
            encounterInteractor = interactor(),
            procedureInteractor = egaDeps.procedure.interactor(),
            hospitalClaimInteractor = egaDeps.claim.hospitalClaimInteractor(),
            medicalCasesInteractor = egaDeps.medicalCase.interactor(),
            detailPresentationMapper = hospitalDetailPresentationMapper()
        )

    private fun dentalDetailPresentationMapper() = EncounterDentalDetailPresentationMapper()

    private fun ambulantDetailPresentationMapper() = EncounterAmbulantDetailPresentationMapper()

    private fun hospitalDetailPresentationMapper() = EncounterHospitalDetailPresentationMapper()

    private fun costsDetailViewPresentationCreator() = CostsDetailViewPresentationCreator()
}
