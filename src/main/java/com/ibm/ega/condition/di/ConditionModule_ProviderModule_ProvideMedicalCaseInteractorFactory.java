/*
 * Supplies an EgaMedicalCaseInteractor for Dagger from the stored ProviderModule and a provider of
 * MedicalCaseProvider. get() reads a MedicalCaseProvider and passes it to the static
 * provideMedicalCaseInteractor, which calls the module's method and rejects null with a
 * NullPointerException. The factory holds no result, so each get() asks the module again.
 */
package com.ibm.ega.condition.di;

import com.ibm.ega.condition.di.ConditionModule.ProviderModule;
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor;
import com.ibm.ega.medicalcase.MedicalCaseProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConditionModule_ProviderModule_ProvideMedicalCaseInteractorFactory implements Factory<EgaMedicalCaseInteractor> {
  private final ProviderModule module;

  /**
   * Supplies the MedicalCaseProvider input; its own binding decides whether one instance is
   * shared.
   */
  private final Provider<MedicalCaseProvider> medicalCaseProvider;

  public ConditionModule_ProviderModule_ProvideMedicalCaseInteractorFactory(ProviderModule module,
      Provider<MedicalCaseProvider> medicalCaseProvider) {
    this.module = module;
    this.medicalCaseProvider = medicalCaseProvider;
  }

  @Override
  public EgaMedicalCaseInteractor get() {
    return provideMedicalCaseInteractor(module, medicalCaseProvider.get());
  }

  public static ConditionModule_ProviderModule_ProvideMedicalCaseInteractorFactory create(
      ProviderModule module, Provider<MedicalCaseProvider> medicalCaseProvider) {
    return new ConditionModule_ProviderModule_ProvideMedicalCaseInteractorFactory(module, medicalCaseProvider);
  }

  public static EgaMedicalCaseInteractor provideMedicalCaseInteractor(ProviderModule module,
      MedicalCaseProvider medicalCaseProvider) {
    return Preconditions.checkNotNullFromProvides(module.provideMedicalCaseInteractor(medicalCaseProvider));
  }
}
