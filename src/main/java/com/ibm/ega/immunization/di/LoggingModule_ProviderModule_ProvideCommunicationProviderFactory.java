/*
 * Supplies a CommunicationProvider built by
 * LoggingModule.ProviderModule.provideCommunicationProvider from a LoggingProvider.Configuration.
 * The network connector and remote logger factories here take a Provider<CommunicationProvider> as
 * input. Since this factory is a Provider of that type, it can serve as that input.
 */
package com.ibm.ega.immunization.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.logging.LoggingProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoggingModule_ProviderModule_ProvideCommunicationProviderFactory implements Factory<CommunicationProvider> {
  private final LoggingModule.ProviderModule module;

  private final Provider<LoggingProvider.Configuration> configurationProvider;

  public LoggingModule_ProviderModule_ProvideCommunicationProviderFactory(LoggingModule.ProviderModule module,
      Provider<LoggingProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public CommunicationProvider get() {
    // The configuration is fetched on each call and the module builds the result again, with
    // nothing kept here.
    return provideCommunicationProvider(module, configurationProvider.get());
  }

  public static LoggingModule_ProviderModule_ProvideCommunicationProviderFactory create(
      LoggingModule.ProviderModule module, Provider<LoggingProvider.Configuration> configurationProvider) {
    return new LoggingModule_ProviderModule_ProvideCommunicationProviderFactory(module, configurationProvider);
  }

  public static CommunicationProvider provideCommunicationProvider(LoggingModule.ProviderModule instance,
      LoggingProvider.Configuration configuration) {
    // A null CommunicationProvider from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCommunicationProvider(configuration));
  }
}
