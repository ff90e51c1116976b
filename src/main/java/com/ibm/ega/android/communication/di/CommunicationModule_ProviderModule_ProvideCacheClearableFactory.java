/*
 * Produces the CacheClearableDelegate for the ToggleConfig cache by passing the cache from its
 * provider into ProviderModule.provideCacheClearable. FeatureToggleRepository_Factory is fed by a
 * cache provider of the same type, so the delegate and a repository refer to one cache only when
 * that binding returns a shared instance. A null result from the module is rejected.
 */
package com.ibm.ega.android.communication.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.common.delegates.CacheClearableDelegate;
import com.ibm.ega.android.communication.models.items.ToggleConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommunicationModule_ProviderModule_ProvideCacheClearableFactory implements Factory<CacheClearableDelegate> {
  private final CommunicationModule.ProviderModule module;

  private final Provider<Cache<? super String, ToggleConfig>> cacheProvider;

  public CommunicationModule_ProviderModule_ProvideCacheClearableFactory(
      CommunicationModule.ProviderModule module,
      Provider<Cache<? super String, ToggleConfig>> cacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public CacheClearableDelegate get() {
    // The cache is resolved on each call. With an unscoped cache binding, the delegate and the
    // repository would each hold a different cache object.
    return provideCacheClearable(module, cacheProvider.get());
  }

  public static CommunicationModule_ProviderModule_ProvideCacheClearableFactory create(
      CommunicationModule.ProviderModule module,
      Provider<Cache<? super String, ToggleConfig>> cacheProvider) {
    return new CommunicationModule_ProviderModule_ProvideCacheClearableFactory(module, cacheProvider);
  }

  public static CacheClearableDelegate provideCacheClearable(CommunicationModule.ProviderModule instance,
      Cache<? super String, ToggleConfig> cache) {
    return Preconditions.checkNotNullFromProvides(instance.provideCacheClearable(cache));
  }
}
