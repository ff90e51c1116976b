/*
 * Supplies the feature toggle cache, holding ToggleConfig values, from the module's no-argument
 * provideFeatureToggleCache.
 */
package com.ibm.ega.android.communication.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.communication.models.items.ToggleConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * With the key type ? super String, methods taking a key accept String, while any key a method
 * returns is typed only as Object.
 */
public final class CommunicationModule_ProviderModule_ProvideFeatureToggleCacheFactory implements Factory<Cache<? super String, ToggleConfig>> {
  private final CommunicationModule.ProviderModule module;

  public CommunicationModule_ProviderModule_ProvideFeatureToggleCacheFactory(
      CommunicationModule.ProviderModule module) {
    this.module = module;
  }

  @Override
  public Cache<? super String, ToggleConfig> get() {
    // Whether calls share one cache depends on the module method, since this factory keeps no
    // instance of its own.
    return provideFeatureToggleCache(module);
  }

  public static CommunicationModule_ProviderModule_ProvideFeatureToggleCacheFactory create(
      CommunicationModule.ProviderModule module) {
    return new CommunicationModule_ProviderModule_ProvideFeatureToggleCacheFactory(module);
  }

  public static Cache<? super String, ToggleConfig> provideFeatureToggleCache(
      CommunicationModule.ProviderModule module) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideFeatureToggleCache());
  }
}
