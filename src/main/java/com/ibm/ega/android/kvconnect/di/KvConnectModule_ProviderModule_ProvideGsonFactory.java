/*
 * Gives Dagger a Gson object by handing the current CommunicationProvider to ProviderModule's
 * provideGson. The communication provider is read from its Provider only when get runs.
 */
package com.ibm.ega.android.kvconnect.di;

import com.google.gson.Gson;
import com.ibm.ega.android.communication.CommunicationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KvConnectModule_ProviderModule_ProvideGsonFactory implements Factory<Gson> {
  private final KvConnectModule.ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  public KvConnectModule_ProviderModule_ProvideGsonFactory(KvConnectModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
  }

  @Override
  public Gson get() {
    // Each call invokes the module method again, so any reuse of the Gson object depends on the
    // module or on a wrapper around this factory.
    return provideGson(module, communicationProvider.get());
  }

  public static KvConnectModule_ProviderModule_ProvideGsonFactory create(
      KvConnectModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    return new KvConnectModule_ProviderModule_ProvideGsonFactory(module, communicationProvider);
  }

  public static Gson provideGson(KvConnectModule.ProviderModule instance,
      CommunicationProvider communicationProvider) {
    // A null result from provideGson fails here with a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideGson(communicationProvider));
  }
}
