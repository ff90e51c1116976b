/*
 * Provides GetEncountersFromProceduresUseCase to Dagger by combining an encounter interactor and a
 * procedure interactor, each taken from its own Provider. Both Providers are held from
 * construction and resolved in get(), which creates a new use case per call. create() returns a
 * factory over the Providers, and newInstance() constructs the use case straight from resolved
 * interactors.
 */
package com.ibm.ega.android.procedure.usecase.encounter;

import com.ibm.ega.android.procedure.EgaProcedureInteractor;
import com.ibm.ega.encounter.EgaEncounterInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetEncountersFromProceduresUseCase_Factory
    implements Factory<GetEncountersFromProceduresUseCase> {
  private final Provider<EgaEncounterInteractor> encounterInteractorProvider;

  private final Provider<EgaProcedureInteractor> procedureInteractorProvider;

  public GetEncountersFromProceduresUseCase_Factory(
      Provider<EgaEncounterInteractor> encounterInteractorProvider,
      Provider<EgaProcedureInteractor> procedureInteractorProvider) {
    this.encounterInteractorProvider = encounterInteractorProvider;
    this.procedureInteractorProvider = procedureInteractorProvider;
  }

  @Override
  public GetEncountersFromProceduresUseCase get() {
    // The encounter interactor is resolved before the procedure interactor, matching the
    // constructor's parameter order; because the two are unrelated types, reordering the arguments
    // would not compile.
    return new GetEncountersFromProceduresUseCase(
        encounterInteractorProvider.get(), procedureInteractorProvider.get());
  }

  public static GetEncountersFromProceduresUseCase_Factory create(
      Provider<EgaEncounterInteractor> encounterInteractorProvider,
      Provider<EgaProcedureInteractor> procedureInteractorProvider) {
    return new GetEncountersFromProceduresUseCase_Factory(
        encounterInteractorProvider, procedureInteractorProvider);
  }

  /** Proxies {@link GetEncountersFromProceduresUseCase#GetEncountersFromProceduresUseCase(EgaEncounterInteractor,
   * EgaProcedureInteractor)}. */
  public static GetEncountersFromProceduresUseCase newInstance(
      EgaEncounterInteractor encounterInteractor,
      EgaProcedureInteractor procedureInteractor) {
    return new GetEncountersFromProceduresUseCase(
        encounterInteractor, procedureInteractor);
  }
}
