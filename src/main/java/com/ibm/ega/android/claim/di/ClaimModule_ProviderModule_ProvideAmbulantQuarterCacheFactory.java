/*
 * Supplies the cache that maps a Quarter to a list of Either values, each holding either an
 * EgaError or an AmbulantClaim, so one cached quarter can hold failed and successful entries side
 * by side. get() and the static method both call the held module's provideAmbulantQuarterCache,
 * and the result must pass a null check before it is returned.
 */
package com.ibm.ega.android.claim.di;

import arrow.core.Either;

import com.ibm.ega.android.claim.models.items.AmbulantClaim;
import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.common.EgaError;
import com.ibm.ega.android.common.model.Quarter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class ClaimModule_ProviderModule_ProvideAmbulantQuarterCacheFactory implements Factory<Cache<? super Quarter, List<Either<EgaError, AmbulantClaim>>>> {
  private final ClaimModule.ProviderModule module;

  public ClaimModule_ProviderModule_ProvideAmbulantQuarterCacheFactory(
      ClaimModule.ProviderModule module) {
    this.module = module;
  }

  @Override
  public Cache<? super Quarter, List<Either<EgaError, AmbulantClaim>>> get() {
    return provideAmbulantQuarterCache(module);
  }

  public static ClaimModule_ProviderModule_ProvideAmbulantQuarterCacheFactory create(
      ClaimModule.ProviderModule module) {
    return new ClaimModule_ProviderModule_ProvideAmbulantQuarterCacheFactory(module);
  }

  public static Cache<? super Quarter, List<Either<EgaError, AmbulantClaim>>> provideAmbulantQuarterCache(
      ClaimModule.ProviderModule instance) {
    // A null cache from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideAmbulantQuarterCache());
  }
}
