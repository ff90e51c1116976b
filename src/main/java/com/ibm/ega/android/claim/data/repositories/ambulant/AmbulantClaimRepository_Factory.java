/*
 * Supplies AmbulantClaimRepository instances wired to a network data source and three caches. The
 * providers are stored as given. Each get() resolves all four and hands them to newInstance, which
 * calls the repository constructor, so every call produces a new repository over whatever cache
 * instances the providers return.
 */
package com.ibm.ega.android.claim.data.repositories.ambulant;

import arrow.core.Either;

import com.ibm.ega.android.claim.models.items.AmbulantClaim;
import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.common.EgaError;
import com.ibm.ega.android.common.model.Quarter;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class AmbulantClaimRepository_Factory implements Factory<AmbulantClaimRepository> {
  private final Provider<AmbulantClaimNetworkDataSource> networkProvider;

  private final Provider<Cache<? super String, AmbulantClaim>> cacheProvider;

  /**
   * This field has exactly the same type as cacheProvider, so the two are told apart only by
   * position. Swapping them in get(), create or newInstance still compiles, and each cache would
   * then go to the other constructor parameter.
   */
  private final Provider<Cache<? super String, AmbulantClaim>> searchCacheProvider;

  /**
   * Keyed by Quarter or a supertype of it, each entry is a list whose elements each hold either an
   * EgaError or an AmbulantClaim, so failed items can sit beside successful ones in one cached
   * result.
   */
  private final Provider<Cache<? super Quarter, List<Either<EgaError, AmbulantClaim>>>> quarterCacheProvider;

  public AmbulantClaimRepository_Factory(Provider<AmbulantClaimNetworkDataSource> networkProvider,
      Provider<Cache<? super String, AmbulantClaim>> cacheProvider,
      Provider<Cache<? super String, AmbulantClaim>> searchCacheProvider,
      Provider<Cache<? super Quarter, List<Either<EgaError, AmbulantClaim>>>> quarterCacheProvider) {
    this.networkProvider = networkProvider;
    this.cacheProvider = cacheProvider;
    this.searchCacheProvider = searchCacheProvider;
    this.quarterCacheProvider = quarterCacheProvider;
  }

  @Override
  public AmbulantClaimRepository get() {
    return newInstance(networkProvider.get(), cacheProvider.get(), searchCacheProvider.get(), quarterCacheProvider.get());
  }

  public static AmbulantClaimRepository_Factory create(
      Provider<AmbulantClaimNetworkDataSource> networkProvider,
      Provider<Cache<? super String, AmbulantClaim>> cacheProvider,
      Provider<Cache<? super String, AmbulantClaim>> searchCacheProvider,
      Provider<Cache<? super Quarter, List<Either<EgaError, AmbulantClaim>>>> quarterCacheProvider) {
    return new AmbulantClaimRepository_Factory(networkProvider, cacheProvider, searchCacheProvider, quarterCacheProvider);
  }

  public static AmbulantClaimRepository newInstance(AmbulantClaimNetworkDataSource network,
      Cache<? super String, AmbulantClaim> cache,
      Cache<? super String, AmbulantClaim> searchCache,
      Cache<? super Quarter, List<Either<EgaError, AmbulantClaim>>> quarterCache) {
    return new AmbulantClaimRepository(network, cache, searchCache, quarterCache);
  }
}
