/*
 * Supplies a LocalLogger by passing a LoggingProvider.Configuration, resolved per call, to
 * LoggingModule.ProviderModule.provideLocalLogger. Unlike the remote logger factory, it needs no
 * CommunicationProvider.
 */
package com.ibm.ega.immunization.di;

import com.ibm.ega.logging.LocalLogger;
import com.ibm.ega.logging.LoggingProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoggingModule_ProviderModule_ProvideLocalLoggerFactory implements Factory<LocalLogger> {
  private final LoggingModule.ProviderModule module;

  private final Provider<LoggingProvider.Configuration> configurationProvider;

  public LoggingModule_ProviderModule_ProvideLocalLoggerFactory(LoggingModule.ProviderModule module,
      Provider<LoggingProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public LocalLogger get() {
    // Each get() resolves the configuration again and calls the module again, so this class keeps
    // no logger.
    return provideLocalLogger(module, configurationProvider.get());
  }

  public static LoggingModule_ProviderModule_ProvideLocalLoggerFactory create(LoggingModule.ProviderModule module,
      Provider<LoggingProvider.Configuration> configurationProvider) {
    return new LoggingModule_ProviderModule_ProvideLocalLoggerFactory(module, configurationProvider);
  }

  public static LocalLogger provideLocalLogger(LoggingModule.ProviderModule instance,
      LoggingProvider.Configuration configuration) {
    // Throws NullPointerException if the module returns a null logger.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalLogger(configuration));
  }
}
