/*
 * Dagger factory for RemoveMedicationPlanUseCase, which takes three dependencies: an interactor
 * for CompositionWrapper values, an interactor for Composition values and an
 * EgaUploadCompositionWrapperUseCase. get resolves the three providers in field order and hands
 * them to newInstance, producing a fresh use case per call. The constructor and create only
 * capture the providers.
 */
package com.ibm.ega.medicationplanxml.usecase;

import com.ibm.ega.android.common.EgaError;
import com.ibm.ega.android.common.Interactor;
import com.ibm.ega.android.medication.models.medication.item.Composition;
import com.ibm.ega.android.medication.models.medication.item.CompositionWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoveMedicationPlanUseCase_Factory implements Factory<RemoveMedicationPlanUseCase> {
  /**
   * The two interactor fields differ only in result type, CompositionWrapper here and Composition
   * below, so swapping their providers causes a compile error.
   */
  private final Provider<Interactor<? super String, CompositionWrapper, EgaError>> compositionWrapperInteractorProvider;

  private final Provider<Interactor<? super String, Composition, EgaError>> compositionInteractorProvider;

  private final Provider<EgaUploadCompositionWrapperUseCase> uploadCompositionWrapperUseCaseProvider;

  public RemoveMedicationPlanUseCase_Factory(
      Provider<Interactor<? super String, CompositionWrapper, EgaError>> compositionWrapperInteractorProvider,
      Provider<Interactor<? super String, Composition, EgaError>> compositionInteractorProvider,
      Provider<EgaUploadCompositionWrapperUseCase> uploadCompositionWrapperUseCaseProvider) {
    this.compositionWrapperInteractorProvider = compositionWrapperInteractorProvider;
    this.compositionInteractorProvider = compositionInteractorProvider;
    this.uploadCompositionWrapperUseCaseProvider = uploadCompositionWrapperUseCaseProvider;
  }

  @Override
  public RemoveMedicationPlanUseCase get() {
    // No provider value is kept between calls, so each returned use case gets whatever the
    // providers supply at the moment get runs.
    return newInstance(compositionWrapperInteractorProvider.get(), compositionInteractorProvider.get(), uploadCompositionWrapperUseCaseProvider.get());
  }

  public static RemoveMedicationPlanUseCase_Factory create(
      Provider<Interactor<? super String, CompositionWrapper, EgaError>> compositionWrapperInteractorProvider,
      Provider<Interactor<? super String, Composition, EgaError>> compositionInteractorProvider,
      Provider<EgaUploadCompositionWrapperUseCase> uploadCompositionWrapperUseCaseProvider) {
    return new RemoveMedicationPlanUseCase_Factory(compositionWrapperInteractorProvider, compositionInteractorProvider, uploadCompositionWrapperUseCaseProvider);
  }

  /**
   * Builds the use case from ready instances and bypasses the Dagger providers entirely; the
   * argument order follows the constructor.
   */
  public static RemoveMedicationPlanUseCase newInstance(
      Interactor<? super String, CompositionWrapper, EgaError> compositionWrapperInteractor,
      Interactor<? super String, Composition, EgaError> compositionInteractor,
      EgaUploadCompositionWrapperUseCase uploadCompositionWrapperUseCase) {
    return new RemoveMedicationPlanUseCase(compositionWrapperInteractor, compositionInteractor, uploadCompositionWrapperUseCase);
  }
}
