/*
 * Exposes the ProviderModule's provideCompositionTrackingCache method to Dagger as a factory for a
 * String-keyed CompositionTracking cache. get forwards the stored module to the static
 * provideCompositionTrackingCache, which calls the module method on every invocation and throws if
 * it returns null.
 */
package com.ibm.ega.android.medication.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.medication.models.medication.item.CompositionTracking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MedicationModule_ProviderModule_ProvideCompositionTrackingCacheFactory
    implements Factory<Cache<? super String, CompositionTracking>> {
  private final MedicationModule.ProviderModule module;

  public MedicationModule_ProviderModule_ProvideCompositionTrackingCacheFactory(
      MedicationModule.ProviderModule module) {
    this.module = module;
  }

  @Override
  public Cache<? super String, CompositionTracking> get() {
    // No providers are involved, so the module method alone decides whether each call returns the
    // same cache or a new one.
    return provideCompositionTrackingCache(module);
  }

  public static MedicationModule_ProviderModule_ProvideCompositionTrackingCacheFactory create(
      MedicationModule.ProviderModule module) {
    return new MedicationModule_ProviderModule_ProvideCompositionTrackingCacheFactory(module);
  }

  public static Cache<? super String, CompositionTracking> provideCompositionTrackingCache(
      MedicationModule.ProviderModule instance) {
    // The null check makes a module that fails to build the cache fail here with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCompositionTrackingCache());
  }
}
