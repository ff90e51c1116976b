/*
 * Supplies the SuggestionCache used by the suggestion repository, built by
 * ProviderModule.provideSuggestionCache without any inputs and checked for null.
 */
package com.ibm.ega.condition.suggestion.di;

import com.ibm.ega.condition.suggestion.data.SuggestionCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SuggestionModule_ProviderModule_ProvideSuggestionCacheFactory implements Factory<SuggestionCache> {
  private final SuggestionModule.ProviderModule module;

  public SuggestionModule_ProviderModule_ProvideSuggestionCacheFactory(
      SuggestionModule.ProviderModule module) {
    this.module = module;
  }

  /**
   * Delegates on each call. The suggestion component wraps this factory in DoubleCheck, so all the
   * repositories it builds share one cache.
   */
  @Override
  public SuggestionCache get() {
    return provideSuggestionCache(module);
  }

  public static SuggestionModule_ProviderModule_ProvideSuggestionCacheFactory create(
      SuggestionModule.ProviderModule module) {
    return new SuggestionModule_ProviderModule_ProvideSuggestionCacheFactory(module);
  }

  public static SuggestionCache provideSuggestionCache(SuggestionModule.ProviderModule instance) {
    // A null from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSuggestionCache());
  }
}
