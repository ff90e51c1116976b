/*
 * Builds medical case objects from the shared communication config: an interactor from a
 * MedicalCaseProvider, a MedicalCaseUseCase wrapping a new interactor, and the MedicalCaseEntity
 * store from egaDeps.temporaryMasterStore. Nothing is cached between calls.
 */
package com.ibm.health.ega.ui.di

import com.ibm.ega.medicalcase.MedicalCaseProvider
import com.ibm.health.ega.ui.medicalcase.MedicalCaseEntity
import com.ibm.health.ega.ui.medicalcase.usecase.MedicalCaseUseCase

internal class MedicalCaseDependencies {


    private fun configuration(): MedicalCaseProvider.Configuration {
        return MedicalCaseProvider.Configuration(
            egaDeps.communication.communicationProviderConfig()
        )
    }

    internal fun provider() = MedicalCaseProvider.Factory.get(configuration())

    fun interactor() = provider().provideMedicalCaseInteractor()

    fun useCase() = MedicalCaseUseCase(
        interactor()
    )

    fun store() = egaDeps.temporaryMasterStore.getEntityStore(MedicalCaseEntity::class.java)
}
