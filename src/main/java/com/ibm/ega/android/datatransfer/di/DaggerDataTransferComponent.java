/*
 * Assembles the data-transfer object graph from a caller-supplied Configuration and a fresh
 * ProviderModule. The builder requires the configuration before build(). The component then chains
 * providers: the configuration yields URLs and a CommunicationProvider, these feed converters,
 * body parsers and network data sources, those combine with caches into repositories, and the
 * repositories feed the interactors and use cases exposed through Lazy accessors. Every provider
 * except the get-subscriptions use case is memoized, so one component shares a single instance of
 * each across all accessors.
 */
package com.ibm.ega.android.datatransfer.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.ErrorMessageConverter;
import com.ibm.ega.android.communication.converter.ErrorMessageConverter_Factory;
import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.http.BodyParser;
import com.ibm.ega.android.communication.models.items.DataPool;
import com.ibm.ega.android.communication.models.items.Meta;
import com.ibm.ega.android.communication.models.meta.MetaDTO;
import com.ibm.ega.android.datatransfer.DataTransferProvider;
import com.ibm.ega.android.datatransfer.EgaCareProviderUseCase;
import com.ibm.ega.android.datatransfer.EgaDataPoolSubscriptionInteractor;
import com.ibm.ega.android.datatransfer.EgaDataTransferInteractor;
import com.ibm.ega.android.datatransfer.EgaGetDataPoolSubscriptionsUseCase;
import com.ibm.ega.android.datatransfer.data.repositories.CareProviderNetworkDataSource;
import com.ibm.ega.android.datatransfer.data.repositories.CareProviderRepository;
import com.ibm.ega.android.datatransfer.data.repositories.DataPoolSubscriptionNetworkDataSource;
import com.ibm.ega.android.datatransfer.data.repositories.DataPoolSubscriptionRepository;
import com.ibm.ega.android.datatransfer.data.repositories.DataPoolSubscriptionRepository_Factory;
import com.ibm.ega.android.datatransfer.data.repositories.DataTransferCreateDataSource;
import com.ibm.ega.android.datatransfer.data.repositories.DataTransferNetworkDataSource;
import com.ibm.ega.android.datatransfer.data.repositories.DataTransferRepository;
import com.ibm.ega.android.datatransfer.data.repositories.DataTransferRepository_Factory;
import com.ibm.ega.android.datatransfer.interactor.CareProviderUseCase;
import com.ibm.ega.android.datatransfer.interactor.CareProviderUseCase_Factory;
import com.ibm.ega.android.datatransfer.interactor.DataPoolSubscriptionInteractor;
import com.ibm.ega.android.datatransfer.interactor.DataPoolSubscriptionInteractor_Factory;
import com.ibm.ega.android.datatransfer.interactor.DataTransferInteractor;
import com.ibm.ega.android.datatransfer.interactor.DataTransferInteractor_Factory;
import com.ibm.ega.android.datatransfer.interactor.GetDataPoolSubscriptionsUseCase;
import com.ibm.ega.android.datatransfer.interactor.GetDataPoolSubscriptionsUseCase_Factory;
import com.ibm.ega.android.datatransfer.models.CareProvider;
import com.ibm.ega.android.datatransfer.models.DataPoolSubscription;
import com.ibm.ega.android.datatransfer.models.DataTransferState;
import com.ibm.ega.android.datatransfer.models.converter.CareProviderConverter;
import com.ibm.ega.android.datatransfer.models.converter.CareProviderConverter_Factory;
import com.ibm.ega.android.datatransfer.models.converter.CareProviderLogConverter;
import com.ibm.ega.android.datatransfer.models.converter.CareProviderLogConverter_Factory;
import com.ibm.ega.android.datatransfer.models.converter.CareProviderResponseConverter;
import com.ibm.ega.android.datatransfer.models.converter.DataPoolSubscriptionConverter;
import com.ibm.ega.android.datatransfer.models.dto.DataExchangeConsentDTO;
import com.ibm.ega.android.datatransfer.models.dto.DataPoolSubscriptionDTO;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.List;

import javax.inject.Provider;

public final class DaggerDataTransferComponent {
  private DaggerDataTransferComponent() {}

  /**
   * There is no create() shortcut, because the configuration has no default; callers must go
   * through the builder.
   */
  public static DataTransferComponent.DataTransferComponentBuilder builder() {
    return new Builder();
  }

  private static final class Builder implements DataTransferComponent.DataTransferComponentBuilder {
    /**
     * This stays null until configuration() is called, and build() checks it.
     */
    private DataTransferProvider.Configuration configuration;

    @Override
    public Builder configuration(DataTransferProvider.Configuration configuration) {
      // A null argument is rejected at once with a NullPointerException, so the failure points at
      // the caller rather than at build().
      this.configuration = Preconditions.checkNotNull(configuration);
      return this;
    }

    @Override
    public DataTransferComponent build() {
      // Throws IllegalStateException if configuration() was never called, before any provider is
      // created.
      Preconditions.checkBuilderRequirement(configuration, DataTransferProvider.Configuration.class);
      // Each build() makes a new ProviderModule and a new component, so two built components share
      // no instances.
      return new DataTransferComponentImpl(
              new DataTransferModule.ProviderModule(),
              configuration);    }
  }

  private static final class DataTransferComponentImpl implements DataTransferComponent {
    /**
     * Holds the configuration as a constant provider. Every URL provider and the
     * CommunicationProvider read from it.
     */
    private Provider<DataTransferProvider.Configuration> configurationProvider;

    /**
     * One communication provider is shared by the meta converter, both body parsers, the
     * subscription converter and every network data source.
     */
    private Provider<CommunicationProvider> provideCommunicationProvider;

    private Provider<CareProviderLogConverter> careProviderLogConverterProvider;

    private Provider<CareProviderConverter> careProviderConverterProvider;

    private Provider<ModelConverter<MetaDTO, Meta>> provideMetaConverterProvider;

    private Provider<CareProviderResponseConverter> provideCareProviderResponseConverterProvider;

    /**
     * This field and provideDataTransferUrlProvider are both Provider<String>, so swapping them in
     * a factory call would still compile; only the field names keep them apart.
     */
    private Provider<String> provideCareProviderUrlProvider;

    private Provider<CareProviderNetworkDataSource> provideCareProviderNetworkDataSourceProvider;

    private Provider<Cache<? super String, CareProvider>> provideCareProviderCacheProvider;

    private Provider<CareProviderRepository> provideCareProviderRepositoryProvider;

    private Provider<CareProviderUseCase> careProviderUseCaseProvider;

    /**
     * Three consumers use this provider: the transfer network data source, the transfer create
     * data source and the subscription data source.
     */
    private Provider<String> provideDataTransferUrlProvider;

    /**
     * One memoized ErrorMessageConverter is shared by the transfer network data source and the
     * transfer create data source.
     */
    private Provider<ErrorMessageConverter> errorMessageConverterProvider;

    private Provider<DataTransferNetworkDataSource> provideDataTransferNetworkDataSourceProvider;

    private Provider<Cache<? super String, DataTransferState>> provideDataTransferCacheProvider;

    private Provider<DataTransferCreateDataSource> provideDataTransferCreateDataSourceProvider;

    private Provider<Cache<? super String, List<DataTransferState>>> provideDataTransferFilterCacheProvider;

    private Provider<DataTransferRepository> dataTransferRepositoryProvider;

    private Provider<DataTransferInteractor> dataTransferInteractorProvider;

    /**
     * Parses DataPoolSubscriptionDTO bodies. The export parser on the next field handles
     * DataExchangeConsentDTO instead.
     */
    private Provider<BodyParser<DataPoolSubscriptionDTO>> provideDataPoolSubscriptionBodyParserProvider;

    private Provider<BodyParser<DataExchangeConsentDTO>> provideDataPoolSubscriptionExportBodyParserProvider;

    private Provider<DataPoolSubscriptionConverter> provideDataPoolSubscriptionConverterProvider;

    private Provider<DataPoolSubscriptionNetworkDataSource> provideSubscriptionDataPoolDataSourceProvider;

    private Provider<Cache<? super DataPool, DataPoolSubscription>> provideDataPoolSubscriptionCacheProvider;

    private Provider<DataPoolSubscriptionRepository> dataPoolSubscriptionRepositoryProvider;

    private Provider<DataPoolSubscriptionInteractor> dataPoolSubscriptionInteractorProvider;

    private Provider<GetDataPoolSubscriptionsUseCase> getDataPoolSubscriptionsUseCaseProvider;

    private DataTransferComponentImpl(DataTransferModule.ProviderModule providerModuleParam,
        DataTransferProvider.Configuration configurationParam) {

      initialize(providerModuleParam, configurationParam);
    }

    /**
     * Assigns providers strictly in dependency order. Each factory's create() stores the Provider
     * objects it is given, so a field passed before its own assignment would be passed as null.
     * The unchecked suppression covers the raw Provider cast at the end.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final DataTransferModule.ProviderModule providerModuleParam,
        final DataTransferProvider.Configuration configurationParam) {
      // InstanceFactory returns the same configuration object on every get(), so it needs no
      // memoizing wrapper.
      this.configurationProvider = InstanceFactory.create(configurationParam);
      // DoubleCheck makes this thread-safe and ensures it is built at most once per component.
      this.provideCommunicationProvider = DoubleCheck.provider(DataTransferModule_ProviderModule_ProvideCommunicationProviderFactory.create(providerModuleParam, configurationProvider));
      // These two converters take no dependencies and are created through their no-argument
      // factories.
      this.careProviderLogConverterProvider = DoubleCheck.provider(CareProviderLogConverter_Factory.create());
      this.careProviderConverterProvider = DoubleCheck.provider(CareProviderConverter_Factory.create());
      // The meta converter is derived from the communication provider, and it then feeds the
      // care-provider response converter.
      this.provideMetaConverterProvider = DoubleCheck.provider(DataTransferModule_ProviderModule_ProvideMetaConverterFactory.create(providerModuleParam, provideCommunicationProvider));
      this.provideCareProviderResponseConverterProvider = DoubleCheck.provider(DataTransferModule_ProviderModule_ProvideCareProviderResponseConverterFactory.create(providerModuleParam, provideMetaConverterProvider));
      this.provideCareProviderUrlProvider = DoubleCheck.provider(DataTransferModule_ProviderModule_ProvideCareProviderUrlFactory.create(providerModuleParam, configurationProvider));
      // The care-provider network data source combines the communication provider, three
      // converters and the care-provider URL. All of them are memoized, so it sees the same
      // instances as every other consumer.
      this.provideCareProviderNetworkDataSourceProvider = DoubleCheck.provider(DataTransferModule_ProviderModule_ProvideCareProviderNetworkDataSourceFactory.create(providerModuleParam, provideCommunicationProvider, careProviderLogConverterProvider, careProviderConverterProvider, provideCareProviderResponseConverterProvider, provideCareProviderUrlProvider));
      // The caches come straight from the module with no dependencies. DoubleCheck makes each one
      // a single shared cache per component.
      this.provideCareProviderCacheProvider = DoubleCheck.provider(DataTransferModule_ProviderModule_ProvideCareProviderCacheFactory.create(providerModuleParam));
      this.provideCareProviderRepositoryProvider = DoubleCheck.provider(DataTransferModule_ProviderModule_ProvideCareProviderRepositoryFactory.create(providerModuleParam, provideCareProviderNetworkDataSourceProvider, provideCareProviderCacheProvider, provideCareProviderNetworkDataSourceProvider));
      // The use case depends only on the repository, which is itself a single instance, so every
      // Lazy accessor sees the same repository.
      this.careProviderUseCaseProvider = DoubleCheck.provider(CareProviderUseCase_Factory.create(provideCareProviderRepositoryProvider));
      this.provideDataTransferUrlProvider = DoubleCheck.provider(DataTransferModule_ProviderModule_ProvideDataTransferUrlFactory.create(providerModuleParam, configurationProvider));
      this.errorMessageConverterProvider = DoubleCheck.provider(ErrorMessageConverter_Factory.create());
      this.provideDataTransferNetworkDataSourceProvider = DoubleCheck.provider(DataTransferModule_ProviderModule_ProvideDataTransferNetworkDataSourceFactory.create(providerModuleParam, provideCommunicationProvider, provideDataTransferUrlProvider, errorMessageConverterProvider));
      this.provideDataTransferCacheProvider = DoubleCheck.provider(DataTransferModule_ProviderModule_ProvideDataTransferCacheFactory.create(providerModuleParam));
      this.provideDataTransferCreateDataSourceProvider = DoubleCheck.provider(DataTransferModule_ProviderModule_ProvideDataTransferCreateDataSourceFactory.create(providerModuleParam, provideCommunicationProvider, provideDataTransferUrlProvider, errorMessageConverterProvider));
      this.provideDataTransferFilterCacheProvider = DoubleCheck.provider(DataTransferModule_ProviderModule_ProvideDataTransferFilterCacheFactory.create(providerModuleParam));
      // The two transfer caches are passed separately. Their value types differ, so the repository
      // keeps single states and state lists in distinct caches.
      this.dataTransferRepositoryProvider = DoubleCheck.provider(DataTransferRepository_Factory.create(provideDataTransferNetworkDataSourceProvider, provideDataTransferCacheProvider, provideDataTransferCreateDataSourceProvider, provideDataTransferFilterCacheProvider));
      this.dataTransferInteractorProvider = DoubleCheck.provider(DataTransferInteractor_Factory.create(dataTransferRepositoryProvider));
      // SingleCheck caches the result after the first call but takes no lock, so under concurrent
      // first access the parser factory may run more than once.
      this.provideDataPoolSubscriptionBodyParserProvider = SingleCheck.provider(DataTransferModule_ProviderModule_ProvideDataPoolSubscriptionBodyParserFactory.create(providerModuleParam, provideCommunicationProvider));
      this.provideDataPoolSubscriptionExportBodyParserProvider = SingleCheck.provider(DataTransferModule_ProviderModule_ProvideDataPoolSubscriptionExportBodyParserFactory.create(providerModuleParam, provideCommunicationProvider));
      this.provideDataPoolSubscriptionConverterProvider = DoubleCheck.provider(DataTransferModule_ProviderModule_ProvideDataPoolSubscriptionConverterFactory.create(providerModuleParam, provideCommunicationProvider));
      // The subscription data source joins the two body parsers, the subscription converter and
      // the data-transfer URL, so it shares that URL with the transfer data sources.
      this.provideSubscriptionDataPoolDataSourceProvider = DoubleCheck.provider(DataTransferModule_ProviderModule_ProvideSubscriptionDataPoolDataSourceFactory.create(providerModuleParam, provideCommunicationProvider, provideDataPoolSubscriptionBodyParserProvider, provideDataPoolSubscriptionExportBodyParserProvider, provideDataPoolSubscriptionConverterProvider, provideDataTransferUrlProvider));
      // This cache comes from the module, is keyed by DataPool or a supertype of it, and is
      // memoized per component.
      this.provideDataPoolSubscriptionCacheProvider = DoubleCheck.provider(DataTransferModule_ProviderModule_ProvideDataPoolSubscriptionCacheFactory.create(providerModuleParam));
      this.dataPoolSubscriptionRepositoryProvider = DoubleCheck.provider(DataPoolSubscriptionRepository_Factory.create(provideSubscriptionDataPoolDataSourceProvider, provideDataPoolSubscriptionCacheProvider));
      this.dataPoolSubscriptionInteractorProvider = DoubleCheck.provider(DataPoolSubscriptionInteractor_Factory.create(dataPoolSubscriptionRepositoryProvider));
      // This provider is not wrapped in DoubleCheck or SingleCheck, so the component adds no
      // caching here. Any reuse depends on the factory itself, while the interactor provider it
      // receives stays memoized.
      this.getDataPoolSubscriptionsUseCaseProvider = GetDataPoolSubscriptionsUseCase_Factory.create((Provider) dataPoolSubscriptionInteractorProvider);
    }

    /**
     * Each Lazy delays construction until its first get(). Because the backing provider is
     * memoized, every Lazy from this component yields the same use case.
     */
    @Override
    public Lazy<EgaCareProviderUseCase> getCareProviderUseCase() {
      return DoubleCheck.lazy((Provider) careProviderUseCaseProvider);
    }

    /**
     * Same pattern: every caller of this component gets the same transfer interactor instance.
     */
    @Override
    public Lazy<EgaDataTransferInteractor> getDataTransferInteractor() {
      return DoubleCheck.lazy((Provider) dataTransferInteractorProvider);
    }

    @Override
    public Lazy<EgaDataPoolSubscriptionInteractor> getDataPoolSubscriptionInteractor() {
      // The same memoized provider also feeds the get-subscriptions use case factory.
      return DoubleCheck.lazy((Provider) dataPoolSubscriptionInteractorProvider);
    }

    @Override
    public Lazy<EgaGetDataPoolSubscriptionsUseCase> getGetDataPoolSubscriptionUseCase() {
      // DoubleCheck.lazy makes one returned Lazy reuse its first result. Since the backing
      // provider is not memoized here, that reuse does not extend across separate calls to this
      // accessor.
      return DoubleCheck.lazy((Provider) getDataPoolSubscriptionsUseCaseProvider);
    }
  }
}
