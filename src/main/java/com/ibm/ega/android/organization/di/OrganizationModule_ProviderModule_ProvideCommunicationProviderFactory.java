/*
 * Supplies a CommunicationProvider by passing the OrganizationProvider.Configuration from a
 * Provider into the held module's provideCommunicationProvider method. create stores the module
 * and the Provider, and each get resolves the configuration again before calling the module and
 * null-checking the result.
 */
package com.ibm.ega.android.organization.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.organization.OrganizationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrganizationModule_ProviderModule_ProvideCommunicationProviderFactory implements Factory<CommunicationProvider> {
  private final OrganizationModule.ProviderModule module;

  /**
   * The configuration comes from its own binding and is re-resolved on every get, so the module
   * always receives whatever the graph currently supplies for it.
   */
  private final Provider<OrganizationProvider.Configuration> configurationProvider;

  public OrganizationModule_ProviderModule_ProvideCommunicationProviderFactory(
      OrganizationModule.ProviderModule module,
      Provider<OrganizationProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public CommunicationProvider get() {
    return provideCommunicationProvider(module, configurationProvider.get());
  }

  public static OrganizationModule_ProviderModule_ProvideCommunicationProviderFactory create(
      OrganizationModule.ProviderModule module,
      Provider<OrganizationProvider.Configuration> configurationProvider) {
    return new OrganizationModule_ProviderModule_ProvideCommunicationProviderFactory(module, configurationProvider);
  }

  public static CommunicationProvider provideCommunicationProvider(OrganizationModule.ProviderModule instance,
      OrganizationProvider.Configuration configuration) {
    // A null return from the module method triggers a NullPointerException here, so a missing
    // CommunicationProvider surfaces as soon as something tries to inject it.
    return Preconditions.checkNotNullFromProvides(instance.provideCommunicationProvider(configuration));
  }
}
