/*
 * Supplies, through Dagger's Factory interface, the cache that maps a Quarter to a list of
 * per-claim results, each either an EgaError or a DentalClaim. Callers build the factory directly
 * or through create, and each get() delegates to the static provide method, which asks the module
 * and rejects a null result.
 */
package com.ibm.ega.android.claim.di;

import arrow.core.Either;

import com.ibm.ega.android.claim.models.items.DentalClaim;
import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.common.EgaError;
import com.ibm.ega.android.common.model.Quarter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class ClaimModule_ProviderModule_ProvideDentalClaimQuarterCacheFactory implements Factory<Cache<? super Quarter, List<Either<EgaError, DentalClaim>>>> {
  /**
   * Module instance whose no-argument provide method is called on every get().
   */
  private final ClaimModule.ProviderModule module;

  public ClaimModule_ProviderModule_ProvideDentalClaimQuarterCacheFactory(ClaimModule.ProviderModule module) {
    this.module = module;
  }

  @Override
  public Cache<? super Quarter, List<Either<EgaError, DentalClaim>>> get() {
    return provideDentalClaimQuarterCache(module);
  }

  public static ClaimModule_ProviderModule_ProvideDentalClaimQuarterCacheFactory create(
      ClaimModule.ProviderModule module) {
    return new ClaimModule_ProviderModule_ProvideDentalClaimQuarterCacheFactory(module);
  }

  public static Cache<? super Quarter, List<Either<EgaError, DentalClaim>>> provideDentalClaimQuarterCache(
      ClaimModule.ProviderModule instance) {
    // Throws NullPointerException if the module method returns null, so callers of get() never
    // receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideDentalClaimQuarterCache());
  }
}
