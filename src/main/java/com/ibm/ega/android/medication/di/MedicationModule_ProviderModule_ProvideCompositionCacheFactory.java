/*
 * Exposes the ProviderModule's provideCompositionCache method to Dagger as a factory for a
 * String-keyed Composition cache. get forwards the stored module to the static
 * provideCompositionCache, which calls the module method on each invocation and rejects a null
 * result.
 */
package com.ibm.ega.android.medication.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.medication.models.medication.item.Composition;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MedicationModule_ProviderModule_ProvideCompositionCacheFactory
    implements Factory<Cache<? super String, Composition>> {
  private final MedicationModule.ProviderModule module;

  public MedicationModule_ProviderModule_ProvideCompositionCacheFactory(
      MedicationModule.ProviderModule module) {
    this.module = module;
  }

  @Override
  public Cache<? super String, Composition> get() {
    return provideCompositionCache(module);
  }

  public static MedicationModule_ProviderModule_ProvideCompositionCacheFactory create(
      MedicationModule.ProviderModule module) {
    return new MedicationModule_ProviderModule_ProvideCompositionCacheFactory(module);
  }

  public static Cache<? super String, Composition> provideCompositionCache(
      MedicationModule.ProviderModule instance) {
    // A null cache from the module triggers a NullPointerException at injection time instead of
    // later when the cache is first read or written.
    return Preconditions.checkNotNullFromProvides(instance.provideCompositionCache());
  }
}
