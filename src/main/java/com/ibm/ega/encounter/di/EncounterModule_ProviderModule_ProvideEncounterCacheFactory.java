/*
 * Supplies the encounter cache, keyed by String or a supertype, through the ProviderModule's
 * provideEncounterCache, which takes no inputs. get() and the static provideEncounterCache share
 * one path, so both reject a null cache in the same way.
 */
package com.ibm.ega.encounter.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.encounter.models.encounter.item.Encounter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EncounterModule_ProviderModule_ProvideEncounterCacheFactory implements Factory<Cache<? super String, Encounter>> {
  private final EncounterModule.ProviderModule module;

  public EncounterModule_ProviderModule_ProvideEncounterCacheFactory(EncounterModule.ProviderModule module) {
    this.module = module;
  }

  @Override
  public Cache<? super String, Encounter> get() {
    // The module is called again on every get(). Whether the same cache comes back depends on the
    // module and any scoping around this factory.
    return provideEncounterCache(module);
  }

  public static EncounterModule_ProviderModule_ProvideEncounterCacheFactory create(
      EncounterModule.ProviderModule module) {
    return new EncounterModule_ProviderModule_ProvideEncounterCacheFactory(module);
  }

  public static Cache<? super String, Encounter> provideEncounterCache(
      EncounterModule.ProviderModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideEncounterCache());
  }
}
