/*
 * Wires the medical-ID object graph from one required Configuration. The builder checks that a
 * configuration was set and passes it with a new ProvideModule to the component. The component's
 * initialize links provider factories in dependency order: the configuration feeds the
 * communication provider and the URL, the communication provider feeds the Meta converter, and
 * these feed the MedicalIdConverter and the network data source. These combine with the cache into
 * the repository and then the interactor. Callers receive Lazy handles instead of built objects.
 */
package com.ibm.ega.medicalid.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.models.items.Meta;
import com.ibm.ega.android.communication.models.meta.MetaDTO;
import com.ibm.ega.medicalid.EgaMedicalIdInteractor;
import com.ibm.ega.medicalid.MedicalIdProvider;
import com.ibm.ega.medicalid.converter.MedicalIdConverter;
import com.ibm.ega.medicalid.converter.MedicalIdConverter_Factory;
import com.ibm.ega.medicalid.data.repositories.MedicalIdCache;
import com.ibm.ega.medicalid.data.repositories.MedicalIdNetworkDataSource;
import com.ibm.ega.medicalid.data.repositories.MedicalIdRepository;
import com.ibm.ega.medicalid.data.repositories.MedicalIdRepository_Factory;
import com.ibm.ega.medicalid.interactor.MedicalIdInteractor;
import com.ibm.ega.medicalid.interactor.MedicalIdInteractor_Factory;
import com.ibm.ega.medicalid.models.dto.MedicalIdDTO;
import com.ibm.ega.medicalid.models.item.MedicalId;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMedicalIdComponent {
  private DaggerMedicalIdComponent() {}

  public static MedicalIdComponent.MedicalIdComponentBuilder builder() {
    return new Builder();
  }

  private static final class Builder implements MedicalIdComponent.MedicalIdComponentBuilder {
    private MedicalIdProvider.Configuration configuration;

    @Override
    public Builder configuration(MedicalIdProvider.Configuration configuration) {
      // Null is rejected here at once with a NullPointerException, so build never has to tell an
      // explicit null apart from an unset value.
      this.configuration = Preconditions.checkNotNull(configuration);
      return this;
    }

    @Override
    public MedicalIdComponent build() {
      // Throws IllegalStateException when configuration was never called, since every object in
      // the graph depends on it.
      Preconditions.checkBuilderRequirement(configuration, MedicalIdProvider.Configuration.class);
      // Each build call makes a fresh module and component, so cached singletons are shared only
      // within one component.
      return new MedicalIdComponentImpl(new MedicalIdModule.ProvideModule(), configuration);
    }
  }

  private static final class MedicalIdComponentImpl implements MedicalIdComponent {
    private final MedicalIdComponentImpl medicalIdComponentImpl = this;

    private Provider<CommunicationProvider> provideCommunicationProvider;

    private Provider<MedicalIdNetworkDataSource> provideMedicalIdNetworkDataSourceProvider;

    private Provider<MedicalIdCache> provideMedicalIdCacheProvider;

    private Provider<MedicalIdRepository> medicalIdRepositoryProvider;

    private Provider<MedicalIdInteractor> medicalIdInteractorProvider;

    private Provider<ModelConverter<MetaDTO, Meta>> provideMetaConverterProvider;

    private Provider<MedicalIdConverter> medicalIdConverterProvider;

    private Provider<MedicalIdProvider.Configuration> configurationProvider;

    private Provider<String> provideMedicalIdUrlProvider;

    private MedicalIdComponentImpl(MedicalIdModule.ProvideModule provideModuleParam,
        MedicalIdProvider.Configuration configurationParam) {

      initialize(provideModuleParam, configurationParam);
    }

    private void initialize(final MedicalIdModule.ProvideModule provideModuleParam,
        final MedicalIdProvider.Configuration configurationParam) {
      // Wraps the fixed configuration so that factories can take it like any other provider.
      this.configurationProvider = InstanceFactory.create(configurationParam);
      // DoubleCheck.provider memoizes the first result, so the communication provider, URL,
      // converters, data source and cache each exist once per component.
      this.provideCommunicationProvider = DoubleCheck.provider(MedicalIdModule_ProvideModule_ProvideCommunicationProviderFactory.create(provideModuleParam, this.configurationProvider));
      this.provideMedicalIdUrlProvider = DoubleCheck.provider(MedicalIdModule_ProvideModule_ProvideMedicalIdUrlFactory.create(provideModuleParam, this.configurationProvider));
      // Each create call captures the provider fields as they stand now, so every field must be
      // assigned before the line that passes it on; reordering these lines would hand a factory a
      // null provider that fails on its first get.
      this.provideMetaConverterProvider = DoubleCheck.provider(MedicalIdModule_ProvideModule_ProvideMetaConverterFactory.create(provideModuleParam, this.provideCommunicationProvider));
      this.medicalIdConverterProvider = DoubleCheck.provider(MedicalIdConverter_Factory.create(this.provideMetaConverterProvider));
      this.provideMedicalIdNetworkDataSourceProvider = DoubleCheck.provider(MedicalIdModule_ProvideModule_ProvideMedicalIdNetworkDataSourceFactory.create(provideModuleParam, this.provideCommunicationProvider, this.provideMedicalIdUrlProvider, this.medicalIdConverterProvider));
      this.provideMedicalIdCacheProvider = DoubleCheck.provider(MedicalIdModule_ProvideModule_ProvideMedicalIdCacheFactory.create(provideModuleParam));
      // The repository and interactor providers have no DoubleCheck wrapper, so each get builds a
      // new repository and interactor that still share the single data source and cache.
      this.medicalIdRepositoryProvider = MedicalIdRepository_Factory.create(this.provideMedicalIdNetworkDataSourceProvider, this.provideMedicalIdCacheProvider);
      this.medicalIdInteractorProvider = MedicalIdInteractor_Factory.create(this.medicalIdRepositoryProvider);
    }

    @Override
    public Lazy<EgaMedicalIdInteractor> getMedicalIdInteractor() {
      // DoubleCheck.lazy calls the provider once on the first get and keeps the result; because
      // the interactor provider is unscoped, two calls to this method give two Lazy handles that
      // build two separate interactors. The raw cast lets the provider of the concrete interactor
      // back a Lazy of the interface type.
      return DoubleCheck.lazy((Provider) medicalIdInteractorProvider);
    }

    @Override
    public Lazy<ModelConverter<MedicalIdDTO, MedicalId>> getMedicalIdConverter() {
      // The converter provider is memoized, so every Lazy returned here yields the same converter;
      // the raw cast stands in for the generic type the component declares, and a mismatch would
      // show up only as a ClassCastException at use.
      return DoubleCheck.lazy((Provider) medicalIdConverterProvider);
    }
  }
}
