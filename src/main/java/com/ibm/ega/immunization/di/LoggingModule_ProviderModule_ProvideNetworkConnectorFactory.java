/*
 * Supplies an EgaNetworkConnector by passing a CommunicationProvider to
 * LoggingModule.ProviderModule.provideNetworkConnector. It has the same shape as the immunization
 * network connector factory but calls the logging module and uses its own injected
 * CommunicationProvider.
 */
package com.ibm.ega.immunization.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.http.EgaNetworkConnector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoggingModule_ProviderModule_ProvideNetworkConnectorFactory implements Factory<EgaNetworkConnector> {
  private final LoggingModule.ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  public LoggingModule_ProviderModule_ProvideNetworkConnectorFactory(LoggingModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
  }

  @Override
  public EgaNetworkConnector get() {
    // The CommunicationProvider is resolved on every call, and no connector is stored.
    return provideNetworkConnector(module, communicationProvider.get());
  }

  public static LoggingModule_ProviderModule_ProvideNetworkConnectorFactory create(
      LoggingModule.ProviderModule module, Provider<CommunicationProvider> communicationProvider) {
    return new LoggingModule_ProviderModule_ProvideNetworkConnectorFactory(module, communicationProvider);
  }

  public static EgaNetworkConnector provideNetworkConnector(LoggingModule.ProviderModule instance,
      CommunicationProvider communicationProvider) {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkConnector(communicationProvider));
  }
}
