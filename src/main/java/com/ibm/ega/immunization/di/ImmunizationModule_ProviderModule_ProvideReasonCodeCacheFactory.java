/*
 * Supplies a Cache of ReasonCodePlain values, keyed by String or a supertype of it. The cache
 * comes straight from ImmunizationModule.ProviderModule.provideReasonCodeCache, which takes no
 * dependencies.
 */
package com.ibm.ega.immunization.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.immunization.models.reasoncode.ReasonCodePlain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImmunizationModule_ProviderModule_ProvideReasonCodeCacheFactory implements Factory<Cache<? super String, ReasonCodePlain>> {
  private final ImmunizationModule.ProviderModule module;

  public ImmunizationModule_ProviderModule_ProvideReasonCodeCacheFactory(ImmunizationModule.ProviderModule module) {
    this.module = module;
  }

  @Override
  public Cache<? super String, ReasonCodePlain> get() {
    // Calls the module on each use. Whether the same cache comes back depends on
    // provideReasonCodeCache, not on this factory.
    return provideReasonCodeCache(module);
  }

  public static ImmunizationModule_ProviderModule_ProvideReasonCodeCacheFactory create(
      ImmunizationModule.ProviderModule module) {
    return new ImmunizationModule_ProviderModule_ProvideReasonCodeCacheFactory(module);
  }

  public static Cache<? super String, ReasonCodePlain> provideReasonCodeCache(
      ImmunizationModule.ProviderModule instance) {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideReasonCodeCache());
  }
}
