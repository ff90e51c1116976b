/*
 * Hands Dagger the String-keyed cache that holds HospitalClaimsByEncounter values. The factory
 * needs only the module: get() forwards to the static helper, which calls the module's no-argument
 * provide method and rejects null.
 */
package com.ibm.ega.android.claim.di;

import com.ibm.ega.android.claim.models.items.HospitalClaimsByEncounter;
import com.ibm.ega.android.common.Cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClaimModule_ProviderModule_ProvideHospitalClaimByEncounterCacheFactory implements Factory<Cache<? super String, HospitalClaimsByEncounter>> {
  private final ClaimModule.ProviderModule module;

  public ClaimModule_ProviderModule_ProvideHospitalClaimByEncounterCacheFactory(
      ClaimModule.ProviderModule module) {
    this.module = module;
  }

  @Override
  public Cache<? super String, HospitalClaimsByEncounter> get() {
    // No dependencies are resolved, so each call simply asks the module again for the cache.
    return provideHospitalClaimByEncounterCache(module);
  }

  public static ClaimModule_ProviderModule_ProvideHospitalClaimByEncounterCacheFactory create(
      ClaimModule.ProviderModule module) {
    return new ClaimModule_ProviderModule_ProvideHospitalClaimByEncounterCacheFactory(module);
  }

  public static Cache<? super String, HospitalClaimsByEncounter> provideHospitalClaimByEncounterCache(
      ClaimModule.ProviderModule instance) {
    // A null cache from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideHospitalClaimByEncounterCache());
  }
}
