/*
 * Exposes the module's Immunization cache as a Factory. get() calls the module through the static
 * helper each time, and a null result is rejected.
 */
package com.ibm.ega.immunization.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.immunization.models.immunization.Immunization;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The key type "? super String" means the cache accepts String keys; callers can store and look up
 * entries by a String but cannot assume the exact key type.
 */
public final class ImmunizationModule_ProviderModule_ProvideImmunizationCacheFactory implements Factory<Cache<? super String, Immunization>> {
  private final ImmunizationModule.ProviderModule module;

  public ImmunizationModule_ProviderModule_ProvideImmunizationCacheFactory(ImmunizationModule.ProviderModule module) {
    this.module = module;
  }

  @Override
  public Cache<? super String, Immunization> get() {
    return provideImmunizationCache(module);
  }

  public static ImmunizationModule_ProviderModule_ProvideImmunizationCacheFactory create(
      ImmunizationModule.ProviderModule module) {
    return new ImmunizationModule_ProviderModule_ProvideImmunizationCacheFactory(module);
  }

  public static Cache<? super String, Immunization> provideImmunizationCache(ImmunizationModule.ProviderModule instance) {
    // A null cache from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideImmunizationCache());
  }
}
