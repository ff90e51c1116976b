/*
 * Produces an EgaMedicalCaseInteractor from a MedicalCaseProvider. get resolves the medical case
 * provider and passes it to the static provideMedicalCaseInteractor. That method lets the module
 * build the interactor and turns a null result into a NullPointerException.
 */
package com.ibm.ega.document.di;

import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor;
import com.ibm.ega.medicalcase.MedicalCaseProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DocumentModule_ProviderModule_ProvideMedicalCaseInteractorFactory implements Factory<EgaMedicalCaseInteractor> {
  private final DocumentModule.ProviderModule module;

  /**
   * Resolved lazily at each get, not when the factory is constructed.
   */
  private final Provider<MedicalCaseProvider> medicalCaseProvider;

  public DocumentModule_ProviderModule_ProvideMedicalCaseInteractorFactory(
      DocumentModule.ProviderModule module,
      Provider<MedicalCaseProvider> medicalCaseProvider) {
    this.module = module;
    this.medicalCaseProvider = medicalCaseProvider;
  }

  /**
   * Each call repeats the lookup and the module call; nothing is cached here.
   */
  @Override
  public EgaMedicalCaseInteractor get() {
    return provideMedicalCaseInteractor(module, medicalCaseProvider.get());
  }

  public static DocumentModule_ProviderModule_ProvideMedicalCaseInteractorFactory create(
      DocumentModule.ProviderModule module,
      Provider<MedicalCaseProvider> medicalCaseProvider) {
    return new DocumentModule_ProviderModule_ProvideMedicalCaseInteractorFactory(module, medicalCaseProvider);
  }

  /**
   * Shared by get and by direct callers that already hold a MedicalCaseProvider.
   */
  public static EgaMedicalCaseInteractor provideMedicalCaseInteractor(
      DocumentModule.ProviderModule module,
      MedicalCaseProvider medicalCaseProvider) {
    return Preconditions.checkNotNullFromProvides(module.provideMedicalCaseInteractor(medicalCaseProvider));
  }
}
