/*
 * Supplies MedicalIdRepository objects for dependency injection by combining a network data source
 * and a cache, each taken from its own provider when get runs.
 */
package com.ibm.ega.medicalid.data.repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MedicalIdRepository_Factory implements Factory<MedicalIdRepository> {
  private final Provider<MedicalIdNetworkDataSource> networkProvider;

  private final Provider<MedicalIdCache> cacheProvider;

  public MedicalIdRepository_Factory(Provider<MedicalIdNetworkDataSource> networkProvider,
      Provider<MedicalIdCache> cacheProvider) {
    this.networkProvider = networkProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public MedicalIdRepository get() {
    // Both providers are read on every call and a new repository is built each time; in the
    // component the two providers are DoubleCheck-wrapped, so all repositories share one data
    // source and one cache.
    return newInstance(networkProvider.get(), cacheProvider.get());
  }

  public static MedicalIdRepository_Factory create(
      Provider<MedicalIdNetworkDataSource> networkProvider, Provider<MedicalIdCache> cacheProvider) {
    return new MedicalIdRepository_Factory(networkProvider, cacheProvider);
  }

  public static MedicalIdRepository newInstance(MedicalIdNetworkDataSource network,
      MedicalIdCache cache) {
    return new MedicalIdRepository(network, cache);
  }
}
