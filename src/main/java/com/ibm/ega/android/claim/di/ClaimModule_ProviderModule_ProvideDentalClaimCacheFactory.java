/*
 * Supplies the String-keyed DentalClaim cache by calling the held module's
 * provideDentalClaimCache, on both the get() path and the static path. DentalClaimRepository takes
 * two caches of this same type, so the type of this binding does not say which of the two slots it
 * fills.
 */
package com.ibm.ega.android.claim.di;

import com.ibm.ega.android.claim.models.items.DentalClaim;
import com.ibm.ega.android.common.Cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClaimModule_ProviderModule_ProvideDentalClaimCacheFactory implements Factory<Cache<? super String, DentalClaim>> {
  private final ClaimModule.ProviderModule module;

  public ClaimModule_ProviderModule_ProvideDentalClaimCacheFactory(
      ClaimModule.ProviderModule module) {
    this.module = module;
  }

  @Override
  public Cache<? super String, DentalClaim> get() {
    return provideDentalClaimCache(module);
  }

  public static ClaimModule_ProviderModule_ProvideDentalClaimCacheFactory create(
      ClaimModule.ProviderModule module) {
    return new ClaimModule_ProviderModule_ProvideDentalClaimCacheFactory(module);
  }

  public static Cache<? super String, DentalClaim> provideDentalClaimCache(
      ClaimModule.ProviderModule instance) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDentalClaimCache());
  }
}
