/*
 * Assembles a DentalClaimRepository from a network data source and three caches. Two caches are
 * keyed by String and hold single dental claims. The third is keyed by Quarter and holds lists of
 * Either values, each either an EgaError or a DentalClaim. The providers are stored at
 * construction and resolved only when get() runs, which passes the four values to newInstance in
 * the repository constructor's argument order; create and the constructor are two ways to obtain
 * the factory.
 */
package com.ibm.ega.android.claim.data.repositories.dental;

import arrow.core.Either;

import com.ibm.ega.android.claim.models.items.DentalClaim;
import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.common.EgaError;
import com.ibm.ega.android.common.model.Quarter;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class DentalClaimRepository_Factory implements Factory<DentalClaimRepository> {
  private final Provider<DentalClaimNetworkDataSource> networkDataSourceProvider;

  private final Provider<Cache<? super String, DentalClaim>> cacheProvider;

  /**
   * Has exactly the same type as cacheProvider, so only argument position keeps the two String
   * caches apart. Swapping them in the constructor, create or newInstance still compiles, but the
   * repository then gets each cache in the other's place.
   */
  private final Provider<Cache<? super String, DentalClaim>> cacheSearchProvider;

  private final Provider<Cache<? super Quarter, List<Either<EgaError, DentalClaim>>>> quarterCacheProvider;

  public DentalClaimRepository_Factory(
      Provider<DentalClaimNetworkDataSource> networkDataSourceProvider,
      Provider<Cache<? super String, DentalClaim>> cacheProvider,
      Provider<Cache<? super String, DentalClaim>> cacheSearchProvider,
      Provider<Cache<? super Quarter, List<Either<EgaError, DentalClaim>>>> quarterCacheProvider) {
    this.networkDataSourceProvider = networkDataSourceProvider;
    this.cacheProvider = cacheProvider;
    this.cacheSearchProvider = cacheSearchProvider;
    this.quarterCacheProvider = quarterCacheProvider;
  }

  @Override
  public DentalClaimRepository get() {
    // Java evaluates arguments left to right, so the network source is obtained before the three
    // caches; every call yields a new repository.
    return newInstance(networkDataSourceProvider.get(), cacheProvider.get(), cacheSearchProvider.get(), quarterCacheProvider.get());
  }

  public static DentalClaimRepository_Factory create(
      Provider<DentalClaimNetworkDataSource> networkDataSourceProvider,
      Provider<Cache<? super String, DentalClaim>> cacheProvider,
      Provider<Cache<? super String, DentalClaim>> cacheSearchProvider,
      Provider<Cache<? super Quarter, List<Either<EgaError, DentalClaim>>>> quarterCacheProvider) {
    return new DentalClaimRepository_Factory(networkDataSourceProvider, cacheProvider, cacheSearchProvider, quarterCacheProvider);
  }

  public static DentalClaimRepository newInstance(
      DentalClaimNetworkDataSource networkDataSource, Cache<? super String, DentalClaim> cache,
      Cache<? super String, DentalClaim> cacheSearch,
      Cache<? super Quarter, List<Either<EgaError, DentalClaim>>> quarterCache) {
    return new DentalClaimRepository(networkDataSource, cache, cacheSearch, quarterCache);
  }
}
