/*
 * Builds the KvConnect object graph from a required Configuration and hands out the consent
 * interactor. The builder checks the configuration, and the component then wires each provider
 * exactly once, in initialize, in dependency order. The configuration feeds the communication
 * provider and the profile URL. Those feed the network connector and the network data source,
 * together with the consent converter chain. The data source feeds the repository, which in turn
 * feeds the interactor. Every provider except the consent converter is wrapped in DoubleCheck, so
 * each gives one shared instance per component.
 */
package com.ibm.ega.android.kvconnect.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.CodeableConceptPlainConverter;
import com.ibm.ega.android.communication.converter.CodeableConceptPlainConverter_Factory;
import com.ibm.ega.android.communication.converter.ConsentConverter;
import com.ibm.ega.android.communication.converter.ConsentConverter_Factory;
import com.ibm.ega.android.communication.converter.ConsentLogEntryConverter;
import com.ibm.ega.android.communication.converter.ConsentLogEntryConverter_Factory;
import com.ibm.ega.android.communication.converter.coding.CodingPlainConverter;
import com.ibm.ega.android.communication.converter.coding.CodingPlainConverter_Factory;
import com.ibm.ega.android.communication.http.EgaNetworkConnector;
import com.ibm.ega.android.kvconnect.EgaKvConnectConsentInteractor;
import com.ibm.ega.android.kvconnect.KvConnectProvider;
import com.ibm.ega.android.kvconnect.data.repositories.kvconnect.KVConnectNetworkDatasource;
import com.ibm.ega.android.kvconnect.data.repositories.kvconnect.KVConnectRepository;
import com.ibm.ega.android.kvconnect.interactor.consent.KvConnectConsentInteractor;
import com.ibm.ega.android.kvconnect.interactor.consent.KvConnectConsentInteractor_Factory;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerKvConnectComponent {
  private DaggerKvConnectComponent() {
  }

  public static KvConnectComponent.KvConnectComponentBuilder builder() {
    return new Builder();
  }

  private static final class Builder implements KvConnectComponent.KvConnectComponentBuilder {
    private KvConnectProvider.Configuration configuration;

    @Override
    public Builder configuration(KvConnectProvider.Configuration configuration) {
      // Null is rejected here, at once, rather than surfacing later from build.
      this.configuration = Preconditions.checkNotNull(configuration);
      return this;
    }

    @Override
    public KvConnectComponent build() {
      // Throws IllegalStateException if configuration was never called, so a component cannot
      // exist without a Configuration.
      Preconditions.checkBuilderRequirement(configuration, KvConnectProvider.Configuration.class);
      // Each build makes a fresh ProviderModule, so no module object is shared between two
      // components.
      return new KvConnectComponentImpl(new KvConnectModule.ProviderModule(), configuration);
    }
  }

  private static final class KvConnectComponentImpl implements KvConnectComponent {
    private final KvConnectComponentImpl kvConnectComponentImpl = this;

    private Provider<KvConnectProvider.Configuration> configurationProvider;

    private Provider<CommunicationProvider> provideCommunicationProvider;

    private Provider<String> provideProfileUrlProvider;

    private Provider<ConsentLogEntryConverter> consentLogEntryConverterProvider;

    private Provider<CodingPlainConverter> codingPlainConverterProvider;

    private Provider<CodeableConceptPlainConverter> codeableConceptPlainConverterProvider;

    private Provider<ConsentConverter> consentConverterProvider;

    private Provider<EgaNetworkConnector> provideNetworkConnectorProvider;

    private Provider<KVConnectNetworkDatasource> provideKvConnectNetworkDataSourceProvider;

    private Provider<KVConnectRepository> provideKVConnectRepositoryProvider;

    private Provider<KvConnectConsentInteractor> kvConnectConsentInteractorProvider;

    private KvConnectComponentImpl(KvConnectModule.ProviderModule providerModuleParam,
        KvConnectProvider.Configuration configurationParam) {

      initialize(providerModuleParam, configurationParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final KvConnectModule.ProviderModule providerModuleParam,
        final KvConnectProvider.Configuration configurationParam) {
      // Wraps the given configuration so that every get returns that same object.
      this.configurationProvider = InstanceFactory.create(configurationParam);
      // DoubleCheck runs the module method on the first get and returns the stored result after
      // that, with thread-safe initialization.
      this.provideCommunicationProvider = DoubleCheck.provider(KvConnectModule_ProviderModule_ProvideCommunicationProviderFactory.create(providerModuleParam, configurationProvider));
      this.provideProfileUrlProvider = DoubleCheck.provider(KvConnectModule_ProviderModule_ProvideProfileUrlFactory.create(providerModuleParam, configurationProvider));
      this.consentLogEntryConverterProvider = DoubleCheck.provider(ConsentLogEntryConverter_Factory.create());
      this.codingPlainConverterProvider = DoubleCheck.provider(CodingPlainConverter_Factory.create());
      // This line must follow the one above: the coding converter field is read here, as this line
      // runs, and would still be null if the order were swapped.
      this.codeableConceptPlainConverterProvider = DoubleCheck.provider(CodeableConceptPlainConverter_Factory.create(codingPlainConverterProvider));
      // Left without DoubleCheck, so each request builds a new ConsentConverter. Since the data
      // source is memoized, in practice one is built per component.
      this.consentConverterProvider = ConsentConverter_Factory.create(consentLogEntryConverterProvider, codeableConceptPlainConverterProvider);
      this.provideNetworkConnectorProvider = DoubleCheck.provider(KvConnectModule_ProviderModule_ProvideNetworkConnectorFactory.create(providerModuleParam, provideCommunicationProvider));
      // All four providers passed here must already be assigned. Moving this line above any of
      // them would hand null providers to the factory.
      this.provideKvConnectNetworkDataSourceProvider = DoubleCheck.provider(KvConnectModule_ProviderModule_ProvideKvConnectNetworkDataSourceFactory.create(providerModuleParam, provideCommunicationProvider, provideProfileUrlProvider, consentConverterProvider, provideNetworkConnectorProvider));
      this.provideKVConnectRepositoryProvider = DoubleCheck.provider(KvConnectModule_ProviderModule_ProvideKVConnectRepositoryFactory.create(providerModuleParam, provideKvConnectNetworkDataSourceProvider));
      // Ends the chain. The interactor is built only when first requested, and that first request
      // also triggers creation of the repository, the data source and their dependencies.
      this.kvConnectConsentInteractorProvider = DoubleCheck.provider(KvConnectConsentInteractor_Factory.create(provideKVConnectRepositoryProvider));
    }

    @Override
    public Lazy<EgaKvConnectConsentInteractor> getConsentInteractor() {
      // The raw cast lets a provider typed to KvConnectConsentInteractor be returned as a Lazy of
      // EgaKvConnectConsentInteractor, since Java generics are invariant. Because the underlying
      // provider is memoized, every Lazy returned here resolves to the same interactor.
      return DoubleCheck.lazy((Provider) kvConnectConsentInteractorProvider);
    }
  }
}
