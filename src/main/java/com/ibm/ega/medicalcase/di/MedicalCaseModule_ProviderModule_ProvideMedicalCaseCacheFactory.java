/*
 * Yields the medical-case cache, keyed by String or a supertype of it, by calling the module's
 * no-argument provideMedicalCaseCache and rejecting a null result. The factory does not memoize,
 * so a single shared cache needs a caching wrapper, such as the DoubleCheck used in the component.
 */
package com.ibm.ega.medicalcase.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.medicalcase.models.item.MedicalCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MedicalCaseModule_ProviderModule_ProvideMedicalCaseCacheFactory
    implements Factory<Cache<? super String, MedicalCase>> {
  private final MedicalCaseModule.ProviderModule module;

  public MedicalCaseModule_ProviderModule_ProvideMedicalCaseCacheFactory(
      MedicalCaseModule.ProviderModule module) {
    this.module = module;
  }

  @Override
  public Cache<? super String, MedicalCase> get() {
    return provideMedicalCaseCache(module);
  }

  public static MedicalCaseModule_ProviderModule_ProvideMedicalCaseCacheFactory create(
      MedicalCaseModule.ProviderModule module) {
    return new MedicalCaseModule_ProviderModule_ProvideMedicalCaseCacheFactory(module);
  }

  public static Cache<? super String, MedicalCase> provideMedicalCaseCache(
      MedicalCaseModule.ProviderModule instance) {
    // Each call asks the module again, so without a caching wrapper two consumers could get
    // different caches.
    return Preconditions.checkNotNullFromProvides(instance.provideMedicalCaseCache());
  }
}
