/*
 * Supplies the medication item cache to Dagger. Each request is handed to the provider module, and
 * the factory keeps no state beyond the module reference.
 */
package com.ibm.ega.android.medication.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.medication.models.medication.item.MedicationItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MedicationModule_ProviderModule_ProvideMedicationCacheFactory implements Factory<Cache<? super String, MedicationItem>> {
  private final MedicationModule.ProviderModule module;

  public MedicationModule_ProviderModule_ProvideMedicationCacheFactory(
      MedicationModule.ProviderModule module) {
    this.module = module;
  }

  /**
   * Calls the module again on every request instead of returning a stored cache, so whether
   * callers share one instance depends on the module method.
   */
  @Override
  public Cache<? super String, MedicationItem> get() {
    return provideMedicationCache(module);
  }

  public static MedicationModule_ProviderModule_ProvideMedicationCacheFactory create(
      MedicationModule.ProviderModule module) {
    return new MedicationModule_ProviderModule_ProvideMedicationCacheFactory(module);
  }

  /**
   * Checks the module's result and throws NullPointerException if it is null, so no caller ever
   * receives a null cache.
   */
  public static Cache<? super String, MedicationItem> provideMedicationCache(
      MedicationModule.ProviderModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideMedicationCache());
  }
}
