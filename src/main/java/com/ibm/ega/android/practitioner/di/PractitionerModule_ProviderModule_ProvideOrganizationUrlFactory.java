/*
 * Supplies a String, the organization URL, which the ProviderModule derives from the current
 * PractitionerProvider.Configuration. get() resolves the configuration and passes it to the static
 * helper, which does the module call and the null check. The constructor and create store the
 * module and the configuration Provider.
 */
package com.ibm.ega.android.practitioner.di;

import com.ibm.ega.android.practitioner.PractitionerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PractitionerModule_ProviderModule_ProvideOrganizationUrlFactory implements Factory<String> {
  private final PractitionerModule.ProviderModule module;

  private final Provider<PractitionerProvider.Configuration> configurationProvider;

  public PractitionerModule_ProviderModule_ProvideOrganizationUrlFactory(PractitionerModule.ProviderModule module, Provider<PractitionerProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public String get() {
    // The configuration is resolved on each call, so the returned URL follows whatever
    // configuration that Provider returns at that moment.
    return provideOrganizationUrl(module, configurationProvider.get());
  }

  public static PractitionerModule_ProviderModule_ProvideOrganizationUrlFactory create(PractitionerModule.ProviderModule module, Provider<PractitionerProvider.Configuration> configurationProvider) {
    return new PractitionerModule_ProviderModule_ProvideOrganizationUrlFactory(module, configurationProvider);
  }

  public static String provideOrganizationUrl(PractitionerModule.ProviderModule instance, PractitionerProvider.Configuration configuration) {
    // A null URL from the module fails here with a NullPointerException, though an empty String
    // would still pass.
    return Preconditions.checkNotNullFromProvides(instance.provideOrganizationUrl(configuration));
  }
}
