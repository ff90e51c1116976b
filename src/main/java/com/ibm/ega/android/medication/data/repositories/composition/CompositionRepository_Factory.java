/*
 * Creates CompositionRepository objects from three providers: a Composition cache keyed by String
 * or a supertype of String, a CompositionNetworkDataSource, and a CompositionModelTransformer. The
 * constructor just stores them. Each get() call resolves all three, in the order cache, network
 * source, transformer, and hands them to newInstance, which calls the repository constructor.
 * create wraps given providers in a new factory, and newInstance serves callers that already hold
 * the three dependencies.
 */
package com.ibm.ega.android.medication.data.repositories.composition;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.medication.models.medication.item.Composition;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompositionRepository_Factory implements Factory<CompositionRepository> {
  private final Provider<Cache<? super String, Composition>> cacheProvider;

  private final Provider<CompositionNetworkDataSource> networkProvider;

  private final Provider<CompositionModelTransformer> modelTransformerProvider;

  public CompositionRepository_Factory(Provider<Cache<? super String, Composition>> cacheProvider,
      Provider<CompositionNetworkDataSource> networkProvider,
      Provider<CompositionModelTransformer> modelTransformerProvider) {
    this.cacheProvider = cacheProvider;
    this.networkProvider = networkProvider;
    this.modelTransformerProvider = modelTransformerProvider;
  }

  @Override
  public CompositionRepository get() {
    // A new repository is built on every call. Any sharing of the cache or network source between
    // repositories comes from those providers' own scoping.
    return newInstance(cacheProvider.get(), networkProvider.get(), modelTransformerProvider.get());
  }

  public static CompositionRepository_Factory create(
      Provider<Cache<? super String, Composition>> cacheProvider,
      Provider<CompositionNetworkDataSource> networkProvider,
      Provider<CompositionModelTransformer> modelTransformerProvider) {
    return new CompositionRepository_Factory(cacheProvider, networkProvider, modelTransformerProvider);
  }

  public static CompositionRepository newInstance(Cache<? super String, Composition> cache,
      CompositionNetworkDataSource network, CompositionModelTransformer modelTransformer) {
    return new CompositionRepository(cache, network, modelTransformer);
  }
}
