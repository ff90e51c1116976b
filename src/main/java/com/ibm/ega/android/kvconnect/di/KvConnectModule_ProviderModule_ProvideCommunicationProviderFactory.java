/*
 * Obtains a CommunicationProvider for the component by passing the Configuration from its provider
 * to ProviderModule's provideCommunicationProvider. get reads the configuration fresh on each
 * call. The static provideCommunicationProvider lets the same module call be made without a
 * factory object.
 */
package com.ibm.ega.android.kvconnect.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.kvconnect.KvConnectProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KvConnectModule_ProviderModule_ProvideCommunicationProviderFactory implements Factory<CommunicationProvider> {
  private final KvConnectModule.ProviderModule module;

  private final Provider<KvConnectProvider.Configuration> configurationProvider;

  public KvConnectModule_ProviderModule_ProvideCommunicationProviderFactory(
      KvConnectModule.ProviderModule module, Provider<KvConnectProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public CommunicationProvider get() {
    // The configuration provider is read on every call. In the component it is an instance
    // factory, so the same Configuration is always passed.
    return provideCommunicationProvider(module, configurationProvider.get());
  }

  public static KvConnectModule_ProviderModule_ProvideCommunicationProviderFactory create(
      KvConnectModule.ProviderModule module, Provider<KvConnectProvider.Configuration> configurationProvider) {
    return new KvConnectModule_ProviderModule_ProvideCommunicationProviderFactory(module, configurationProvider);
  }

  public static CommunicationProvider provideCommunicationProvider(
      KvConnectModule.ProviderModule instance, KvConnectProvider.Configuration configuration) {
    // A null returned by the module method is turned into a NullPointerException here, so callers
    // never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideCommunicationProvider(configuration));
  }
}
