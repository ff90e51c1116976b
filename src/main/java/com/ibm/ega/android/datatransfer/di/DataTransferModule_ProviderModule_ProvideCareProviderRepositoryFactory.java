/*
 * Supplies a CareProviderRepository from
 * DataTransferModule.ProviderModule.provideCareProviderRepository. The module gets two
 * CareProviderNetworkDataSource instances and a cache of CareProvider values whose key type is
 * String or a supertype of it. The constructor stores providers only; get() resolves them and
 * delegates to the static provide method, which null-checks the module's result.
 */
package com.ibm.ega.android.datatransfer.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.datatransfer.data.repositories.CareProviderNetworkDataSource;
import com.ibm.ega.android.datatransfer.data.repositories.CareProviderRepository;
import com.ibm.ega.android.datatransfer.models.CareProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataTransferModule_ProviderModule_ProvideCareProviderRepositoryFactory implements Factory<CareProviderRepository> {
  private final DataTransferModule.ProviderModule module;

  private final Provider<CareProviderNetworkDataSource> networkProvider;

  /**
   * The wildcard ? super String lets any cache whose key type accepts String be injected here, for
   * example one keyed by Object or CharSequence.
   */
  private final Provider<Cache<? super String, CareProvider>> cacheProvider;

  private final Provider<CareProviderNetworkDataSource> careProviderNetworkDataSourceProvider;

  public DataTransferModule_ProviderModule_ProvideCareProviderRepositoryFactory(
      DataTransferModule.ProviderModule module,
      Provider<CareProviderNetworkDataSource> networkProvider,
      Provider<Cache<? super String, CareProvider>> cacheProvider,
      Provider<CareProviderNetworkDataSource> careProviderNetworkDataSourceProvider) {
    this.module = module;
    this.networkProvider = networkProvider;
    this.cacheProvider = cacheProvider;
    this.careProviderNetworkDataSourceProvider = careProviderNetworkDataSourceProvider;
  }

  @Override
  public CareProviderRepository get() {
    // networkProvider and careProviderNetworkDataSourceProvider are resolved separately, with one
    // get() each, and passed as the first and third module arguments. Whether they yield the same
    // object is up to their bindings.
    return provideCareProviderRepository(module, networkProvider.get(), cacheProvider.get(), careProviderNetworkDataSourceProvider.get());
  }

  public static DataTransferModule_ProviderModule_ProvideCareProviderRepositoryFactory create(
      DataTransferModule.ProviderModule module,
      Provider<CareProviderNetworkDataSource> networkProvider,
      Provider<Cache<? super String, CareProvider>> cacheProvider,
      Provider<CareProviderNetworkDataSource> careProviderNetworkDataSourceProvider) {
    return new DataTransferModule_ProviderModule_ProvideCareProviderRepositoryFactory(module, networkProvider, cacheProvider, careProviderNetworkDataSourceProvider);
  }

  public static CareProviderRepository provideCareProviderRepository(
      DataTransferModule.ProviderModule instance,
      CareProviderNetworkDataSource network,
      Cache<? super String, CareProvider> cache,
      CareProviderNetworkDataSource careProviderNetworkDataSource) {
    // A null repository from the module ends in a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideCareProviderRepository(network, cache, careProviderNetworkDataSource));
  }
}
