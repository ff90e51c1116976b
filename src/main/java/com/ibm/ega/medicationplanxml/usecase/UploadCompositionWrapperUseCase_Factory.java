/*
 * Dagger factory for UploadCompositionWrapperUseCase, whose only dependency is an interactor for
 * CompositionWrapper values. get fetches that interactor from its provider and wraps it through
 * newInstance, so each call yields a new use case even when the provider returns the same
 * interactor.
 */
package com.ibm.ega.medicationplanxml.usecase;

import com.ibm.ega.android.common.EgaError;
import com.ibm.ega.android.common.Interactor;
import com.ibm.ega.android.medication.models.medication.item.CompositionWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadCompositionWrapperUseCase_Factory implements Factory<UploadCompositionWrapperUseCase> {
  /**
   * The ? super String bound lets an interactor typed on String or on any supertype of String be
   * supplied.
   */
  private final Provider<Interactor<? super String, CompositionWrapper, EgaError>> compositionWrapperInteractorProvider;

  public UploadCompositionWrapperUseCase_Factory(
      Provider<Interactor<? super String, CompositionWrapper, EgaError>> compositionWrapperInteractorProvider) {
    this.compositionWrapperInteractorProvider = compositionWrapperInteractorProvider;
  }

  @Override
  public UploadCompositionWrapperUseCase get() {
    return newInstance(compositionWrapperInteractorProvider.get());
  }

  public static UploadCompositionWrapperUseCase_Factory create(
      Provider<Interactor<? super String, CompositionWrapper, EgaError>> compositionWrapperInteractorProvider) {
    return new UploadCompositionWrapperUseCase_Factory(compositionWrapperInteractorProvider);
  }

  public static UploadCompositionWrapperUseCase newInstance(
      Interactor<? super String, CompositionWrapper, EgaError> compositionWrapperInteractor) {
    return new UploadCompositionWrapperUseCase(compositionWrapperInteractor);
  }
}
