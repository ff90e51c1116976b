/*
 * Creates the MedicalCaseProvider from the DocumentProvider.Configuration. get resolves the
 * configuration and hands it to the static provideMedicalCaseProvider. That method asks the module
 * to build the provider and throws NullPointerException on null. Its output type is the dependency
 * that the medical case interactor factory consumes.
 */
package com.ibm.ega.document.di;

import com.ibm.ega.document.DocumentProvider;
import com.ibm.ega.medicalcase.MedicalCaseProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DocumentModule_ProviderModule_ProvideMedicalCaseProviderFactory implements Factory<MedicalCaseProvider> {
  private final DocumentModule.ProviderModule module;

  /**
   * The configuration is only read when get runs.
   */
  private final Provider<DocumentProvider.Configuration> configurationProvider;

  public DocumentModule_ProviderModule_ProvideMedicalCaseProviderFactory(
      DocumentModule.ProviderModule module,
      Provider<DocumentProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  /**
   * Calls the module anew every time, so reuse of one MedicalCaseProvider depends on the module or
   * on whatever wraps this factory.
   */
  @Override
  public MedicalCaseProvider get() {
    return provideMedicalCaseProvider(module, configurationProvider.get());
  }

  public static DocumentModule_ProviderModule_ProvideMedicalCaseProviderFactory create(
      DocumentModule.ProviderModule module,
      Provider<DocumentProvider.Configuration> configurationProvider) {
    return new DocumentModule_ProviderModule_ProvideMedicalCaseProviderFactory(module, configurationProvider);
  }

  /**
   * Static entry point with the same null check as get.
   */
  public static MedicalCaseProvider provideMedicalCaseProvider(
      DocumentModule.ProviderModule module,
      DocumentProvider.Configuration configuration) {
    return Preconditions.checkNotNullFromProvides(module.provideMedicalCaseProvider(configuration));
  }
}
