/*
 * Derives the medical-case URL string from the configuration. get() reads the configuration
 * provider and calls the module's provideMedicalCaseUrl through the static helper, which throws if
 * the module returns null. The URL is computed again on every get(), so a stable value depends on
 * a caching wrapper.
 */
package com.ibm.ega.medicalcase.di;

import com.ibm.ega.medicalcase.MedicalCaseProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedicalCaseModule_ProviderModule_ProvideMedicalCaseUrlFactory
    implements Factory<String> {
  private final MedicalCaseModule.ProviderModule module;

  private final Provider<MedicalCaseProvider.Configuration> configurationProvider;

  public MedicalCaseModule_ProviderModule_ProvideMedicalCaseUrlFactory(
      MedicalCaseModule.ProviderModule module,
      Provider<MedicalCaseProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public String get() {
    return provideMedicalCaseUrl(module, configurationProvider.get());
  }

  public static MedicalCaseModule_ProviderModule_ProvideMedicalCaseUrlFactory create(
      MedicalCaseModule.ProviderModule module,
      Provider<MedicalCaseProvider.Configuration> configurationProvider) {
    return new MedicalCaseModule_ProviderModule_ProvideMedicalCaseUrlFactory(
        module, configurationProvider);
  }

  public static String provideMedicalCaseUrl(
      MedicalCaseModule.ProviderModule instance, MedicalCaseProvider.Configuration configuration) {
    // A null URL is rejected here, so consumers such as the network data source never receive one.
    return Preconditions.checkNotNullFromProvides(instance.provideMedicalCaseUrl(configuration));
  }
}
