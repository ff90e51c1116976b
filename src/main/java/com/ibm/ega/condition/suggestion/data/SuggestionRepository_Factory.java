/*
 * Supplies SuggestionRepository instances for Dagger from a network data source provider and a
 * cache provider.
 */
package com.ibm.ega.condition.suggestion.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SuggestionRepository_Factory implements Factory<SuggestionRepository> {
  private final Provider<SuggestionNetworkDataSource> networkProvider;

  private final Provider<SuggestionCache> cacheProvider;

  public SuggestionRepository_Factory(
      Provider<SuggestionNetworkDataSource> networkProvider,
      Provider<SuggestionCache> cacheProvider) {
    this.networkProvider = networkProvider;
    this.cacheProvider = cacheProvider;
  }

  /**
   * Builds a new repository on every get and asks both providers each time. In the suggestion
   * component both providers are memoized, so every repository receives the same data source and
   * the same cache.
   */
  @Override
  public SuggestionRepository get() {
    return new SuggestionRepository(networkProvider.get(), cacheProvider.get());
  }

  public static SuggestionRepository_Factory create(
      Provider<SuggestionNetworkDataSource> networkProvider,
      Provider<SuggestionCache> cacheProvider) {
    return new SuggestionRepository_Factory(networkProvider, cacheProvider);
  }

  /** Proxies {@link SuggestionRepository#SuggestionRepository(SuggestionNetworkDataSource, SuggestionCache)}. */
  public static SuggestionRepository newInstance(
      SuggestionNetworkDataSource network, SuggestionCache cache) {
    return new SuggestionRepository(network, cache);
  }
}
