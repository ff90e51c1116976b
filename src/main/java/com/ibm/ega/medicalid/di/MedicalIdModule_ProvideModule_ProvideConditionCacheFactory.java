/*
 * Supplies a Cache of MedicalId values keyed by String or a supertype, taken from the module's
 * provideConditionCache. No dependencies are needed beyond the module instance.
 */
package com.ibm.ega.medicalid.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.medicalid.models.item.MedicalId;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MedicalIdModule_ProvideModule_ProvideConditionCacheFactory implements Factory<Cache<? super String, MedicalId>> {
  private final MedicalIdModule.ProvideModule module;

  public MedicalIdModule_ProvideModule_ProvideConditionCacheFactory(MedicalIdModule.ProvideModule module) {
    this.module = module;
  }

  @Override
  public Cache<? super String, MedicalId> get() {
    // No provider is read, so each call just delegates to the module; whether results repeat
    // depends on the module method.
    return provideConditionCache(module);
  }

  public static MedicalIdModule_ProvideModule_ProvideConditionCacheFactory create(
      MedicalIdModule.ProvideModule module) {
    return new MedicalIdModule_ProvideModule_ProvideConditionCacheFactory(module);
  }

  public static Cache<? super String, MedicalId> provideConditionCache(MedicalIdModule.ProvideModule instance) {
    // A null from the module is turned into a NullPointerException here rather than passed on as a
    // binding.
    return Preconditions.checkNotNullFromProvides(instance.provideConditionCache());
  }
}
