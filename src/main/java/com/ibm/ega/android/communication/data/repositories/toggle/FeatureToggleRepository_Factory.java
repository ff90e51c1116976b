/*
 * Assembles FeatureToggleRepository from three inputs: a network data source, a cache of
 * ToggleConfig values, and a CacheClearableDelegate. get resolves the three providers in that
 * fixed order and passes them through newInstance to the constructor, producing a new repository
 * each time. The statics create and newInstance let other wiring build either the factory or the
 * repository without this instance.
 */
package com.ibm.ega.android.communication.data.repositories.toggle;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.common.delegates.CacheClearableDelegate;
import com.ibm.ega.android.communication.models.items.ToggleConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureToggleRepository_Factory implements Factory<FeatureToggleRepository> {
  private final Provider<FeatureToggleNetworkDataSource> networkProvider;

  /**
   * The lower-bounded wildcard accepts a cache whose key type is String or a supertype of it, such
   * as Object.
   */
  private final Provider<Cache<? super String, ToggleConfig>> cacheProvider;

  private final Provider<CacheClearableDelegate> cacheClearableDelegateProvider;

  public FeatureToggleRepository_Factory(Provider<FeatureToggleNetworkDataSource> networkProvider,
      Provider<Cache<? super String, ToggleConfig>> cacheProvider,
      Provider<CacheClearableDelegate> cacheClearableDelegateProvider) {
    this.networkProvider = networkProvider;
    this.cacheProvider = cacheProvider;
    this.cacheClearableDelegateProvider = cacheClearableDelegateProvider;
  }

  @Override
  public FeatureToggleRepository get() {
    // The cache and delegate are fetched per call, so repositories share them only when those
    // bindings return shared instances.
    return newInstance(networkProvider.get(), cacheProvider.get(), cacheClearableDelegateProvider.get());
  }

  public static FeatureToggleRepository_Factory create(
      Provider<FeatureToggleNetworkDataSource> networkProvider,
      Provider<Cache<? super String, ToggleConfig>> cacheProvider,
      Provider<CacheClearableDelegate> cacheClearableDelegateProvider) {
    return new FeatureToggleRepository_Factory(networkProvider, cacheProvider, cacheClearableDelegateProvider);
  }

  public static FeatureToggleRepository newInstance(FeatureToggleNetworkDataSource network,
      Cache<? super String, ToggleConfig> cache, CacheClearableDelegate cacheClearableDelegate) {
    return new FeatureToggleRepository(network, cache, cacheClearableDelegate);
  }
}
