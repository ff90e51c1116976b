/*
 * Supplies an ImmunizationProvider by handing the current PractitionerProvider.Configuration to
 * the ProviderModule's provideImmunizationProvider. The constructor and create just keep the
 * module and the configuration Provider. Each get() resolves the configuration and calls the
 * static helper, which does the module call and refuses a null result.
 */
package com.ibm.ega.android.practitioner.di;

import com.ibm.ega.android.practitioner.PractitionerProvider;
import com.ibm.ega.immunization.ImmunizationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PractitionerModule_ProviderModule_ProvideImmunizationProviderFactory implements Factory<ImmunizationProvider> {
  private final PractitionerModule.ProviderModule module;

  private final Provider<PractitionerProvider.Configuration> configurationProvider;

  public PractitionerModule_ProviderModule_ProvideImmunizationProviderFactory(PractitionerModule.ProviderModule module, Provider<PractitionerProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public ImmunizationProvider get() {
    // The configuration is read afresh and the module is invoked again on every call, with no
    // caching in between.
    return provideImmunizationProvider(module, configurationProvider.get());
  }

  public static PractitionerModule_ProviderModule_ProvideImmunizationProviderFactory create(PractitionerModule.ProviderModule module, Provider<PractitionerProvider.Configuration> configurationProvider) {
    return new PractitionerModule_ProviderModule_ProvideImmunizationProviderFactory(module, configurationProvider);
  }

  public static ImmunizationProvider provideImmunizationProvider(PractitionerModule.ProviderModule instance, PractitionerProvider.Configuration configuration) {
    // checkNotNullFromProvides throws a NullPointerException if the module yields null, so get()
    // never returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideImmunizationProvider(configuration));
  }
}
