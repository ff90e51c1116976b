/*
 * Supplies a MedicalCaseProvider that the ProviderModule builds from an
 * EncounterProvider.Configuration. create() and the constructor only store references. get()
 * resolves the configuration from its Provider and calls the static provideMedicalCaseProvider,
 * which delegates to the module and throws on a null result.
 */
package com.ibm.ega.encounter.di;

import com.ibm.ega.encounter.EncounterProvider;
import com.ibm.ega.medicalcase.MedicalCaseProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EncounterModule_ProviderModule_ProvideMedicalCaseProviderFactory implements Factory<MedicalCaseProvider> {
  private final EncounterModule.ProviderModule module;

  private final Provider<EncounterProvider.Configuration> configurationProvider;

  public EncounterModule_ProviderModule_ProvideMedicalCaseProviderFactory(
      EncounterModule.ProviderModule module,
      Provider<EncounterProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public MedicalCaseProvider get() {
    // Each call asks the module again with a freshly resolved configuration. Repeated injection
    // leads to repeated module calls unless the binding is scoped elsewhere.
    return provideMedicalCaseProvider(module, configurationProvider.get());
  }

  public static EncounterModule_ProviderModule_ProvideMedicalCaseProviderFactory create(
      EncounterModule.ProviderModule module,
      Provider<EncounterProvider.Configuration> configurationProvider) {
    return new EncounterModule_ProviderModule_ProvideMedicalCaseProviderFactory(module, configurationProvider);
  }

  public static MedicalCaseProvider provideMedicalCaseProvider(
      EncounterModule.ProviderModule instance, EncounterProvider.Configuration configuration) {
    return Preconditions.checkNotNullFromProvides(instance.provideMedicalCaseProvider(configuration));
  }
}
