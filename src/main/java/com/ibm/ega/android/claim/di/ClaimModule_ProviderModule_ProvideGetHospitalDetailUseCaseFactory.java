/*
 * Assembles the hospital detail use case from an EncounterProvider, an EgaHospitalClaimInteractor
 * and a ProcedureProvider. The three dependencies are held as Providers and resolved only when
 * get() runs, then handed to the module's provide method in a fixed order. The static helper lets
 * callers supply already-resolved instances, and it rejects a null result.
 */
package com.ibm.ega.android.claim.di;

import com.ibm.ega.android.claim.EgaHospitalClaimInteractor;
import com.ibm.ega.android.claim.usecase.EgaGetHospitalDetailUseCase;
import com.ibm.ega.android.procedure.ProcedureProvider;
import com.ibm.ega.encounter.EncounterProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClaimModule_ProviderModule_ProvideGetHospitalDetailUseCaseFactory implements Factory<EgaGetHospitalDetailUseCase> {
  private final ClaimModule.ProviderModule module;

  /**
   * Supplies the EncounterProvider that is passed to the module as its first argument.
   */
  private final Provider<EncounterProvider> providerProvider;

  private final Provider<EgaHospitalClaimInteractor> hospitalClaimInteractorProvider;

  private final Provider<ProcedureProvider> procedureProvider;

  public ClaimModule_ProviderModule_ProvideGetHospitalDetailUseCaseFactory(
      ClaimModule.ProviderModule module, Provider<EncounterProvider> providerProvider,
      Provider<EgaHospitalClaimInteractor> hospitalClaimInteractorProvider,
      Provider<ProcedureProvider> procedureProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
    this.hospitalClaimInteractorProvider = hospitalClaimInteractorProvider;
    this.procedureProvider = procedureProvider;
  }

  @Override
  public EgaGetHospitalDetailUseCase get() {
    // Each get() resolves all three providers in argument order before the module call, so if any
    // of them fails, the module is never reached.
    return provideGetHospitalDetailUseCase(module, providerProvider.get(), hospitalClaimInteractorProvider.get(), procedureProvider.get());
  }

  public static ClaimModule_ProviderModule_ProvideGetHospitalDetailUseCaseFactory create(
      ClaimModule.ProviderModule module, Provider<EncounterProvider> providerProvider,
      Provider<EgaHospitalClaimInteractor> hospitalClaimInteractorProvider,
      Provider<ProcedureProvider> procedureProvider) {
    // Only stores the three Providers; nothing is resolved until get() runs.
    return new ClaimModule_ProviderModule_ProvideGetHospitalDetailUseCaseFactory(module, providerProvider, hospitalClaimInteractorProvider, procedureProvider);
  }

  public static EgaGetHospitalDetailUseCase provideGetHospitalDetailUseCase(
      ClaimModule.ProviderModule instance, EncounterProvider provider,
      EgaHospitalClaimInteractor hospitalClaimInteractor,
      ProcedureProvider procedureProvider) {
    // NullPointerException if the module hands back null.
    return Preconditions.checkNotNullFromProvides(instance.provideGetHospitalDetailUseCase(provider, hospitalClaimInteractor, procedureProvider));
  }
}
