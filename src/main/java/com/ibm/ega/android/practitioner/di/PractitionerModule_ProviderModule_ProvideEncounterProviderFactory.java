/*
 * Supplies an EncounterProvider by handing the current PractitionerProvider.Configuration to the
 * ProviderModule's provideEncounterProvider. The constructor and create just keep the module and
 * the configuration Provider. Each get() resolves the configuration and calls the static helper,
 * which makes the module call and null-checks the result.
 */
package com.ibm.ega.android.practitioner.di;

import com.ibm.ega.android.practitioner.PractitionerProvider;
import com.ibm.ega.encounter.EncounterProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PractitionerModule_ProviderModule_ProvideEncounterProviderFactory implements Factory<EncounterProvider> {
  private final PractitionerModule.ProviderModule module;

  private final Provider<PractitionerProvider.Configuration> configurationProvider;

  public PractitionerModule_ProviderModule_ProvideEncounterProviderFactory(PractitionerModule.ProviderModule module, Provider<PractitionerProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public EncounterProvider get() {
    // Nothing is stored between calls, so each get() resolves the configuration again and asks the
    // module for another provider.
    return provideEncounterProvider(module, configurationProvider.get());
  }

  public static PractitionerModule_ProviderModule_ProvideEncounterProviderFactory create(PractitionerModule.ProviderModule module, Provider<PractitionerProvider.Configuration> configurationProvider) {
    return new PractitionerModule_ProviderModule_ProvideEncounterProviderFactory(module, configurationProvider);
  }

  public static EncounterProvider provideEncounterProvider(PractitionerModule.ProviderModule instance, PractitionerProvider.Configuration configuration) {
    // checkNotNullFromProvides throws if the module returns null, so consumers can rely on a
    // non-null EncounterProvider.
    return Preconditions.checkNotNullFromProvides(instance.provideEncounterProvider(configuration));
  }
}
