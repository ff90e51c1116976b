/*
 * Wires the medical-case object graph. A builder takes the required Configuration, and the
 * component links provider chains so that one EgaMedicalCaseInteractor can be fetched lazily.
 * build() checks that a configuration was set, then initialize() creates each provider in
 * dependency order, passing it only providers that are already assigned. Providers wrapped in
 * DoubleCheck.provider keep their first result for the life of the component. The converter and
 * repository factories build a new object on each call. The only output is
 * getMedicalCaseInteractor, which wraps the cached interactor provider in a Lazy.
 */
package com.ibm.ega.medicalcase.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.models.items.Meta;
import com.ibm.ega.android.communication.models.meta.MetaDTO;
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor;
import com.ibm.ega.medicalcase.MedicalCaseProvider;
import com.ibm.ega.medicalcase.converter.MedicalCaseConverter;
import com.ibm.ega.medicalcase.converter.MedicalCaseConverter_Factory;
import com.ibm.ega.medicalcase.converter.MedicalCaseEntryConverter;
import com.ibm.ega.medicalcase.converter.MedicalCaseEntryConverter_Factory;
import com.ibm.ega.medicalcase.data.repositories.MedicalCaseModelTransformer;
import com.ibm.ega.medicalcase.data.repositories.MedicalCaseNetworkDataSource;
import com.ibm.ega.medicalcase.data.repositories.MedicalCaseRepository;
import com.ibm.ega.medicalcase.data.repositories.MedicalCaseRepository_Factory;
import com.ibm.ega.medicalcase.interactor.MedicalCaseInteractor;
import com.ibm.ega.medicalcase.interactor.MedicalCaseInteractor_Factory;
import com.ibm.ega.medicalcase.models.item.MedicalCase;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMedicalCaseComponent {
  private DaggerMedicalCaseComponent() {
  }

  public static MedicalCaseComponent.MedicalCaseComponentBuilder builder() {
    // Every call returns a fresh Builder, so configuration set on one builder never leaks into
    // another component.
    return new Builder();
  }

  private static final class Builder implements MedicalCaseComponent.MedicalCaseComponentBuilder {
    private MedicalCaseProvider.Configuration configuration;

    @Override
    public Builder configuration(MedicalCaseProvider.Configuration configuration) {
      // Rejects null at once, so the error surfaces where the bad argument is passed rather than
      // later in build().
      Preconditions.checkNotNull(configuration);
      this.configuration = configuration;
      return this;
    }

    @Override
    public MedicalCaseComponent build() {
      // Throws if configuration() was never called. A new ProviderModule is created per component,
      // so two components share no module instance.
      Preconditions.checkBuilderRequirement(configuration, MedicalCaseProvider.Configuration.class);
      return new MedicalCaseComponentImpl(new MedicalCaseModule.ProviderModule(), configuration);
    }
  }

  private static final class MedicalCaseComponentImpl implements MedicalCaseComponent {
    private final MedicalCaseComponentImpl medicalCaseComponentImpl = this;

    private Provider<MedicalCaseProvider.Configuration> configurationProvider;

    private Provider<CommunicationProvider> provideCommunicationProvider;

    private Provider<String> provideMedicalCaseUrlProvider;

    private Provider<MedicalCaseEntryConverter> medicalCaseEntryConverterProvider;

    private Provider<ModelConverter<MetaDTO, Meta>> provideMetaConverterProvider;

    private Provider<MedicalCaseConverter> medicalCaseConverterProvider;

    private Provider<MedicalCaseNetworkDataSource> provideMedicalCaseNetworkDataSourceProvider;

    private Provider<MedicalCaseModelTransformer> provideMedicalCaseModelTransformerProvider;

    private Provider<Cache<? super String, MedicalCase>> provideMedicalCaseCacheProvider;

    private Provider<MedicalCaseRepository> medicalCaseRepositoryProvider;

    private Provider<MedicalCaseInteractor> medicalCaseInteractorProvider;

    private MedicalCaseComponentImpl(MedicalCaseModule.ProviderModule providerModuleParam,
        MedicalCaseProvider.Configuration configurationParam) {

      initialize(providerModuleParam, configurationParam);

    }

    /**
     * Order matters: each factory is created from providers that must already be assigned. For
     * example, the meta converter needs provideCommunicationProvider, and the network source needs
     * the URL and converter providers. Moving a line below its user would hand that factory a null
     * provider, which fails only when get() is first called.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MedicalCaseModule.ProviderModule providerModuleParam,
        final MedicalCaseProvider.Configuration configurationParam) {
      // Wraps the given configuration so that every get() returns that same object.
      this.configurationProvider = InstanceFactory.create(configurationParam);
      // DoubleCheck calls the module factory on the first get() and returns that same
      // CommunicationProvider afterwards, so the meta converter and the network source share it.
      this.provideCommunicationProvider = DoubleCheck.provider(MedicalCaseModule_ProviderModule_ProvideCommunicationProviderFactory.create(providerModuleParam, configurationProvider));
      this.provideMedicalCaseUrlProvider = DoubleCheck.provider(MedicalCaseModule_ProviderModule_ProvideMedicalCaseUrlFactory.create(providerModuleParam, configurationProvider));
      this.provideMetaConverterProvider = DoubleCheck.provider(MedicalCaseModule_ProviderModule_ProvideMetaConverterFactory.create(providerModuleParam, provideCommunicationProvider));
      // Not wrapped in DoubleCheck, so each get() builds a new entry converter. One goes into the
      // MedicalCaseConverter and another into the repository, both over the one cached meta
      // converter.
      this.medicalCaseEntryConverterProvider = MedicalCaseEntryConverter_Factory.create(provideMetaConverterProvider);
      // Uncached as well, but its only consumer is the cached network data source, so at most one
      // MedicalCaseConverter is built per component.
      this.medicalCaseConverterProvider = MedicalCaseConverter_Factory.create(medicalCaseEntryConverterProvider, provideMetaConverterProvider);
      this.provideMedicalCaseNetworkDataSourceProvider = DoubleCheck.provider(MedicalCaseModule_ProviderModule_ProvideMedicalCaseNetworkDataSourceFactory.create(providerModuleParam, provideCommunicationProvider, provideMedicalCaseUrlProvider, medicalCaseConverterProvider));
      this.provideMedicalCaseModelTransformerProvider = DoubleCheck.provider(MedicalCaseModule_ProviderModule_ProvideMedicalCaseModelTransformerFactory.create(providerModuleParam));
      this.provideMedicalCaseCacheProvider = DoubleCheck.provider(MedicalCaseModule_ProviderModule_ProvideMedicalCaseCacheFactory.create(providerModuleParam));
      // The repository factory is uncached, but its only consumer is the cached interactor, so at
      // most one repository is built per component.
      this.medicalCaseRepositoryProvider = MedicalCaseRepository_Factory.create(provideMedicalCaseNetworkDataSourceProvider, medicalCaseEntryConverterProvider, provideMedicalCaseModelTransformerProvider, provideMedicalCaseCacheProvider);
      // Cached, so every Lazy returned by getMedicalCaseInteractor resolves to the same
      // interactor.
      this.medicalCaseInteractorProvider = DoubleCheck.provider(MedicalCaseInteractor_Factory.create(medicalCaseRepositoryProvider));
    }

    @Override
    public Lazy<EgaMedicalCaseInteractor> getMedicalCaseInteractor() {
      // The Lazy calls the provider on its first get() and keeps the result. The raw Provider cast
      // lets the MedicalCaseInteractor provider stand in where an EgaMedicalCaseInteractor is
      // expected.
      return DoubleCheck.lazy((Provider) medicalCaseInteractorProvider);
    }
  }
}
