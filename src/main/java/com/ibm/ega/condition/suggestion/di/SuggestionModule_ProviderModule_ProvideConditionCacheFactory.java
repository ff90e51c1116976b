/*
 * Supplies a Cache of Suggestion values keyed by String by calling
 * ProviderModule.provideConditionCache, which takes no inputs, and rejecting a null result.
 */
package com.ibm.ega.condition.suggestion.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.condition.suggestion.models.item.Suggestion;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SuggestionModule_ProviderModule_ProvideConditionCacheFactory implements Factory<Cache<? super String, Suggestion>> {
  private final SuggestionModule.ProviderModule module;

  public SuggestionModule_ProviderModule_ProvideConditionCacheFactory(
      SuggestionModule.ProviderModule module) {
    this.module = module;
  }

  /**
   * This factory has no dependencies, so get just delegates, and each call asks the module again.
   */
  @Override
  public Cache<? super String, Suggestion> get() {
    return provideConditionCache(module);
  }

  public static SuggestionModule_ProviderModule_ProvideConditionCacheFactory create(
      SuggestionModule.ProviderModule module) {
    return new SuggestionModule_ProviderModule_ProvideConditionCacheFactory(module);
  }

  public static Cache<? super String, Suggestion> provideConditionCache(
      SuggestionModule.ProviderModule instance) {
    // A null from the module causes a NullPointerException here instead of reaching a consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideConditionCache());
  }
}
