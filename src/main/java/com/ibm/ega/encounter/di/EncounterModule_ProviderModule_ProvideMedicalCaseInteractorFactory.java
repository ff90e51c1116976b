/*
 * Supplies the EgaMedicalCaseInteractor by passing a MedicalCaseProvider to the ProviderModule's
 * provideMedicalCaseInteractor. Because the MedicalCaseProvider comes through an injected
 * Provider, building an interactor also builds or fetches the medical case provider first. The
 * static method adds the null check and can be called directly with an existing provider.
 */
package com.ibm.ega.encounter.di;

import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor;
import com.ibm.ega.medicalcase.MedicalCaseProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EncounterModule_ProviderModule_ProvideMedicalCaseInteractorFactory implements Factory<EgaMedicalCaseInteractor> {
  private final EncounterModule.ProviderModule module;

  private final Provider<MedicalCaseProvider> medicalCaseProvider;

  public EncounterModule_ProviderModule_ProvideMedicalCaseInteractorFactory(
      EncounterModule.ProviderModule module,
      Provider<MedicalCaseProvider> medicalCaseProvider) {
    this.module = module;
    this.medicalCaseProvider = medicalCaseProvider;
  }

  @Override
  public EgaMedicalCaseInteractor get() {
    // The MedicalCaseProvider is resolved before the module is called. If its own construction
    // fails, no interactor is created, and each call repeats both steps.
    return provideMedicalCaseInteractor(module, medicalCaseProvider.get());
  }

  public static EncounterModule_ProviderModule_ProvideMedicalCaseInteractorFactory create(
      EncounterModule.ProviderModule module,
      Provider<MedicalCaseProvider> medicalCaseProvider) {
    return new EncounterModule_ProviderModule_ProvideMedicalCaseInteractorFactory(module, medicalCaseProvider);
  }

  public static EgaMedicalCaseInteractor provideMedicalCaseInteractor(
      EncounterModule.ProviderModule instance, MedicalCaseProvider medicalCaseProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideMedicalCaseInteractor(medicalCaseProvider));
  }
}
