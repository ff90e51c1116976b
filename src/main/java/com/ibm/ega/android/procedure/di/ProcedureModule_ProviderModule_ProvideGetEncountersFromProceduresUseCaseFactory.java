/*
 * Builds the EgaGetEncountersFromProceduresUseCase by combining an EncounterProvider with a
 * ProcedureInteractor through the module's provideGetEncountersFromProceduresUseCase. get()
 * resolves the EncounterProvider first and the ProcedureInteractor second, which matches the
 * module method's parameter order. The procedure-of-encounter factory takes these two inputs in
 * the reverse order, procedure interactor first.
 */
package com.ibm.ega.android.procedure.di;

import com.ibm.ega.android.procedure.interactor.ProcedureInteractor;
import com.ibm.ega.android.procedure.usecase.encounter.EgaGetEncountersFromProceduresUseCase;
import com.ibm.ega.encounter.EncounterProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProcedureModule_ProviderModule_ProvideGetEncountersFromProceduresUseCaseFactory implements Factory<EgaGetEncountersFromProceduresUseCase> {
  private final ProcedureModule.ProviderModule module;

  /**
   * Holds the same EncounterProvider type that the encounter provider factory in this package
   * returns.
   */
  private final Provider<EncounterProvider> encounterProvider;

  private final Provider<ProcedureInteractor> procedureInteractorProvider;

  public ProcedureModule_ProviderModule_ProvideGetEncountersFromProceduresUseCaseFactory(
      ProcedureModule.ProviderModule module, Provider<EncounterProvider> encounterProvider,
      Provider<ProcedureInteractor> procedureInteractorProvider) {
    this.module = module;
    this.encounterProvider = encounterProvider;
    this.procedureInteractorProvider = procedureInteractorProvider;
  }

  @Override
  public EgaGetEncountersFromProceduresUseCase get() {
    // Both Providers are read on every call, left to right. A failure in the first Provider means
    // the ProcedureInteractor is never requested.
    return provideGetEncountersFromProceduresUseCase(module, encounterProvider.get(), procedureInteractorProvider.get());
  }

  public static ProcedureModule_ProviderModule_ProvideGetEncountersFromProceduresUseCaseFactory create(
      ProcedureModule.ProviderModule module, Provider<EncounterProvider> encounterProvider,
      Provider<ProcedureInteractor> procedureInteractorProvider) {
    return new ProcedureModule_ProviderModule_ProvideGetEncountersFromProceduresUseCaseFactory(module, encounterProvider, procedureInteractorProvider);
  }

  public static EgaGetEncountersFromProceduresUseCase provideGetEncountersFromProceduresUseCase(
      ProcedureModule.ProviderModule module, EncounterProvider encounterProvider,
      ProcedureInteractor procedureInteractor) {
    // checkNotNullFromProvides throws NullPointerException if the module returns a null use case.
    return Preconditions.checkNotNullFromProvides(module.provideGetEncountersFromProceduresUseCase(encounterProvider, procedureInteractor));
  }
}
