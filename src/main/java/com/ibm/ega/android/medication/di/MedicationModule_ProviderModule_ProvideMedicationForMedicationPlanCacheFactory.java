/*
 * Supplies the cache for medications in a medication plan. Each request goes to the provider
 * module, and the result is checked for null before it is returned.
 */
package com.ibm.ega.android.medication.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.medication.models.medication.item.MedicationForMedicationPlan;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The key side is typed as a String or any supertype, so consumers can store entries under String
 * keys whatever the module's cache really accepts.
 */
public final class MedicationModule_ProviderModule_ProvideMedicationForMedicationPlanCacheFactory implements Factory<Cache<? super String, MedicationForMedicationPlan>> {
  private final MedicationModule.ProviderModule module;

  public MedicationModule_ProviderModule_ProvideMedicationForMedicationPlanCacheFactory(
      MedicationModule.ProviderModule module) {
    this.module = module;
  }

  /**
   * Nothing is stored here, so every call runs the module method again.
   */
  @Override
  public Cache<? super String, MedicationForMedicationPlan> get() {
    return provideMedicationForMedicationPlanCache(module);
  }

  public static MedicationModule_ProviderModule_ProvideMedicationForMedicationPlanCacheFactory create(
      MedicationModule.ProviderModule module) {
    return new MedicationModule_ProviderModule_ProvideMedicationForMedicationPlanCacheFactory(module);
  }

  /**
   * Can also be called directly with a module, skipping the factory instance, and it applies the
   * same check that throws NullPointerException when the module returns null.
   */
  public static Cache<? super String, MedicationForMedicationPlan> provideMedicationForMedicationPlanCache(
      MedicationModule.ProviderModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideMedicationForMedicationPlanCache());
  }
}
