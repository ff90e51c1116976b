/*
 * Dagger factory that builds MigrateToCompositionWrapperUseCase from a Composition interactor
 * provider and an EgaUploadCompositionWrapperUseCase provider. get resolves both providers and
 * passes them to newInstance, constructing a new use case on each call. create and the constructor
 * store the providers without calling them, so a failing provider only shows up when get runs.
 */
package com.ibm.ega.medicationplanxml.usecase;

import com.ibm.ega.android.common.EgaError;
import com.ibm.ega.android.common.Interactor;
import com.ibm.ega.android.medication.models.medication.item.Composition;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MigrateToCompositionWrapperUseCase_Factory implements Factory<MigrateToCompositionWrapperUseCase> {
  private final Provider<Interactor<? super String, Composition, EgaError>> compositionInteractorProvider;

  /**
   * Depends on the EgaUploadCompositionWrapperUseCase type rather than on
   * UploadCompositionWrapperUseCase directly, so the object supplied here is whatever the binding
   * for that type provides.
   */
  private final Provider<EgaUploadCompositionWrapperUseCase> uploadCompositionWrapperUseCaseProvider;

  public MigrateToCompositionWrapperUseCase_Factory(
      Provider<Interactor<? super String, Composition, EgaError>> compositionInteractorProvider,
      Provider<EgaUploadCompositionWrapperUseCase> uploadCompositionWrapperUseCaseProvider) {
    this.compositionInteractorProvider = compositionInteractorProvider;
    this.uploadCompositionWrapperUseCaseProvider = uploadCompositionWrapperUseCaseProvider;
  }

  @Override
  public MigrateToCompositionWrapperUseCase get() {
    return newInstance(compositionInteractorProvider.get(), uploadCompositionWrapperUseCaseProvider.get());
  }

  public static MigrateToCompositionWrapperUseCase_Factory create(
      Provider<Interactor<? super String, Composition, EgaError>> compositionInteractorProvider,
      Provider<EgaUploadCompositionWrapperUseCase> uploadCompositionWrapperUseCaseProvider) {
    return new MigrateToCompositionWrapperUseCase_Factory(compositionInteractorProvider, uploadCompositionWrapperUseCaseProvider);
  }

  /**
   * Passes the arguments straight to the constructor in this order, without touching any provider.
   */
  public static MigrateToCompositionWrapperUseCase newInstance(
      Interactor<? super String, Composition, EgaError> compositionInteractor,
      EgaUploadCompositionWrapperUseCase uploadCompositionWrapperUseCase) {
    return new MigrateToCompositionWrapperUseCase(compositionInteractor, uploadCompositionWrapperUseCase);
  }
}
