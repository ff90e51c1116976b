/*
 * Exposes the module's ImmunizationGroup cache as a Factory, mirroring the Immunization cache
 * factory. get() delegates to the module through the static helper on each call and rejects a null
 * result.
 */
package com.ibm.ega.immunization.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.immunization.models.groupcode.item.ImmunizationGroup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * With "? super String" as the key type, the cache accepts String keys, such as group codes
 * supplied as strings.
 */
public final class ImmunizationModule_ProviderModule_ProvideImmunizationGroupCacheFactory implements Factory<Cache<? super String, ImmunizationGroup>> {
  private final ImmunizationModule.ProviderModule module;

  public ImmunizationModule_ProviderModule_ProvideImmunizationGroupCacheFactory(
      ImmunizationModule.ProviderModule module) {
    this.module = module;
  }

  @Override
  public Cache<? super String, ImmunizationGroup> get() {
    return provideImmunizationGroupCache(module);
  }

  public static ImmunizationModule_ProviderModule_ProvideImmunizationGroupCacheFactory create(
      ImmunizationModule.ProviderModule module) {
    return new ImmunizationModule_ProviderModule_ProvideImmunizationGroupCacheFactory(module);
  }

  public static Cache<? super String, ImmunizationGroup> provideImmunizationGroupCache(
      ImmunizationModule.ProviderModule instance) {
    // A null cache from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideImmunizationGroupCache());
  }
}
