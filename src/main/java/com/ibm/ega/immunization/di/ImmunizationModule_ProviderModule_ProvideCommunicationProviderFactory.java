/*
 * Produces a CommunicationProvider from an ImmunizationProvider.Configuration by calling the
 * module. This configuration type is distinct from the LoggingProvider.Configuration used by the
 * logging component, so the two graphs build their communication providers independently. Each
 * get() resolves the configuration and calls the module again, with no caching.
 */
package com.ibm.ega.immunization.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.immunization.ImmunizationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImmunizationModule_ProviderModule_ProvideCommunicationProviderFactory implements Factory<CommunicationProvider> {
  private final ImmunizationModule.ProviderModule module;

  private final Provider<ImmunizationProvider.Configuration> configurationProvider;

  public ImmunizationModule_ProviderModule_ProvideCommunicationProviderFactory(
      ImmunizationModule.ProviderModule module, Provider<ImmunizationProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public CommunicationProvider get() {
    // The configuration is resolved on every call. Any sharing of the resulting
    // CommunicationProvider must come from a wrapper such as DoubleCheck around this factory.
    return provideCommunicationProvider(module, configurationProvider.get());
  }

  public static ImmunizationModule_ProviderModule_ProvideCommunicationProviderFactory create(
      ImmunizationModule.ProviderModule module, Provider<ImmunizationProvider.Configuration> configurationProvider) {
    return new ImmunizationModule_ProviderModule_ProvideCommunicationProviderFactory(module, configurationProvider);
  }

  public static CommunicationProvider provideCommunicationProvider(ImmunizationModule.ProviderModule instance,
      ImmunizationProvider.Configuration configuration) {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCommunicationProvider(configuration));
  }
}
