/*
 * Supplies an EgaNetworkConnector for the immunization graph by passing a CommunicationProvider,
 * taken from the injected provider, to ImmunizationModule.ProviderModule.provideNetworkConnector.
 * The static method can be called directly with an already resolved argument, which skips the
 * Provider lookup.
 */
package com.ibm.ega.immunization.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.http.EgaNetworkConnector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImmunizationModule_ProviderModule_ProvideNetworkConnectorFactory implements Factory<EgaNetworkConnector> {
  private final ImmunizationModule.ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  public ImmunizationModule_ProviderModule_ProvideNetworkConnectorFactory(ImmunizationModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
  }

  @Override
  public EgaNetworkConnector get() {
    // No instance is held here: every get() resolves the CommunicationProvider and asks the module
    // again.
    return provideNetworkConnector(module, communicationProvider.get());
  }

  public static ImmunizationModule_ProviderModule_ProvideNetworkConnectorFactory create(
      ImmunizationModule.ProviderModule module, Provider<CommunicationProvider> communicationProvider) {
    return new ImmunizationModule_ProviderModule_ProvideNetworkConnectorFactory(module, communicationProvider);
  }

  public static EgaNetworkConnector provideNetworkConnector(ImmunizationModule.ProviderModule instance,
      CommunicationProvider communicationProvider) {
    // A null connector from the module throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkConnector(communicationProvider));
  }
}
