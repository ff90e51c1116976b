/*
 * Supplies a String for Dagger, returned by the module's provideEncounterUrl. get() reads a
 * Configuration from its provider and passes it, with the stored ProviderModule, to the static
 * provideEncounterUrl, which calls the module and checks the result.
 */
package com.ibm.ega.condition.di;

import com.ibm.ega.condition.ConditionProvider.Configuration;
import com.ibm.ega.condition.di.ConditionModule.ProviderModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConditionModule_ProviderModule_ProvideEncounterUrlFactory implements Factory<String> {
  private final ProviderModule module;

  private final Provider<Configuration> configurationProvider;

  public ConditionModule_ProviderModule_ProvideEncounterUrlFactory(ProviderModule module,
      Provider<Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public String get() {
    return provideEncounterUrl(module, configurationProvider.get());
  }

  public static ConditionModule_ProviderModule_ProvideEncounterUrlFactory create(
      ProviderModule module, Provider<Configuration> configurationProvider) {
    return new ConditionModule_ProviderModule_ProvideEncounterUrlFactory(module, configurationProvider);
  }

  public static String provideEncounterUrl(ProviderModule module, Configuration configuration) {
    // Only null is rejected, with a NullPointerException; any other string is returned as is.
    return Preconditions.checkNotNullFromProvides(module.provideEncounterUrl(configuration));
  }
}
