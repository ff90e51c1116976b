/*
 * Supplies the consent URL string by reading a Configuration from its provider and asking the
 * module's provideConsentUrl for the address. It has the same shape as the configuration URL
 * factory, and both yield a plain String, so the only difference is which module method they call.
 */
package com.ibm.ega.android.communication.di;

import com.ibm.ega.android.communication.CommunicationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommunicationModule_ProviderModule_ProvideConsentUrlFactory implements Factory<String> {
  private final CommunicationModule.ProviderModule module;

  private final Provider<CommunicationProvider.Configuration> configurationProvider;

  public CommunicationModule_ProviderModule_ProvideConsentUrlFactory(
      CommunicationModule.ProviderModule module,
      Provider<CommunicationProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public String get() {
    // No URL is cached; each get() fetches the configuration and asks the module again.
    return provideConsentUrl(module, configurationProvider.get());
  }

  public static CommunicationModule_ProviderModule_ProvideConsentUrlFactory create(
      CommunicationModule.ProviderModule module,
      Provider<CommunicationProvider.Configuration> configurationProvider) {
    return new CommunicationModule_ProviderModule_ProvideConsentUrlFactory(module, configurationProvider);
  }

  public static String provideConsentUrl(CommunicationModule.ProviderModule module,
      CommunicationProvider.Configuration configuration) {
    // A null URL from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideConsentUrl(configuration));
  }
}
