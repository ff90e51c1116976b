/*
 * Creates CompositionTrackingRepository objects from providers of a CompositionTracking cache, a
 * CompositionTrackingNetworkDataSource and a CompositionTrackingModelTransformer. The constructor
 * only keeps the providers. get() resolves the cache, then the network source, then the
 * transformer, and passes them to newInstance, which calls the repository constructor. create
 * builds a new factory around supplied providers, and newInstance skips providers entirely for
 * callers holding ready objects.
 */
package com.ibm.ega.android.medication.data.repositories.compositiontracking;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.medication.models.medication.item.CompositionTracking;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompositionTrackingRepository_Factory implements Factory<CompositionTrackingRepository> {
  /**
   * The cache accepts String keys or keys of any supertype of String, because of "? super String".
   */
  private final Provider<Cache<? super String, CompositionTracking>> cacheProvider;

  private final Provider<CompositionTrackingNetworkDataSource> networkProvider;

  private final Provider<CompositionTrackingModelTransformer> modelTransformerProvider;

  public CompositionTrackingRepository_Factory(
      Provider<Cache<? super String, CompositionTracking>> cacheProvider,
      Provider<CompositionTrackingNetworkDataSource> networkProvider,
      Provider<CompositionTrackingModelTransformer> modelTransformerProvider) {
    this.cacheProvider = cacheProvider;
    this.networkProvider = networkProvider;
    this.modelTransformerProvider = modelTransformerProvider;
  }

  @Override
  public CompositionTrackingRepository get() {
    // Because every dependency is resolved here rather than in the constructor, each call yields a
    // new repository, and the scoping of each provider decides which objects are reused.
    return newInstance(cacheProvider.get(), networkProvider.get(), modelTransformerProvider.get());
  }

  public static CompositionTrackingRepository_Factory create(
      Provider<Cache<? super String, CompositionTracking>> cacheProvider,
      Provider<CompositionTrackingNetworkDataSource> networkProvider,
      Provider<CompositionTrackingModelTransformer> modelTransformerProvider) {
    return new CompositionTrackingRepository_Factory(cacheProvider, networkProvider, modelTransformerProvider);
  }

  public static CompositionTrackingRepository newInstance(
      Cache<? super String, CompositionTracking> cache,
      CompositionTrackingNetworkDataSource network,
      CompositionTrackingModelTransformer modelTransformer) {
    return new CompositionTrackingRepository(cache, network, modelTransformer);
  }
}
