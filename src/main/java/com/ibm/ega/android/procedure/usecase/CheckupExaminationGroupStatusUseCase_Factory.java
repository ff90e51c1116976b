/*
 * Creates CheckupExaminationGroupStatusUseCase instances from two dependencies resolved at get
 * time: an EgaProcedureInteractor and a CheckupExaminationGroupUseCase. The second is itself a use
 * case of the kind CheckupExaminationGroupUseCase_Factory builds. Both providers are stored by the
 * constructor or create and read only when get runs.
 */
package com.ibm.ega.android.procedure.usecase;

import com.ibm.ega.android.procedure.EgaProcedureInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckupExaminationGroupStatusUseCase_Factory implements Factory<CheckupExaminationGroupStatusUseCase> {
  private final Provider<EgaProcedureInteractor> procedureInteractorProvider;

  /**
   * Provides the group use case that the status use case is built on.
   */
  private final Provider<CheckupExaminationGroupUseCase> checkupExaminationGroupUseCaseProvider;

  public CheckupExaminationGroupStatusUseCase_Factory(
      Provider<EgaProcedureInteractor> procedureInteractorProvider,
      Provider<CheckupExaminationGroupUseCase> checkupExaminationGroupUseCaseProvider) {
    this.procedureInteractorProvider = procedureInteractorProvider;
    this.checkupExaminationGroupUseCaseProvider = checkupExaminationGroupUseCaseProvider;
  }

  @Override
  public CheckupExaminationGroupStatusUseCase get() {
    // Resolves the interactor first, then the group use case, matching the constructor's parameter
    // order; a new use case results from every call.
    return newInstance(procedureInteractorProvider.get(), checkupExaminationGroupUseCaseProvider.get());
  }

  public static CheckupExaminationGroupStatusUseCase_Factory create(
      Provider<EgaProcedureInteractor> procedureInteractorProvider,
      Provider<CheckupExaminationGroupUseCase> checkupExaminationGroupUseCaseProvider) {
    return new CheckupExaminationGroupStatusUseCase_Factory(procedureInteractorProvider, checkupExaminationGroupUseCaseProvider);
  }

  public static CheckupExaminationGroupStatusUseCase newInstance(
      EgaProcedureInteractor procedureInteractor,
      CheckupExaminationGroupUseCase checkupExaminationGroupUseCase) {
    // Builds from already resolved dependencies without touching either provider.
    return new CheckupExaminationGroupStatusUseCase(procedureInteractor, checkupExaminationGroupUseCase);
  }
}
