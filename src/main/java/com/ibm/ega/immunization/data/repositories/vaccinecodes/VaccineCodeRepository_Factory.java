/*
 * Supplies VaccineCodeRepository instances to Dagger from a Provider of a Cache holding
 * VaccineCodePlain values and a Provider of VaccineCodeNetworkDataSource. create and the
 * constructor only store the providers. get resolves the cache before the network source, because
 * arguments are evaluated left to right, and newInstance constructs the repository from them.
 */
package com.ibm.ega.immunization.data.repositories.vaccinecodes;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.immunization.models.vaccine.VaccineCodePlain;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A provider-instance of {@link VaccineCodeRepository} with the following dependencies :
 *
 * <ul>
 *   <li>{@link Cache&lt;? super String,VaccineCodePlain&gt;}
 *   <li>{@link VaccineCodeNetworkDataSource}
 * </ul>
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class VaccineCodeRepository_Factory implements Factory<VaccineCodeRepository> {
  // The key type may be String or any supertype, and the values must be VaccineCodePlain.
  private final Provider<Cache<? super String, VaccineCodePlain>> cacheProvider;

  private final Provider<VaccineCodeNetworkDataSource> networkProvider;

  public VaccineCodeRepository_Factory(Provider<Cache<? super String, VaccineCodePlain>> cacheProvider,
      Provider<VaccineCodeNetworkDataSource> networkProvider) {
    this.cacheProvider = cacheProvider;
    this.networkProvider = networkProvider;
  }

  // Every call returns a distinct repository. Whether the cache and network source are shared
  // between repositories is decided by their providers.
  @Override
  public VaccineCodeRepository get() {
    return newInstance(cacheProvider.get(), networkProvider.get());
  }

  public static VaccineCodeRepository_Factory create(
      Provider<Cache<? super String, VaccineCodePlain>> cacheProvider,
      Provider<VaccineCodeNetworkDataSource> networkProvider) {
    return new VaccineCodeRepository_Factory(cacheProvider, networkProvider);
  }

  public static VaccineCodeRepository newInstance(Cache<? super String, VaccineCodePlain> cache,
      VaccineCodeNetworkDataSource network) {
    return new VaccineCodeRepository(cache, network);
  }
}
