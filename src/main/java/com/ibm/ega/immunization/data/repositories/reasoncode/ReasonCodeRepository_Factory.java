/*
 * Supplies ReasonCodeRepository instances to Dagger, combining a Cache of ReasonCodePlain values
 * with a ReasonCodeNetworkDataSource. The two providers are stored at construction. Each get
 * resolves the cache and then the network source and passes both to newInstance, which calls the
 * repository constructor. newInstance also accepts ready-made instances directly.
 */
package com.ibm.ega.immunization.data.repositories.reasoncode;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.immunization.models.reasoncode.ReasonCodePlain;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A provider-instance of {@link ReasonCodeRepository} with the following dependencies :
 *
 * <ul>
 *   <li>{@link Cache&lt;? super String,ReasonCodePlain&gt;}
 *   <li>{@link ReasonCodeNetworkDataSource}
 * </ul>
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ReasonCodeRepository_Factory implements Factory<ReasonCodeRepository> {
  // The wildcard key type lets a cache keyed by String or a wider type be injected.
  private final Provider<Cache<? super String, ReasonCodePlain>> cacheProvider;

  private final Provider<ReasonCodeNetworkDataSource> networkProvider;

  public ReasonCodeRepository_Factory(
      Provider<Cache<? super String, ReasonCodePlain>> cacheProvider,
      Provider<ReasonCodeNetworkDataSource> networkProvider) {
    this.cacheProvider = cacheProvider;
    this.networkProvider = networkProvider;
  }

  // Nothing is cached here, so each call builds a separate ReasonCodeRepository.
  @Override
  public ReasonCodeRepository get() {
    return newInstance(cacheProvider.get(), networkProvider.get());
  }

  public static ReasonCodeRepository_Factory create(
      Provider<Cache<? super String, ReasonCodePlain>> cacheProvider,
      Provider<ReasonCodeNetworkDataSource> networkProvider) {
    return new ReasonCodeRepository_Factory(cacheProvider, networkProvider);
  }

  public static ReasonCodeRepository newInstance(Cache<? super String, ReasonCodePlain> cache,
      ReasonCodeNetworkDataSource network) {
    return new ReasonCodeRepository(cache, network);
  }
}
