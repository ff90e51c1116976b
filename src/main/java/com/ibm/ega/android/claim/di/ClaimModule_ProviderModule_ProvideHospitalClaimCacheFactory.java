/*
 * Supplies Dagger with the String-keyed cache of HospitalClaim values, taken directly from the
 * module with no other dependencies; get() and the static helper share one path that fails on a
 * null result.
 */
package com.ibm.ega.android.claim.di;

import com.ibm.ega.android.claim.models.items.HospitalClaim;
import com.ibm.ega.android.common.Cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClaimModule_ProviderModule_ProvideHospitalClaimCacheFactory implements Factory<Cache<? super String, HospitalClaim>> {
  private final ClaimModule.ProviderModule module;

  public ClaimModule_ProviderModule_ProvideHospitalClaimCacheFactory(
      ClaimModule.ProviderModule module) {
    this.module = module;
  }

  @Override
  public Cache<? super String, HospitalClaim> get() {
    // Delegates to the static helper so that injected and direct callers run the same null check.
    return provideHospitalClaimCache(module);
  }

  public static ClaimModule_ProviderModule_ProvideHospitalClaimCacheFactory create(
      ClaimModule.ProviderModule module) {
    return new ClaimModule_ProviderModule_ProvideHospitalClaimCacheFactory(module);
  }

  public static Cache<? super String, HospitalClaim> provideHospitalClaimCache(
      ClaimModule.ProviderModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideHospitalClaimCache());
  }
}
