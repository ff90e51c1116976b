/*
 * Builds the condition feature's object graph with Dagger from a required
 * ConditionProvider.Configuration. The configuration feeds the ProviderModule factories for the
 * communication provider, the encounter URL and the medical case provider. These flow through the
 * converter, network data source, cache and toggle providers up to the condition interactor. Each
 * DoubleCheck-wrapped provider builds its object at most once per component and then returns that
 * same instance, so objects such as the communication provider are shared across one component.
 * The getters return Lazy values, and initialize only wires factories, so nothing is built until a
 * Lazy's value is first requested.
 */
package com.ibm.ega.condition.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.ConditionConverter;
import com.ibm.ega.android.communication.interactor.toggle.EgaFeatureToggleInteractor;
import com.ibm.ega.android.communication.models.items.condition.ConditionResource;
import com.ibm.ega.condition.ConditionProvider;
import com.ibm.ega.condition.EgaConditionInteractor;
import com.ibm.ega.condition.data.repositories.condition.ConditionNetworkDataSource;
import com.ibm.ega.condition.data.repositories.condition.ConditionRepository;
import com.ibm.ega.condition.data.repositories.condition.ConditionRepository_Factory;
import com.ibm.ega.condition.interactor.ConditionInteractor;
import com.ibm.ega.condition.interactor.ConditionInteractor_Factory;
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor;
import com.ibm.ega.medicalcase.MedicalCaseProvider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerConditionComponent {
  private DaggerConditionComponent() {}

  /**
   * Each call returns a new Builder with no configuration set, and configuration must be supplied
   * before build.
   */
  public static ConditionComponent.ConditionComponentBuilder builder() {
    return new Builder();
  }

  private static final class Builder implements ConditionComponent.ConditionComponentBuilder {
    private ConditionProvider.Configuration configuration;

    /**
     * Rejects null at once with a NullPointerException through Preconditions.checkNotNull, and a
     * second call replaces the earlier value. It returns the concrete Builder so calls can be
     * chained.
     */
    @Override
    public com.ibm.ega.condition.di.DaggerConditionComponent.Builder configuration(
        ConditionProvider.Configuration configuration) {
      this.configuration = Preconditions.checkNotNull(configuration);
      return this;
    }

    /**
     * Throws IllegalStateException if configuration was never set. Each build creates a fresh
     * ProviderModule and component, so two builds from one builder share the configuration but
     * none of the memoized instances.
     */
    @Override
    public ConditionComponent build() {
      Preconditions.checkBuilderRequirement(configuration, ConditionProvider.Configuration.class);
      return new ConditionComponentImpl(new ConditionModule.ProviderModule(), configuration);
    }
  }

  private static final class ConditionComponentImpl implements ConditionComponent {
    private final ConditionComponentImpl conditionComponentImpl = this;

    /**
     * InstanceFactory returns the exact configuration handed to the builder on every get.
     */
    private Provider<ConditionProvider.Configuration> configurationProvider;

    private Provider<CommunicationProvider> provideCommunicationProvider;

    private Provider<String> provideEncounterUrlProvider;

    private Provider<ConditionConverter> provideConditionConverterProvider;

    private Provider<ConditionNetworkDataSource> provideConditionNetworkDataSourceProvider;

    private Provider<Cache<? super String, ConditionResource>> provideConditionCacheProvider;

    private Provider<MedicalCaseProvider> provideMedicalCaseProvider;

    private Provider<EgaMedicalCaseInteractor> provideMedicalCaseInteractorProvider;

    private Provider<EgaFeatureToggleInteractor> provideFeatureToggleInteractorProvider;

    private Provider<ConditionRepository> conditionRepositoryProvider;

    private Provider<ConditionInteractor> conditionInteractorProvider;

    /**
     * Assigns the providers in dependency order. Each create call captures the provider fields
     * passed to it at that moment, so a field must be assigned before any later factory that takes
     * it. Moving a line ahead of its dependency would hand a null provider to that factory, which
     * fails with a NullPointerException only when the graph is first resolved.
     */
    @SuppressWarnings("unchecked")
    private void initialize(
        final ConditionModule.ProviderModule providerModuleParam,
        final ConditionProvider.Configuration configurationParam) {
      this.configurationProvider = InstanceFactory.create(configurationParam);
      this.provideCommunicationProvider =
          DoubleCheck.provider(
              ConditionModule_ProviderModule_ProvideCommunicationProviderFactory.create(
                  providerModuleParam, configurationProvider));
      this.provideEncounterUrlProvider =
          DoubleCheck.provider(
              ConditionModule_ProviderModule_ProvideEncounterUrlFactory.create(
                  providerModuleParam, configurationProvider));
      // This provider is not memoized, so each get builds a new converter. It is requested here
      // only while building the memoized network data source, so one converter ends up inside that
      // source per component.
      this.provideConditionConverterProvider =
          ConditionModule_ProviderModule_ProvideConditionConverterFactory.create(
              providerModuleParam, provideCommunicationProvider);
      this.provideConditionNetworkDataSourceProvider =
          DoubleCheck.provider(
              ConditionModule_ProviderModule_ProvideConditionNetworkDataSourceFactory.create(
                  providerModuleParam,
                  provideCommunicationProvider,
                  provideEncounterUrlProvider,
                  provideConditionConverterProvider));
      this.provideConditionCacheProvider =
          DoubleCheck.provider(
              ConditionModule_ProviderModule_ProvideConditionCacheFactory.create(providerModuleParam));
      this.provideMedicalCaseProvider =
          DoubleCheck.provider(
              ConditionModule_ProviderModule_ProvideMedicalCaseProviderFactory.create(
                  providerModuleParam, configurationProvider));
      this.provideMedicalCaseInteractorProvider =
          DoubleCheck.provider(
              ConditionModule_ProviderModule_ProvideMedicalCaseInteractorFactory.create(
                  providerModuleParam, provideMedicalCaseProvider));
      this.provideFeatureToggleInteractorProvider =
          DoubleCheck.provider(
              ConditionModule_ProviderModule_ProvideFeatureToggleInteractorFactory.create(
                  providerModuleParam, provideCommunicationProvider));
      // The repository provider is unmemoized and is requested only by the memoized interactor
      // provider below, so one repository is built per component.
      this.conditionRepositoryProvider =
          ConditionRepository_Factory.create(
              provideConditionNetworkDataSourceProvider,
              provideConditionCacheProvider,
              provideMedicalCaseInteractorProvider,
              provideFeatureToggleInteractorProvider);
      // The medical case and feature toggle providers passed here are the same memoized ones the
      // getters expose, so the interactor and callers of those getters receive the same instances.
      this.conditionInteractorProvider =
          DoubleCheck.provider(
              ConditionInteractor_Factory.create(
                  conditionRepositoryProvider,
                  provideMedicalCaseInteractorProvider,
                  provideFeatureToggleInteractorProvider));
    }

    private ConditionComponentImpl(
        ConditionModule.ProviderModule providerModuleParam,
        ConditionProvider.Configuration configurationParam) {

      initialize(providerModuleParam, configurationParam);
    }

    /**
     * The wrapped provider is already memoized, so every Lazy from this getter yields the
     * component's single interactor. The raw cast lets the Provider<ConditionInteractor> field
     * back a Lazy<EgaConditionInteractor>, since the generic types don't convert otherwise.
     */
    @Override
    public Lazy<EgaConditionInteractor> getConditionInteractor() {
      return DoubleCheck.lazy((Provider) conditionInteractorProvider);
    }

    @Override
    public Lazy<EgaMedicalCaseInteractor> getMedicalCaseInteractor() {
      return DoubleCheck.lazy((Provider) provideMedicalCaseInteractorProvider);
    }

    @Override
    public Lazy<EgaFeatureToggleInteractor> getFeatureToggleInteractor() {
      return DoubleCheck.lazy((Provider) provideFeatureToggleInteractorProvider);
    }
  }
}
