/*
 * Supplies a Cache of VaccineCodePlain values under String-compatible keys. The cache comes from
 * ImmunizationModule.ProviderModule.provideVaccineCache, which needs no arguments.
 */
package com.ibm.ega.immunization.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.immunization.models.vaccine.VaccineCodePlain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImmunizationModule_ProviderModule_ProvideVaccineCacheFactory implements Factory<Cache<? super String, VaccineCodePlain>> {
  private final ImmunizationModule.ProviderModule module;

  public ImmunizationModule_ProviderModule_ProvideVaccineCacheFactory(ImmunizationModule.ProviderModule module) {
    this.module = module;
  }

  @Override
  public Cache<? super String, VaccineCodePlain> get() {
    // Nothing is cached here and each call goes to the module, so reuse of one cache rests on
    // provideVaccineCache.
    return provideVaccineCache(module);
  }

  public static ImmunizationModule_ProviderModule_ProvideVaccineCacheFactory create(
      ImmunizationModule.ProviderModule module) {
    return new ImmunizationModule_ProviderModule_ProvideVaccineCacheFactory(module);
  }

  public static Cache<? super String, VaccineCodePlain> provideVaccineCache(ImmunizationModule.ProviderModule instance) {
    // A null from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideVaccineCache());
  }
}
