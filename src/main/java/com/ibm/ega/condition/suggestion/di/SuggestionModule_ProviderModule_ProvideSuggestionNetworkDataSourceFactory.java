/*
 * Supplies the SuggestionNetworkDataSource by resolving the communication provider, the suggestion
 * URL string and a suggestion converter, then passing all three to
 * ProviderModule.provideSuggestionNetworkDataSource. Inputs are held as providers and only
 * resolved inside get, so creating this factory does no work. In the suggestion component the
 * result is memoized, so the source and the converter it receives are built once per component.
 */
package com.ibm.ega.condition.suggestion.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.condition.suggestion.converter.SuggestionConverter;
import com.ibm.ega.condition.suggestion.data.SuggestionNetworkDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SuggestionModule_ProviderModule_ProvideSuggestionNetworkDataSourceFactory implements Factory<SuggestionNetworkDataSource> {
  private final SuggestionModule.ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  private final Provider<String> suggestionUrlProvider;

  private final Provider<SuggestionConverter> suggestionConverterProvider;

  public SuggestionModule_ProviderModule_ProvideSuggestionNetworkDataSourceFactory(
      SuggestionModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider,
      Provider<String> suggestionUrlProvider,
      Provider<SuggestionConverter> suggestionConverterProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
    this.suggestionUrlProvider = suggestionUrlProvider;
    this.suggestionConverterProvider = suggestionConverterProvider;
  }

  /**
   * Resolves the three providers in parameter order on every get. The converter provider is
   * unmemoized, so each get hands a new converter to the module call.
   */
  @Override
  public SuggestionNetworkDataSource get() {
    return provideSuggestionNetworkDataSource(
        module,
        communicationProvider.get(),
        suggestionUrlProvider.get(),
        suggestionConverterProvider.get());
  }

  /**
   * Stores the module and the providers only, and calls none of them until get.
   */
  public static SuggestionModule_ProviderModule_ProvideSuggestionNetworkDataSourceFactory create(
      SuggestionModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider,
      Provider<String> suggestionUrlProvider,
      Provider<SuggestionConverter> suggestionConverterProvider) {
    return new SuggestionModule_ProviderModule_ProvideSuggestionNetworkDataSourceFactory(
        module, communicationProvider, suggestionUrlProvider, suggestionConverterProvider);
  }

  /** Proxies {@link SuggestionModule.ProviderModule#provideSuggestionNetworkDataSource(CommunicationProvider, String, SuggestionConverter)}. */
  public static SuggestionNetworkDataSource provideSuggestionNetworkDataSource(
      SuggestionModule.ProviderModule instance,
      CommunicationProvider communicationProvider,
      String suggestionUrl,
      SuggestionConverter suggestionConverter) {
    // The module's result is checked for null, so a missing data source fails when it is built,
    // with a NullPointerException, rather than later when used.
    return Preconditions.checkNotNullFromProvides(
        instance.provideSuggestionNetworkDataSource(
            communicationProvider, suggestionUrl, suggestionConverter));
  }
}
