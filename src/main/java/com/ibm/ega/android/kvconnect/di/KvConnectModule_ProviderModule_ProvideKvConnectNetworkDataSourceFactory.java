/*
 * Builds the KVConnectNetworkDatasource from four dependencies: the CommunicationProvider, the
 * user profile URL string, a ConsentConverter and an EgaNetworkConnector. Each is held as a
 * Provider and resolved only when get runs, then passed in that order to ProviderModule's
 * provideKvConnectNetworkDataSource. In the component, the URL and the network connector both
 * derive from the same Configuration through the communication provider and the profile URL
 * factory.
 */
package com.ibm.ega.android.kvconnect.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.ConsentConverter;
import com.ibm.ega.android.communication.http.EgaNetworkConnector;
import com.ibm.ega.android.kvconnect.data.repositories.kvconnect.KVConnectNetworkDatasource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KvConnectModule_ProviderModule_ProvideKvConnectNetworkDataSourceFactory implements Factory<KVConnectNetworkDatasource> {
  private final KvConnectModule.ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  /**
   * Typed only as String, so the string binding the component supplies, the profile URL, is the
   * value that arrives here.
   */
  private final Provider<String> userProfileUrlProvider;

  /**
   * In the component this provider is not memoized, so each get on it creates a new
   * ConsentConverter.
   */
  private final Provider<ConsentConverter> converterProvider;

  private final Provider<EgaNetworkConnector> networkConnectorProvider;

  public KvConnectModule_ProviderModule_ProvideKvConnectNetworkDataSourceFactory(
      KvConnectModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider,
      Provider<String> userProfileUrlProvider, Provider<ConsentConverter> converterProvider,
      Provider<EgaNetworkConnector> networkConnectorProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
    this.userProfileUrlProvider = userProfileUrlProvider;
    this.converterProvider = converterProvider;
    this.networkConnectorProvider = networkConnectorProvider;
  }

  @Override
  public KVConnectNetworkDatasource get() {
    // The four providers are read left to right before the module method runs. If any of them
    // throws, no data source is built.
    return provideKvConnectNetworkDataSource(module, communicationProvider.get(), userProfileUrlProvider.get(), converterProvider.get(), networkConnectorProvider.get());
  }

  public static KvConnectModule_ProviderModule_ProvideKvConnectNetworkDataSourceFactory create(
      KvConnectModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider,
      Provider<String> userProfileUrlProvider, Provider<ConsentConverter> converterProvider,
      Provider<EgaNetworkConnector> networkConnectorProvider) {
    return new KvConnectModule_ProviderModule_ProvideKvConnectNetworkDataSourceFactory(module, communicationProvider, userProfileUrlProvider, converterProvider, networkConnectorProvider);
  }

  public static KVConnectNetworkDatasource provideKvConnectNetworkDataSource(
      KvConnectModule.ProviderModule instance, CommunicationProvider communicationProvider,
      String userProfileUrl, ConsentConverter converter, EgaNetworkConnector networkConnector) {
    // A null data source from the module method is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideKvConnectNetworkDataSource(communicationProvider, userProfileUrl, converter, networkConnector));
  }
}
