/*
 * Builds a LocalUser for Dagger from the CommunicationProvider.Configuration supplied by an
 * injected Provider. get() resolves the configuration and passes it, with the module, to the
 * static provideLocalUser, which calls the module and fails on a null result. No LocalUser is
 * kept, so each get() yields whatever the module returns for the configuration current at that
 * call.
 */
package com.ibm.ega.android.communication.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.LocalUser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommunicationModule_ProviderModule_ProvideLocalUserFactory implements Factory<LocalUser> {
  private final CommunicationModule.ProviderModule module;

  private final Provider<CommunicationProvider.Configuration> configurationProvider;

  public CommunicationModule_ProviderModule_ProvideLocalUserFactory(
      CommunicationModule.ProviderModule module,
      Provider<CommunicationProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public LocalUser get() {
    return provideLocalUser(module, configurationProvider.get());
  }

  public static CommunicationModule_ProviderModule_ProvideLocalUserFactory create(
      CommunicationModule.ProviderModule module,
      Provider<CommunicationProvider.Configuration> configurationProvider) {
    return new CommunicationModule_ProviderModule_ProvideLocalUserFactory(module, configurationProvider);
  }

  public static LocalUser provideLocalUser(CommunicationModule.ProviderModule instance,
      CommunicationProvider.Configuration configuration) {
    // Throws a NullPointerException if the module returns null for this configuration.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalUser(configuration));
  }
}
