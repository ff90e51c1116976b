/*
 * Supplies a CommunicationProvider by asking the wrapped PractitionerModule.ProviderModule to
 * build one from a PractitionerProvider.Configuration. The configuration comes from its own
 * Provider. create and the constructor only store that Provider and the module. get() resolves the
 * configuration and routes it through the static provideCommunicationProvider, which makes the
 * module call and then the null check.
 */
package com.ibm.ega.android.practitioner.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.practitioner.PractitionerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PractitionerModule_ProviderModule_ProvideCommunicationProviderFactory implements Factory<CommunicationProvider> {
  private final PractitionerModule.ProviderModule module;

  private final Provider<PractitionerProvider.Configuration> configurationProvider;

  public PractitionerModule_ProviderModule_ProvideCommunicationProviderFactory(PractitionerModule.ProviderModule module, Provider<PractitionerProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public CommunicationProvider get() {
    // The configuration is resolved and the module method is invoked again on every call, since
    // this class keeps no earlier result.
    return provideCommunicationProvider(module, configurationProvider.get());
  }

  public static PractitionerModule_ProviderModule_ProvideCommunicationProviderFactory create(PractitionerModule.ProviderModule module, Provider<PractitionerProvider.Configuration> configurationProvider) {
    return new PractitionerModule_ProviderModule_ProvideCommunicationProviderFactory(module, configurationProvider);
  }

  public static CommunicationProvider provideCommunicationProvider(PractitionerModule.ProviderModule instance, PractitionerProvider.Configuration configuration) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so get() never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.provideCommunicationProvider(configuration));
  }
}
