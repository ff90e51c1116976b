/*
 * Builds the suggestion feature's object graph with Dagger from a required
 * SuggestionProvider.Configuration. The configuration feeds ProviderModule factories for the
 * communication provider and the suggestion URL, and these, together with a meta converter and a
 * suggestion converter, feed the network data source. That source and a suggestion cache feed the
 * repository, which feeds the suggestion interactor. DoubleCheck-wrapped providers hand out one
 * instance per component, while the converter, repository and interactor factories build a new
 * object on each request. The two getters return Lazy wrappers, so nothing is built until a Lazy's
 * value is first requested.
 */
package com.ibm.ega.condition.suggestion.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.models.items.Meta;
import com.ibm.ega.android.communication.models.meta.MetaDTO;
import com.ibm.ega.condition.EgaSuggestionInteractor;
import com.ibm.ega.condition.SuggestionProvider;
import com.ibm.ega.condition.suggestion.converter.SuggestionConverter;
import com.ibm.ega.condition.suggestion.converter.SuggestionConverter_Factory;
import com.ibm.ega.condition.suggestion.data.SuggestionCache;
import com.ibm.ega.condition.suggestion.data.SuggestionNetworkDataSource;
import com.ibm.ega.condition.suggestion.data.SuggestionRepository;
import com.ibm.ega.condition.suggestion.data.SuggestionRepository_Factory;
import com.ibm.ega.condition.suggestion.interactor.SuggestionInterator;
import com.ibm.ega.condition.suggestion.interactor.SuggestionInterator_Factory;
import com.ibm.ega.condition.suggestion.models.dto.SuggestionDTO;
import com.ibm.ega.condition.suggestion.models.item.Suggestion;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSuggestionComponent {
  private DaggerSuggestionComponent() {}

  public static SuggestionComponent.SuggestionComponentBuilder builder() {
    return new Builder();
  }

  private static final class Builder implements SuggestionComponent.SuggestionComponentBuilder {
    private SuggestionProvider.Configuration configuration;

    /**
     * Null is rejected at once with a NullPointerException, and a later call overwrites the
     * earlier value.
     */
    @Override
    public com.ibm.ega.condition.suggestion.di.DaggerSuggestionComponent.Builder configuration(
        SuggestionProvider.Configuration configuration) {
      this.configuration = Preconditions.checkNotNull(configuration);
      return this;
    }

    /**
     * Throws IllegalStateException when configuration was not set. Every build makes a new module
     * and component, so separate components share no instances.
     */
    @Override
    public SuggestionComponent build() {
      Preconditions.checkBuilderRequirement(
          configuration, SuggestionProvider.Configuration.class);
      return new SuggestionComponentImpl(new SuggestionModule.ProviderModule(), configuration);
    }
  }

  private static final class SuggestionComponentImpl implements SuggestionComponent {
    private final SuggestionComponentImpl suggestionComponentImpl = this;

    private Provider<SuggestionProvider.Configuration> configurationProvider;

    private Provider<CommunicationProvider> provideCommunicationProvider;

    private Provider<String> provideSuggestionUrlProvider;

    private Provider<ModelConverter<MetaDTO, Meta>> provideMetaConverterProvider;

    private Provider<SuggestionConverter> suggestionConverterProvider;

    private Provider<SuggestionNetworkDataSource> provideSuggestionNetworkDataSourceProvider;

    private Provider<SuggestionCache> provideSuggestionCacheProvider;

    private Provider<SuggestionRepository> suggestionRepositoryProvider;

    private Provider<SuggestionInterator> suggestionInteratorProvider;

    /**
     * Fields are set in dependency order because each create call captures the current value of
     * the provider fields it is given. A provider passed before its assignment would be null and
     * fail with a NullPointerException at the first get.
     */
    @SuppressWarnings("unchecked")
    private void initialize(
        final SuggestionModule.ProviderModule providerModuleParam,
        final SuggestionProvider.Configuration configurationParam) {
      this.configurationProvider = InstanceFactory.create(configurationParam);
      this.provideCommunicationProvider =
          DoubleCheck.provider(
              SuggestionModule_ProviderModule_ProvideCommunicationProviderFactory.create(
                  providerModuleParam, configurationProvider));
      this.provideSuggestionUrlProvider =
          DoubleCheck.provider(
              SuggestionModule_ProviderModule_ProvideSuggestionUrlFactory.create(
                  providerModuleParam, configurationProvider));
      this.provideMetaConverterProvider =
          DoubleCheck.provider(
              SuggestionModule_ProviderModule_ProvideMetaConverterFactory.create(
                  providerModuleParam, provideCommunicationProvider));
      // This provider is unmemoized. The network data source receives one converter when it is
      // built, while each Lazy returned by getSuggestionConverter builds and keeps its own,
      // separate converter.
      this.suggestionConverterProvider =
          SuggestionConverter_Factory.create(provideMetaConverterProvider);
      this.provideSuggestionNetworkDataSourceProvider =
          DoubleCheck.provider(
              SuggestionModule_ProviderModule_ProvideSuggestionNetworkDataSourceFactory.create(
                  providerModuleParam,
                  provideCommunicationProvider,
                  provideSuggestionUrlProvider,
                  suggestionConverterProvider));
      this.provideSuggestionCacheProvider =
          DoubleCheck.provider(
              SuggestionModule_ProviderModule_ProvideSuggestionCacheFactory.create(providerModuleParam));
      // Neither the repository nor the interactor below is memoized, so each resolution builds a
      // new one. All of them still wrap the component's single data source and cache.
      this.suggestionRepositoryProvider =
          SuggestionRepository_Factory.create(
              provideSuggestionNetworkDataSourceProvider, provideSuggestionCacheProvider);
      this.suggestionInteratorProvider =
          SuggestionInterator_Factory.create(suggestionRepositoryProvider);
    }

    private SuggestionComponentImpl(
        SuggestionModule.ProviderModule providerModuleParam,
        SuggestionProvider.Configuration configurationParam) {

      initialize(providerModuleParam, configurationParam);
    }

    /**
     * Each call gives a new Lazy, and because the interactor provider is unmemoized, separate Lazy
     * values hold separate interactors. Each is built on its first get and kept afterwards. The
     * raw cast lets the Provider<SuggestionInterator> field back a Lazy<EgaSuggestionInteractor>.
     */
    @Override
    public Lazy<EgaSuggestionInteractor> getSuggestionInteractor() {
      return DoubleCheck.lazy((Provider) suggestionInteratorProvider);
    }

    /**
     * As with the interactor, each returned Lazy caches its own converter instance, and the raw
     * cast adapts the SuggestionConverter provider to the ModelConverter<SuggestionDTO,
     * Suggestion> return type.
     */
    @Override
    public Lazy<ModelConverter<SuggestionDTO, Suggestion>> getSuggestionConverter() {
      return DoubleCheck.lazy((Provider) suggestionConverterProvider);
    }
  }
}
