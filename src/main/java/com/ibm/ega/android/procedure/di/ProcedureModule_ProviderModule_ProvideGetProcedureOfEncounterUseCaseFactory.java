/*
 * Builds GetProcedureOfEncounterUseCase from a ProcedureInteractor and an EncounterProvider
 * through the module's provideGetProcedureOfEncounterUseCase. get() resolves the procedure
 * interactor first and the EncounterProvider second, matching the module method's parameter order.
 * It takes the same two input types as the get-encounters-from-procedures factory, but in the
 * reverse order.
 */
package com.ibm.ega.android.procedure.di;

import com.ibm.ega.android.procedure.interactor.ProcedureInteractor;
import com.ibm.ega.android.procedure.usecase.encounter.GetProcedureOfEncounterUseCase;
import com.ibm.ega.encounter.EncounterProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProcedureModule_ProviderModule_ProvideGetProcedureOfEncounterUseCaseFactory implements Factory<GetProcedureOfEncounterUseCase> {
  private final ProcedureModule.ProviderModule module;

  private final Provider<ProcedureInteractor> procedureInteractorProvider;

  /**
   * Holds a Provider of EncounterProvider, the type the encounter provider factory in this package
   * returns, and is passed as the module's encounterProvider argument.
   */
  private final Provider<EncounterProvider> encounterInteractorProvider;

  public ProcedureModule_ProviderModule_ProvideGetProcedureOfEncounterUseCaseFactory(
      ProcedureModule.ProviderModule module, Provider<ProcedureInteractor> procedureInteractorProvider,
      Provider<EncounterProvider> encounterInteractorProvider) {
    this.module = module;
    this.procedureInteractorProvider = procedureInteractorProvider;
    this.encounterInteractorProvider = encounterInteractorProvider;
  }

  @Override
  public GetProcedureOfEncounterUseCase get() {
    // Both Providers are read anew on each get(), left to right, before the module is called.
    return provideGetProcedureOfEncounterUseCase(module, procedureInteractorProvider.get(), encounterInteractorProvider.get());
  }

  public static ProcedureModule_ProviderModule_ProvideGetProcedureOfEncounterUseCaseFactory create(
      ProcedureModule.ProviderModule module, Provider<ProcedureInteractor> procedureInteractorProvider,
      Provider<EncounterProvider> encounterInteractorProvider) {
    return new ProcedureModule_ProviderModule_ProvideGetProcedureOfEncounterUseCaseFactory(module, procedureInteractorProvider, encounterInteractorProvider);
  }

  public static GetProcedureOfEncounterUseCase provideGetProcedureOfEncounterUseCase(
      ProcedureModule.ProviderModule module, ProcedureInteractor procedureInteractor,
      EncounterProvider encounterProvider) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideGetProcedureOfEncounterUseCase(procedureInteractor, encounterProvider));
  }
}
