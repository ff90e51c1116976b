/*
 * Wires condition use cases and mappers on top of ConditionProvider, whose configuration only
 * wraps the communication configuration from egaDeps. Every getter calls provider() anew, and each
 * use case receives freshly created interactors and mappers. Both mappers take the resource
 * provider from huiDeps.
 */
package com.ibm.health.ega.ui.di

import com.ibm.ega.condition.ConditionProvider
import com.ibm.ega.condition.EgaConditionInteractor
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor
import com.ibm.health.ega.ui.condition.detail.presentation.ConditionDetailPresentationMapper
import com.ibm.health.ega.ui.condition.detail.presentation.ConditionMedicalCaseEntryMapper
import com.ibm.health.ega.ui.condition.detail.usecase.DeleteConditionUseCase
import com.ibm.health.ega.ui.condition.detail.usecase.GetConditionDetailUseCase
import com.ibm.health.ega.ui.condition.detail.usecase.GetConditionUseCase
import com.ibm.health.ui.config.huiDeps

class ConditionDependencies {
  fun interactor(): EgaConditionInteractor = provider().provideConditionInteractor()
  fun medicalCaseInteractor(): EgaMedicalCaseInteractor = provider().provideMedicalCaseInteractor()
  fun getConditionUseCase(): GetConditionUseCase = GetConditionUseCase(interactor(), medicalCaseEntryMapper())
  fun deleteConditionUseCase(): DeleteConditionUseCase = DeleteConditionUseCase(interactor())
  /**
   * Takes the medical case interactor from the medicalCase group in egaDeps, not from this class's
   * medicalCaseInteractor().
   */
  fun getConditionDetailUseCase(): GetConditionDetailUseCase =
    GetConditionDetailUseCase(
      conditionInteractor = interactor(),
      medicalCaseInteractor = egaDeps.medicalCase.interactor(),
      presentationMapper = detailPresentationMapper()
    )

  private fun detailPresentationMapper(): ConditionDetailPresentationMapper =
    ConditionDetailPresentationMapper(
      huiDeps.resourceProvider
    )

  private fun medicalCaseEntryMapper(): ConditionMedicalCaseEntryMapper =
    ConditionMedicalCaseEntryMapper(huiDeps.resourceProvider)

  private fun provider() = ConditionProvider.Factory
    .get(configuration())

  /**
   * Reads egaDeps.communication at call time, so egaDeps must already be assigned before any
   * getter here runs.
   */
  private fun configuration(): ConditionProvider.Configuration =
    ConditionProvider.Configuration(egaDeps.communication.communicationProviderConfig())
}
