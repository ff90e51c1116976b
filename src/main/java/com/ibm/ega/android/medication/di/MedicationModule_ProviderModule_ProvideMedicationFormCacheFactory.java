/*
 * Supplies the medication form cache by delegating to the provider module and rejecting a null
 * result.
 */
package com.ibm.ega.android.medication.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.medication.models.form.MedicationForm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Keys are declared as a String or any supertype, so consumers can always put and look up entries
 * with String keys.
 */
public final class MedicationModule_ProviderModule_ProvideMedicationFormCacheFactory implements Factory<Cache<? super String, MedicationForm>> {
  private final MedicationModule.ProviderModule module;

  public MedicationModule_ProviderModule_ProvideMedicationFormCacheFactory(
      MedicationModule.ProviderModule module) {
    this.module = module;
  }

  /**
   * Holds no instance, so every request goes back to the module method.
   */
  @Override
  public Cache<? super String, MedicationForm> get() {
    return provideMedicationFormCache(module);
  }

  public static MedicationModule_ProviderModule_ProvideMedicationFormCacheFactory create(
      MedicationModule.ProviderModule module) {
    return new MedicationModule_ProviderModule_ProvideMedicationFormCacheFactory(module);
  }

  /**
   * Throws NullPointerException when the module gives back null.
   */
  public static Cache<? super String, MedicationForm> provideMedicationFormCache(
      MedicationModule.ProviderModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideMedicationFormCache());
  }
}
