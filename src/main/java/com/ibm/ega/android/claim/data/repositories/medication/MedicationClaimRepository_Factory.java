/*
 * Creates a MedicationClaimRepository from a network data source and two String-keyed
 * MedicationClaim caches. The stored providers are resolved only in get(), and their results pass
 * through newInstance into the repository constructor in the order they are declared.
 */
package com.ibm.ega.android.claim.data.repositories.medication;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.communication.models.items.MedicationClaim;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MedicationClaimRepository_Factory implements Factory<MedicationClaimRepository> {
  private final Provider<MedicationClaimNetworkDataSource> networkProvider;

  private final Provider<Cache<? super String, MedicationClaim>> cacheProvider;

  /**
   * Has exactly the same type as cacheProvider, so the two caches are told apart only by argument
   * position in the constructor, create and newInstance. A swapped order compiles unchanged.
   */
  private final Provider<Cache<? super String, MedicationClaim>> claimByMedicationIdCacheProvider;

  public MedicationClaimRepository_Factory(
      Provider<MedicationClaimNetworkDataSource> networkProvider,
      Provider<Cache<? super String, MedicationClaim>> cacheProvider,
      Provider<Cache<? super String, MedicationClaim>> claimByMedicationIdCacheProvider) {
    this.networkProvider = networkProvider;
    this.cacheProvider = cacheProvider;
    this.claimByMedicationIdCacheProvider = claimByMedicationIdCacheProvider;
  }

  @Override
  public MedicationClaimRepository get() {
    // Builds a new repository on every call, from whatever the three providers return at that
    // moment.
    return newInstance(networkProvider.get(), cacheProvider.get(), claimByMedicationIdCacheProvider.get());
  }

  public static MedicationClaimRepository_Factory create(
      Provider<MedicationClaimNetworkDataSource> networkProvider,
      Provider<Cache<? super String, MedicationClaim>> cacheProvider,
      Provider<Cache<? super String, MedicationClaim>> claimByMedicationIdCacheProvider) {
    return new MedicationClaimRepository_Factory(networkProvider, cacheProvider, claimByMedicationIdCacheProvider);
  }

  public static MedicationClaimRepository newInstance(MedicationClaimNetworkDataSource network,
      Cache<? super String, MedicationClaim> cache,
      Cache<? super String, MedicationClaim> claimByMedicationIdCache) {
    return new MedicationClaimRepository(network, cache, claimByMedicationIdCache);
  }
}
