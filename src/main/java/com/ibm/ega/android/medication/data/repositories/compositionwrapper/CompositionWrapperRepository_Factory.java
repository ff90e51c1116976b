/*
 * Creates CompositionWrapperRepository objects from three providers: a CompositionWrapper cache, a
 * CompositionWrapperNetworkDataSource and a CompositionWrapperModelTransformer. Only the providers
 * are stored at construction. Each get() resolves them in the order cache, network source,
 * transformer, and feeds the results to newInstance, which calls the repository constructor.
 * create wraps supplied providers in a new factory, and newInstance is the direct path when all
 * three objects already exist.
 */
package com.ibm.ega.android.medication.data.repositories.compositionwrapper;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.medication.models.medication.item.CompositionWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompositionWrapperRepository_Factory implements Factory<CompositionWrapperRepository> {
  /**
   * With "? super String", a cache declared over String or over a wider key type such as Object
   * both satisfy this field.
   */
  private final Provider<Cache<? super String, CompositionWrapper>> cacheProvider;

  private final Provider<CompositionWrapperNetworkDataSource> networkProvider;

  private final Provider<CompositionWrapperModelTransformer> modelTransformerProvider;

  public CompositionWrapperRepository_Factory(
      Provider<Cache<? super String, CompositionWrapper>> cacheProvider,
      Provider<CompositionWrapperNetworkDataSource> networkProvider,
      Provider<CompositionWrapperModelTransformer> modelTransformerProvider) {
    this.cacheProvider = cacheProvider;
    this.networkProvider = networkProvider;
    this.modelTransformerProvider = modelTransformerProvider;
  }

  @Override
  public CompositionWrapperRepository get() {
    // A new repository is produced on every call, and the three providers are consulted again each
    // time.
    return newInstance(cacheProvider.get(), networkProvider.get(), modelTransformerProvider.get());
  }

  public static CompositionWrapperRepository_Factory create(
      Provider<Cache<? super String, CompositionWrapper>> cacheProvider,
      Provider<CompositionWrapperNetworkDataSource> networkProvider,
      Provider<CompositionWrapperModelTransformer> modelTransformerProvider) {
    return new CompositionWrapperRepository_Factory(cacheProvider, networkProvider, modelTransformerProvider);
  }

  public static CompositionWrapperRepository newInstance(
      Cache<? super String, CompositionWrapper> cache,
      CompositionWrapperNetworkDataSource network,
      CompositionWrapperModelTransformer modelTransformer) {
    return new CompositionWrapperRepository(cache, network, modelTransformer);
  }
}
