/*
 * Supplies a String to Dagger by passing a Configuration, taken from the injected provider, to
 * ImmunizationModule.ProviderModule.provideImmunizationUrl. The static helper makes that call and
 * the null check, so get() and direct callers share one path.
 */
package com.ibm.ega.immunization.di;

import com.ibm.ega.immunization.ImmunizationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImmunizationModule_ProviderModule_ProvideImmunizationUrlFactory implements Factory<String> {
  private final ImmunizationModule.ProviderModule module;

  private final Provider<ImmunizationProvider.Configuration> configurationProvider;

  public ImmunizationModule_ProviderModule_ProvideImmunizationUrlFactory(ImmunizationModule.ProviderModule module,
      Provider<ImmunizationProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public String get() {
    // Each call asks configurationProvider for a value and calls the module method again, since
    // this factory caches nothing.
    return provideImmunizationUrl(module, configurationProvider.get());
  }

  public static ImmunizationModule_ProviderModule_ProvideImmunizationUrlFactory create(
      ImmunizationModule.ProviderModule module, Provider<ImmunizationProvider.Configuration> configurationProvider) {
    return new ImmunizationModule_ProviderModule_ProvideImmunizationUrlFactory(module, configurationProvider);
  }

  public static String provideImmunizationUrl(ImmunizationModule.ProviderModule instance,
      ImmunizationProvider.Configuration configuration) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // String from here is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideImmunizationUrl(configuration));
  }
}
