/*
 * Creates CheckupExaminationsByActivityDefinitionUseCase instances by taking an
 * EgaProcedureInteractor from its provider on each get call and passing it to the use case
 * constructor.
 */
package com.ibm.ega.android.procedure.usecase;

import com.ibm.ega.android.procedure.EgaProcedureInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckupExaminationsByActivityDefinitionUseCase_Factory implements Factory<CheckupExaminationsByActivityDefinitionUseCase> {
  private final Provider<EgaProcedureInteractor> procedureInteractorProvider;

  public CheckupExaminationsByActivityDefinitionUseCase_Factory(
      Provider<EgaProcedureInteractor> procedureInteractorProvider) {
    this.procedureInteractorProvider = procedureInteractorProvider;
  }

  @Override
  public CheckupExaminationsByActivityDefinitionUseCase get() {
    // Every call resolves the interactor again and constructs a new use case, keeping nothing
    // between calls.
    return newInstance(procedureInteractorProvider.get());
  }

  public static CheckupExaminationsByActivityDefinitionUseCase_Factory create(
      Provider<EgaProcedureInteractor> procedureInteractorProvider) {
    return new CheckupExaminationsByActivityDefinitionUseCase_Factory(procedureInteractorProvider);
  }

  public static CheckupExaminationsByActivityDefinitionUseCase newInstance(
      EgaProcedureInteractor procedureInteractor) {
    // Builds from an interactor the caller already holds, without going through the provider.
    return new CheckupExaminationsByActivityDefinitionUseCase(procedureInteractor);
  }
}
