/*
 * Supplies the cache for medication interaction results. Each request is delegated to the provider
 * module and a null result is rejected.
 */
package com.ibm.ega.android.medication.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.medication.models.medication.item.interaction.MedicationInteractions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

/**
 * Keys are declared as a Set of Strings or any supertype, so a single entry stands for a whole set
 * of identifiers rather than one String.
 */
public final class MedicationModule_ProviderModule_ProvideMedicationInteractionCacheFactory implements Factory<Cache<? super Set<String>, MedicationInteractions>> {
  private final MedicationModule.ProviderModule module;

  public MedicationModule_ProviderModule_ProvideMedicationInteractionCacheFactory(
      MedicationModule.ProviderModule module) {
    this.module = module;
  }

  /**
   * Calls the module anew every time and keeps nothing, so whether the cache is shared is decided
   * by the module method.
   */
  @Override
  public Cache<? super Set<String>, MedicationInteractions> get() {
    return provideMedicationInteractionCache(module);
  }

  public static MedicationModule_ProviderModule_ProvideMedicationInteractionCacheFactory create(
      MedicationModule.ProviderModule module) {
    return new MedicationModule_ProviderModule_ProvideMedicationInteractionCacheFactory(module);
  }

  /**
   * Throws NullPointerException if the module method returns null.
   */
  public static Cache<? super Set<String>, MedicationInteractions> provideMedicationInteractionCache(
      MedicationModule.ProviderModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideMedicationInteractionCache());
  }
}
