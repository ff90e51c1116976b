/*
 * Supplies the String-keyed AmbulantClaim cache by calling provideAmbulantClaimCache on the held
 * ClaimModule.ProviderModule. get() and the static helper take that one path, so the module
 * decides whether the same cache or a new one comes back each time.
 */
package com.ibm.ega.android.claim.di;

import com.ibm.ega.android.claim.models.items.AmbulantClaim;
import com.ibm.ega.android.common.Cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClaimModule_ProviderModule_ProvideAmbulantClaimCacheFactory implements Factory<Cache<? super String, AmbulantClaim>> {
  private final ClaimModule.ProviderModule module;

  public ClaimModule_ProviderModule_ProvideAmbulantClaimCacheFactory(
      ClaimModule.ProviderModule module) {
    this.module = module;
  }

  @Override
  public Cache<? super String, AmbulantClaim> get() {
    return provideAmbulantClaimCache(module);
  }

  public static ClaimModule_ProviderModule_ProvideAmbulantClaimCacheFactory create(
      ClaimModule.ProviderModule module) {
    return new ClaimModule_ProviderModule_ProvideAmbulantClaimCacheFactory(module);
  }

  public static Cache<? super String, AmbulantClaim> provideAmbulantClaimCache(
      ClaimModule.ProviderModule instance) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // callers never receive a null cache.
    return Preconditions.checkNotNullFromProvides(instance.provideAmbulantClaimCache());
  }
}
