/*
 * Produces the KVConnectRepository by calling ProviderModule's provideKVConnectRepository with a
 * KVConnectNetworkDatasource taken from a provider. In the component this factory sits between the
 * memoized data source and the consent interactor, and it is itself wrapped in DoubleCheck there.
 */
package com.ibm.ega.android.kvconnect.di;

import com.ibm.ega.android.kvconnect.data.repositories.kvconnect.KVConnectNetworkDatasource;
import com.ibm.ega.android.kvconnect.data.repositories.kvconnect.KVConnectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KvConnectModule_ProviderModule_ProvideKVConnectRepositoryFactory implements Factory<KVConnectRepository> {
  private final KvConnectModule.ProviderModule module;

  private final Provider<KVConnectNetworkDatasource> kvConnectNetworkDatasourceProvider;

  public KvConnectModule_ProviderModule_ProvideKVConnectRepositoryFactory(
      KvConnectModule.ProviderModule module,
      Provider<KVConnectNetworkDatasource> kvConnectNetworkDatasourceProvider) {
    this.module = module;
    this.kvConnectNetworkDatasourceProvider = kvConnectNetworkDatasourceProvider;
  }

  @Override
  public KVConnectRepository get() {
    // Asking for a repository forces the data source provider first. In the component, that can
    // build the whole network chain on the first call.
    return provideKVConnectRepository(module, kvConnectNetworkDatasourceProvider.get());
  }

  public static KvConnectModule_ProviderModule_ProvideKVConnectRepositoryFactory create(
      KvConnectModule.ProviderModule module,
      Provider<KVConnectNetworkDatasource> kvConnectNetworkDatasourceProvider) {
    return new KvConnectModule_ProviderModule_ProvideKVConnectRepositoryFactory(module, kvConnectNetworkDatasourceProvider);
  }

  public static KVConnectRepository provideKVConnectRepository(KvConnectModule.ProviderModule instance,
      KVConnectNetworkDatasource kvConnectNetworkDatasource) {
    // Rejects a null repository from the module method with a NullPointerException, so the consent
    // interactor is always given a real repository.
    return Preconditions.checkNotNullFromProvides(instance.provideKVConnectRepository(kvConnectNetworkDatasource));
  }
}
