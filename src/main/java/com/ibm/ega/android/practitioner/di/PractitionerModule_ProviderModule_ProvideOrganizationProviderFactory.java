/*
 * Supplies an OrganizationProvider by handing the current PractitionerProvider.Configuration to
 * the ProviderModule's provideOrganizationProvider. The constructor and create only store the
 * module and the configuration Provider. Each get() resolves the configuration and calls the
 * static helper, which makes the module call and null-checks the result.
 */
package com.ibm.ega.android.practitioner.di;

import com.ibm.ega.android.organization.OrganizationProvider;
import com.ibm.ega.android.practitioner.PractitionerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PractitionerModule_ProviderModule_ProvideOrganizationProviderFactory implements Factory<OrganizationProvider> {
  private final PractitionerModule.ProviderModule module;

  private final Provider<PractitionerProvider.Configuration> configurationProvider;

  public PractitionerModule_ProviderModule_ProvideOrganizationProviderFactory(PractitionerModule.ProviderModule module, Provider<PractitionerProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public OrganizationProvider get() {
    // No instance is kept, so each call re-resolves the configuration and asks the module again.
    return provideOrganizationProvider(module, configurationProvider.get());
  }

  public static PractitionerModule_ProviderModule_ProvideOrganizationProviderFactory create(PractitionerModule.ProviderModule module, Provider<PractitionerProvider.Configuration> configurationProvider) {
    return new PractitionerModule_ProviderModule_ProvideOrganizationProviderFactory(module, configurationProvider);
  }

  public static OrganizationProvider provideOrganizationProvider(PractitionerModule.ProviderModule instance, PractitionerProvider.Configuration configuration) {
    // checkNotNullFromProvides throws a NullPointerException on a null result, so consumers always
    // receive an OrganizationProvider.
    return Preconditions.checkNotNullFromProvides(instance.provideOrganizationProvider(configuration));
  }
}
