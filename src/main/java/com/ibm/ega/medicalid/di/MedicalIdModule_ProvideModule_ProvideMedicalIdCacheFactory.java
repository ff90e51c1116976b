/*
 * Supplies the MedicalIdCache binding straight from the module, with no other dependencies.
 */
package com.ibm.ega.medicalid.di;

import com.ibm.ega.medicalid.data.repositories.MedicalIdCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MedicalIdModule_ProvideModule_ProvideMedicalIdCacheFactory implements Factory<MedicalIdCache> {
  private final MedicalIdModule.ProvideModule module;

  public MedicalIdModule_ProvideModule_ProvideMedicalIdCacheFactory(MedicalIdModule.ProvideModule module) {
    this.module = module;
  }

  @Override
  public MedicalIdCache get() {
    // Every get reaches the module again; the component wraps this factory in DoubleCheck, so in
    // practice the module is asked once per component.
    return provideMedicalIdCache(module);
  }

  public static MedicalIdModule_ProvideModule_ProvideMedicalIdCacheFactory create(
      MedicalIdModule.ProvideModule module) {
    return new MedicalIdModule_ProvideModule_ProvideMedicalIdCacheFactory(module);
  }

  public static MedicalIdCache provideMedicalIdCache(MedicalIdModule.ProvideModule instance) {
    // Throws NullPointerException if the module returns null, so repositories never receive a null
    // cache.
    return Preconditions.checkNotNullFromProvides(instance.provideMedicalIdCache());
  }
}
