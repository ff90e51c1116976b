/*
 * Supplies the configuration URL string by taking a Configuration from its provider and passing it
 * to the module's provideConfigurationUrl method. get() delegates to the static
 * provideConfigurationUrl, so a caller holding a module and a configuration can compute the same
 * value without the factory.
 */
package com.ibm.ega.android.communication.di;

import com.ibm.ega.android.communication.CommunicationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommunicationModule_ProviderModule_ProvideConfigurationUrlFactory implements Factory<String> {
  private final CommunicationModule.ProviderModule module;

  private final Provider<CommunicationProvider.Configuration> configurationProvider;

  public CommunicationModule_ProviderModule_ProvideConfigurationUrlFactory(
      CommunicationModule.ProviderModule module,
      Provider<CommunicationProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public String get() {
    // Each call fetches the configuration again, and this class keeps no URL of its own, so
    // repeated get() calls reach the module again.
    return provideConfigurationUrl(module, configurationProvider.get());
  }

  public static CommunicationModule_ProviderModule_ProvideConfigurationUrlFactory create(
      CommunicationModule.ProviderModule module,
      Provider<CommunicationProvider.Configuration> configurationProvider) {
    return new CommunicationModule_ProviderModule_ProvideConfigurationUrlFactory(module, configurationProvider);
  }

  public static String provideConfigurationUrl(CommunicationModule.ProviderModule module,
      CommunicationProvider.Configuration configuration) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // missing URL fails here rather than where it is used.
    return Preconditions.checkNotNullFromProvides(module.provideConfigurationUrl(configuration));
  }
}
