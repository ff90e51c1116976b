/*
 * Supplies a ConditionProvider by passing the current PractitionerProvider.Configuration to the
 * ProviderModule's provideConditionProvider. The constructor and create only store the module and
 * the configuration Provider. Each get() then resolves the configuration and calls the static
 * helper, which makes the module call and rejects a null result.
 */
package com.ibm.ega.android.practitioner.di;

import com.ibm.ega.android.practitioner.PractitionerProvider;
import com.ibm.ega.condition.ConditionProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PractitionerModule_ProviderModule_ProvideConditionProviderFactory implements Factory<ConditionProvider> {
  private final PractitionerModule.ProviderModule module;

  private final Provider<PractitionerProvider.Configuration> configurationProvider;

  public PractitionerModule_ProviderModule_ProvideConditionProviderFactory(PractitionerModule.ProviderModule module, Provider<PractitionerProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public ConditionProvider get() {
    // Each call re-reads the configuration and calls the module again, because nothing is cached
    // in this class.
    return provideConditionProvider(module, configurationProvider.get());
  }

  public static PractitionerModule_ProviderModule_ProvideConditionProviderFactory create(PractitionerModule.ProviderModule module, Provider<PractitionerProvider.Configuration> configurationProvider) {
    return new PractitionerModule_ProviderModule_ProvideConditionProviderFactory(module, configurationProvider);
  }

  public static ConditionProvider provideConditionProvider(PractitionerModule.ProviderModule instance, PractitionerProvider.Configuration configuration) {
    // A null from the module method turns into a NullPointerException here rather than reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideConditionProvider(configuration));
  }
}
