/*
 * Supplies ImmunizationRepository instances to Dagger from a Provider of
 * ImmunizationNetworkDataSource and a Provider of a Cache holding Immunization values. Unlike the
 * other repository factories in this package tree, the network source comes first and the cache
 * second, in the fields, in create and in the constructor call. get resolves both providers on
 * every call and returns a newly constructed repository.
 */
package com.ibm.ega.immunization.data.repositories.immunization;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.immunization.models.immunization.Immunization;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A provider-instance of {@link ImmunizationRepository} with the following dependencies :
 *
 * <ul>
 *   <li>{@link ImmunizationNetworkDataSource}
 *   <li>{@link Cache&lt;? super String,Immunization&gt;}
 * </ul>
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ImmunizationRepository_Factory implements Factory<ImmunizationRepository> {
  private final Provider<ImmunizationNetworkDataSource> networkProvider;

  // The key type may be String or any supertype of it, and the values must be Immunization.
  private final Provider<Cache<? super String, Immunization>> cacheProvider;

  public ImmunizationRepository_Factory(Provider<ImmunizationNetworkDataSource> networkProvider,
      Provider<Cache<? super String, Immunization>> cacheProvider) {
    this.networkProvider = networkProvider;
    this.cacheProvider = cacheProvider;
  }

  // The network provider is resolved before the cache provider, because Java evaluates the
  // arguments left to right.
  @Override
  public ImmunizationRepository get() {
    return newInstance(networkProvider.get(), cacheProvider.get());
  }

  public static ImmunizationRepository_Factory create(
      Provider<ImmunizationNetworkDataSource> networkProvider,
      Provider<Cache<? super String, Immunization>> cacheProvider) {
    return new ImmunizationRepository_Factory(networkProvider, cacheProvider);
  }

  public static ImmunizationRepository newInstance(ImmunizationNetworkDataSource network,
      Cache<? super String, Immunization> cache) {
    return new ImmunizationRepository(network, cache);
  }
}
