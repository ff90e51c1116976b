/*
 * Provides Dagger with the cache that maps String keys to MedicationClaim values, taken straight
 * from the module without further dependencies; get() forwards to the static helper, which checks
 * the result for null.
 */
package com.ibm.ega.android.claim.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.communication.models.items.MedicationClaim;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClaimModule_ProviderModule_ProvideMedicationClaimCacheFactory implements Factory<Cache<? super String, MedicationClaim>> {
  /**
   * Module instance whose provide method is called on every get().
   */
  private final ClaimModule.ProviderModule module;

  public ClaimModule_ProviderModule_ProvideMedicationClaimCacheFactory(
      ClaimModule.ProviderModule module) {
    this.module = module;
  }

  @Override
  public Cache<? super String, MedicationClaim> get() {
    return provideMedicationClaimCache(module);
  }

  public static ClaimModule_ProviderModule_ProvideMedicationClaimCacheFactory create(
      ClaimModule.ProviderModule module) {
    return new ClaimModule_ProviderModule_ProvideMedicationClaimCacheFactory(module);
  }

  public static Cache<? super String, MedicationClaim> provideMedicationClaimCache(
      ClaimModule.ProviderModule instance) {
    // Throws NullPointerException rather than passing on a null cache from the module.
    return Preconditions.checkNotNullFromProvides(instance.provideMedicationClaimCache());
  }
}
