/*
 * Supplies the CommunicationProvider for the suggestion graph by passing the configuration from
 * its provider to ProviderModule.provideCommunicationProvider and refusing a null result.
 */
package com.ibm.ega.condition.suggestion.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.condition.SuggestionProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SuggestionModule_ProviderModule_ProvideCommunicationProviderFactory implements Factory<CommunicationProvider> {
  private final SuggestionModule.ProviderModule module;

  private final Provider<SuggestionProvider.Configuration> configurationProvider;

  public SuggestionModule_ProviderModule_ProvideCommunicationProviderFactory(
      SuggestionModule.ProviderModule module,
      Provider<SuggestionProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  /**
   * Resolves the configuration and asks the module again on every get, so each call can yield a
   * new object. The suggestion component wraps this factory in DoubleCheck so that it keeps one.
   */
  @Override
  public CommunicationProvider get() {
    return provideCommunicationProvider(module, configurationProvider.get());
  }

  public static SuggestionModule_ProviderModule_ProvideCommunicationProviderFactory create(
      SuggestionModule.ProviderModule module,
      Provider<SuggestionProvider.Configuration> configurationProvider) {
    return new SuggestionModule_ProviderModule_ProvideCommunicationProviderFactory(
        module, configurationProvider);
  }

  /** Proxies {@link SuggestionModule.ProviderModule#provideCommunicationProvider(SuggestionProvider.Configuration)}. */
  public static CommunicationProvider provideCommunicationProvider(
      SuggestionModule.ProviderModule instance, SuggestionProvider.Configuration configuration) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null never enters the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideCommunicationProvider(configuration));
  }
}
