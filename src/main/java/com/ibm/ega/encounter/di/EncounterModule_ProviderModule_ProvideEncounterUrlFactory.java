/*
 * Supplies the encounter endpoint URL as a String, produced by the ProviderModule's
 * provideEncounterUrl from the current EncounterProvider.Configuration. get() looks up the
 * configuration through its Provider each time. It then goes through the static
 * provideEncounterUrl, which also serves callers that already hold a module and a configuration.
 */
package com.ibm.ega.encounter.di;

import com.ibm.ega.encounter.EncounterProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EncounterModule_ProviderModule_ProvideEncounterUrlFactory implements Factory<String> {
  private final EncounterModule.ProviderModule module;

  private final Provider<EncounterProvider.Configuration> configurationProvider;

  public EncounterModule_ProviderModule_ProvideEncounterUrlFactory(
      EncounterModule.ProviderModule module,
      Provider<EncounterProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public String get() {
    return provideEncounterUrl(module, configurationProvider.get());
  }

  public static EncounterModule_ProviderModule_ProvideEncounterUrlFactory create(
      EncounterModule.ProviderModule module,
      Provider<EncounterProvider.Configuration> configurationProvider) {
    return new EncounterModule_ProviderModule_ProvideEncounterUrlFactory(module, configurationProvider);
  }

  public static String provideEncounterUrl(EncounterModule.ProviderModule instance,
      EncounterProvider.Configuration configuration) {
    // A null URL becomes a NullPointerException here. An empty string is not checked and passes
    // through unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideEncounterUrl(configuration));
  }
}
