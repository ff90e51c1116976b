/*
 * Provides an EgaNetworkConnector by passing the current CommunicationProvider to ProviderModule's
 * provideNetworkConnector. The component wraps it in DoubleCheck, so one connector is shared by
 * everything in that component.
 */
package com.ibm.ega.android.kvconnect.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.http.EgaNetworkConnector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KvConnectModule_ProviderModule_ProvideNetworkConnectorFactory implements Factory<EgaNetworkConnector> {
  private final KvConnectModule.ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  public KvConnectModule_ProviderModule_ProvideNetworkConnectorFactory(
      KvConnectModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
  }

  @Override
  public EgaNetworkConnector get() {
    // The communication provider is resolved at each get. In the component, that means one
    // CommunicationProvider backs both the connector and the data source.
    return provideNetworkConnector(module, communicationProvider.get());
  }

  public static KvConnectModule_ProviderModule_ProvideNetworkConnectorFactory create(
      KvConnectModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    return new KvConnectModule_ProviderModule_ProvideNetworkConnectorFactory(module, communicationProvider);
  }

  public static EgaNetworkConnector provideNetworkConnector(KvConnectModule.ProviderModule instance,
      CommunicationProvider communicationProvider) {
    // Turns a null connector from the module method into a NullPointerException, so no null
    // reaches the data source.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkConnector(communicationProvider));
  }
}
