/*
 * Supplies a RemoteLogger that LoggingModule.ProviderModule.provideRemoteLogger builds from two
 * inputs: a LoggingProvider.Configuration and a CommunicationProvider, each taken from its own
 * injected provider. get() resolves both and passes them through the static helper, which calls
 * the module and rejects a null result.
 */
package com.ibm.ega.immunization.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.logging.LoggingProvider;
import com.ibm.ega.logging.RemoteLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoggingModule_ProviderModule_ProvideRemoteLoggerFactory implements Factory<RemoteLogger> {
  private final LoggingModule.ProviderModule module;

  private final Provider<LoggingProvider.Configuration> configurationProvider;

  /**
   * Resolved on every get() call, after the configuration.
   */
  private final Provider<CommunicationProvider> communicationProvider;

  public LoggingModule_ProviderModule_ProvideRemoteLoggerFactory(LoggingModule.ProviderModule module,
      Provider<LoggingProvider.Configuration> configurationProvider,
      Provider<CommunicationProvider> communicationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
    this.communicationProvider = communicationProvider;
  }

  @Override
  public RemoteLogger get() {
    // Java evaluates arguments left to right, so the configuration is resolved before the
    // CommunicationProvider. If the first lookup throws, the second is never requested.
    return provideRemoteLogger(module, configurationProvider.get(), communicationProvider.get());
  }

  public static LoggingModule_ProviderModule_ProvideRemoteLoggerFactory create(
      LoggingModule.ProviderModule module, Provider<LoggingProvider.Configuration> configurationProvider,
      Provider<CommunicationProvider> communicationProvider) {
    return new LoggingModule_ProviderModule_ProvideRemoteLoggerFactory(module, configurationProvider, communicationProvider);
  }

  public static RemoteLogger provideRemoteLogger(LoggingModule.ProviderModule instance,
      LoggingProvider.Configuration configuration, CommunicationProvider communicationProvider) {
    // A null RemoteLogger from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteLogger(configuration, communicationProvider));
  }
}
