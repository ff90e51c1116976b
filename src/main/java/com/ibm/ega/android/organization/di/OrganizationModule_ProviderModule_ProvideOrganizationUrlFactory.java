/*
 * Supplies the organization URL as a String by passing the Configuration from its Provider into
 * the held module's provideOrganizationUrl method. Each get resolves the configuration again,
 * calls the module and null-checks the result.
 */
package com.ibm.ega.android.organization.di;

import com.ibm.ega.android.organization.OrganizationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The binding type is a bare String, so this factory produces whatever String the module method
 * derives from the configuration.
 */
public final class OrganizationModule_ProviderModule_ProvideOrganizationUrlFactory implements Factory<String> {
  private final OrganizationModule.ProviderModule module;

  private final Provider<OrganizationProvider.Configuration> configurationProvider;

  public OrganizationModule_ProviderModule_ProvideOrganizationUrlFactory(
      OrganizationModule.ProviderModule module,
      Provider<OrganizationProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public String get() {
    return provideOrganizationUrl(module, configurationProvider.get());
  }

  public static OrganizationModule_ProviderModule_ProvideOrganizationUrlFactory create(
      OrganizationModule.ProviderModule module,
      Provider<OrganizationProvider.Configuration> configurationProvider) {
    return new OrganizationModule_ProviderModule_ProvideOrganizationUrlFactory(module, configurationProvider);
  }

  public static String provideOrganizationUrl(OrganizationModule.ProviderModule instance,
      OrganizationProvider.Configuration configuration) {
    // A null URL from the module raises a NullPointerException here, so the network data source
    // never receives a null URL through this binding.
    return Preconditions.checkNotNullFromProvides(instance.provideOrganizationUrl(configuration));
  }
}
