/*
 * Builds an EncounterProvider for Dagger from the module and a ClaimProvider.Configuration. get()
 * pulls the configuration from its provider on every call and passes it to the static helper,
 * which calls the module and fails on null.
 */
package com.ibm.ega.android.claim.di;

import com.ibm.ega.android.claim.ClaimProvider;
import com.ibm.ega.encounter.EncounterProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClaimModule_ProviderModule_ProvideEncounterProviderFactory implements Factory<EncounterProvider> {
  private final ClaimModule.ProviderModule module;

  private final Provider<ClaimProvider.Configuration> configurationProvider;

  public ClaimModule_ProviderModule_ProvideEncounterProviderFactory(ClaimModule.ProviderModule module,
      Provider<ClaimProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public EncounterProvider get() {
    // The configuration is fetched at call time, not at construction, so the module sees whatever
    // the configuration provider yields at that moment.
    return provideEncounterProvider(module, configurationProvider.get());
  }

  public static ClaimModule_ProviderModule_ProvideEncounterProviderFactory create(ClaimModule.ProviderModule module,
      Provider<ClaimProvider.Configuration> configurationProvider) {
    return new ClaimModule_ProviderModule_ProvideEncounterProviderFactory(module, configurationProvider);
  }

  public static EncounterProvider provideEncounterProvider(ClaimModule.ProviderModule instance,
      ClaimProvider.Configuration configuration) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideEncounterProvider(configuration));
  }
}
