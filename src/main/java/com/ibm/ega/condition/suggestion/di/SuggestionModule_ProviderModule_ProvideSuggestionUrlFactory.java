/*
 * Supplies the String that the module's provideSuggestionUrl derives from the configuration, which
 * the suggestion component passes as the URL argument of the network data source.
 */
package com.ibm.ega.condition.suggestion.di;

import com.ibm.ega.condition.SuggestionProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SuggestionModule_ProviderModule_ProvideSuggestionUrlFactory implements Factory<String> {
  private final SuggestionModule.ProviderModule module;

  private final Provider<SuggestionProvider.Configuration> configurationProvider;

  public SuggestionModule_ProviderModule_ProvideSuggestionUrlFactory(
      SuggestionModule.ProviderModule module,
      Provider<SuggestionProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  /**
   * Resolves the configuration and asks the module on each call. The component memoizes this
   * provider, so the string is computed once per component.
   */
  @Override
  public String get() {
    return provideSuggestionUrl(module, configurationProvider.get());
  }

  public static SuggestionModule_ProviderModule_ProvideSuggestionUrlFactory create(
      SuggestionModule.ProviderModule module,
      Provider<SuggestionProvider.Configuration> configurationProvider) {
    return new SuggestionModule_ProviderModule_ProvideSuggestionUrlFactory(
        module, configurationProvider);
  }

  /** Proxies {@link SuggestionModule.ProviderModule#provideSuggestionUrl(SuggestionProvider.Configuration)}. */
  public static String provideSuggestionUrl(
      SuggestionModule.ProviderModule instance, SuggestionProvider.Configuration configuration) {
    // A null URL from the module throws a NullPointerException here, so the data source never
    // receives null as its URL.
    return Preconditions.checkNotNullFromProvides(instance.provideSuggestionUrl(configuration));
  }
}
