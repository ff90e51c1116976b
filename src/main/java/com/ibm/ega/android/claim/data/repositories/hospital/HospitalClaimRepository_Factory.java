/*
 * Creates a HospitalClaimRepository from a network data source, a String-keyed cache of single
 * hospital claims and a String-keyed cache of HospitalClaimsByEncounter. get() resolves the three
 * stored providers and passes the results to newInstance, which calls the repository constructor;
 * create only wraps the providers in a new factory.
 */
package com.ibm.ega.android.claim.data.repositories.hospital;

import com.ibm.ega.android.claim.models.items.HospitalClaim;
import com.ibm.ega.android.claim.models.items.HospitalClaimsByEncounter;
import com.ibm.ega.android.common.Cache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HospitalClaimRepository_Factory implements Factory<HospitalClaimRepository> {
  private final Provider<HospitalClaimNetworkDataSource> networkProvider;

  private final Provider<Cache<? super String, HospitalClaim>> cacheProvider;

  /**
   * Holds HospitalClaimsByEncounter values rather than single claims, so its generic type keeps
   * the compiler from accepting it in place of cacheProvider.
   */
  private final Provider<Cache<? super String, HospitalClaimsByEncounter>> claimByEncounterIdCacheProvider;

  public HospitalClaimRepository_Factory(
      Provider<HospitalClaimNetworkDataSource> networkProvider,
      Provider<Cache<? super String, HospitalClaim>> cacheProvider,
      Provider<Cache<? super String, HospitalClaimsByEncounter>> claimByEncounterIdCacheProvider) {
    this.networkProvider = networkProvider;
    this.cacheProvider = cacheProvider;
    this.claimByEncounterIdCacheProvider = claimByEncounterIdCacheProvider;
  }

  @Override
  public HospitalClaimRepository get() {
    // Each call resolves all three providers again and constructs a new repository; the factory
    // keeps no instance of its own.
    return newInstance(networkProvider.get(), cacheProvider.get(), claimByEncounterIdCacheProvider.get());
  }

  public static HospitalClaimRepository_Factory create(
      Provider<HospitalClaimNetworkDataSource> networkProvider,
      Provider<Cache<? super String, HospitalClaim>> cacheProvider,
      Provider<Cache<? super String, HospitalClaimsByEncounter>> claimByEncounterIdCacheProvider) {
    return new HospitalClaimRepository_Factory(networkProvider, cacheProvider, claimByEncounterIdCacheProvider);
  }

  public static HospitalClaimRepository newInstance(HospitalClaimNetworkDataSource network,
      Cache<? super String, HospitalClaim> cache,
      Cache<? super String, HospitalClaimsByEncounter> claimByEncounterIdCache) {
    return new HospitalClaimRepository(network, cache, claimByEncounterIdCache);
  }
}
