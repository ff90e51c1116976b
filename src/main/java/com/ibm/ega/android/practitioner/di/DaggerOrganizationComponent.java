/*
 * Wires the organization object graph with Dagger: a builder takes an
 * OrganizationProvider.Configuration and yields a component that hands out a lazily created
 * organization interactor. Inside, providers chain from the configuration to a communication
 * provider and organization URL, then through converters for codings, addresses, contact points,
 * identifiers, security keys and metadata, into an organization network data source and cache, and
 * finally the repository and interactor. Every binding except the configuration and the
 * organization model transformer is wrapped in DoubleCheck, so it is built at most once per
 * component, on first use. The configuration must be set before build(), and nothing is
 * constructed until the returned Lazy is read.
 */
package com.ibm.ega.android.practitioner.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.AddressConverter;
import com.ibm.ega.android.communication.converter.AddressConverter_Factory;
import com.ibm.ega.android.communication.converter.CodeableConceptConverter;
import com.ibm.ega.android.communication.converter.CodeableConceptConverter_Factory;
import com.ibm.ega.android.communication.converter.ContactPointConverter;
import com.ibm.ega.android.communication.converter.ContactPointConverter_Factory;
import com.ibm.ega.android.communication.converter.ContentProviderDetailsConverter;
import com.ibm.ega.android.communication.converter.ContentProviderDetailsConverter_Factory;
import com.ibm.ega.android.communication.converter.IdentifierConverter;
import com.ibm.ega.android.communication.converter.IdentifierConverter_Factory;
import com.ibm.ega.android.communication.converter.MetaConverter;
import com.ibm.ega.android.communication.converter.MetaConverter_Factory;
import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.converter.OrganizationConverter;
import com.ibm.ega.android.communication.converter.OrganizationConverter_Factory;
import com.ibm.ega.android.communication.converter.coding.CodingConverter;
import com.ibm.ega.android.communication.converter.coding.CodingConverter_Factory;
import com.ibm.ega.android.communication.models.items.Organization;
import com.ibm.ega.android.communication.models.items.SymmetricKey;
import com.ibm.ega.android.communication.models.meta.SecurityDTO;
import com.ibm.ega.android.organization.OrganizationProvider;
import com.ibm.ega.android.organization.data.repositories.OrganisationRepository;
import com.ibm.ega.android.organization.data.repositories.OrganisationRepository_Factory;
import com.ibm.ega.android.organization.data.repositories.OrganizationModelTransformer_Factory;
import com.ibm.ega.android.organization.data.repositories.OrganizationNetworkDataSource;
import com.ibm.ega.android.organization.data.repositories.OrganizationNetworkDataSourceTransformer;
import com.ibm.ega.android.organization.di.OrganizationModule;
import com.ibm.ega.android.organization.di.OrganizationModule_ProviderModule_ProvideAppointmentNetworkDataSourceFactory;
import com.ibm.ega.android.organization.di.OrganizationModule_ProviderModule_ProvideCacheFactory;
import com.ibm.ega.android.organization.di.OrganizationModule_ProviderModule_ProvideCommunicationProviderFactory;
import com.ibm.ega.android.organization.di.OrganizationModule_ProviderModule_ProvideOrganizationNetworkDatasourceTransformerFactory;
import com.ibm.ega.android.organization.di.OrganizationModule_ProviderModule_ProvideOrganizationUrlFactory;
import com.ibm.ega.android.organization.di.OrganizationModule_ProviderModule_ProvideSecurityModelConverterFactory;
import com.ibm.ega.android.organization.interactor.EgaOrganizationInteractor;
import com.ibm.ega.android.organization.interactor.OrganizationInteractor;
import com.ibm.ega.android.organization.interactor.OrganizationInteractor_Factory;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Only the static builder() is exposed; the private constructor blocks instantiation.
 */
public final class DaggerOrganizationComponent {
  private DaggerOrganizationComponent() {
  }

  /**
   * Each call starts a new Builder, and so leads to a separate component with its own singletons.
   */
  public static OrganizationComponent.OrganizationComponentBuilder builder() {
    return new Builder();
  }

  private static final class Builder implements OrganizationComponent.OrganizationComponentBuilder {
    private OrganizationProvider.Configuration configuration;

    @Override
    public Builder configuration(OrganizationProvider.Configuration configuration) {
      // A null configuration throws at once here rather than at build(); a second call replaces
      // the earlier value.
      this.configuration = Preconditions.checkNotNull(configuration);
      return this;
    }

    @Override
    public OrganizationComponent build() {
      // Throws if configuration() was never called, so a component can't exist without one.
      Preconditions.checkBuilderRequirement(configuration, OrganizationProvider.Configuration.class);
      // A new ProviderModule is created per component, so module-provided bindings are not shared
      // between components.
      return new OrganizationComponentImpl(new OrganizationModule.ProviderModule(), configuration);
    }
  }

  /**
   * Holds one provider per binding; the fields are filled once by initialize() and never change
   * afterwards.
   */
  private static final class OrganizationComponentImpl implements OrganizationComponent {
    private final OrganizationComponentImpl organizationComponentImpl = this;

    private Provider<OrganizationProvider.Configuration> configurationProvider;

    private Provider<CommunicationProvider> provideCommunicationProvider;

    private Provider<String> provideOrganizationUrlProvider;

    private Provider<AddressConverter> addressConverterProvider;

    private Provider<CodingConverter> codingConverterProvider;

    private Provider<CodeableConceptConverter> codeableConceptConverterProvider;

    private Provider<ContactPointConverter> contactPointConverterProvider;

    private Provider<IdentifierConverter> identifierConverterProvider;

    private Provider<ContentProviderDetailsConverter> contentProviderDetailsConverterProvider;

    private Provider<ModelConverter<SecurityDTO, SymmetricKey>> provideSecurityModelConverterProvider;

    private Provider<MetaConverter> metaConverterProvider;

    private Provider<OrganizationConverter> organizationConverterProvider;

    private Provider<OrganizationNetworkDataSourceTransformer> provideOrganizationNetworkDatasourceTransformerProvider;

    private Provider<OrganizationNetworkDataSource> provideAppointmentNetworkDataSourceProvider;

    private Provider<Cache<? super String, Organization>> provideCacheProvider;

    private Provider<OrganisationRepository> organisationRepositoryProvider;

    private Provider<OrganizationInteractor> organizationInteractorProvider;

    private OrganizationComponentImpl(OrganizationModule.ProviderModule providerModuleParam,
        OrganizationProvider.Configuration configurationParam) {

      // All providers are assembled up front, but DoubleCheck defers creating each object until
      // its first get().
      initialize(providerModuleParam, configurationParam);

    }

    /**
     * Providers are created in dependency order: each factory's create() receives providers
     * already assigned above, so moving a line above one it depends on would pass a null provider.
     */
    private void initialize(final OrganizationModule.ProviderModule providerModuleParam,
        final OrganizationProvider.Configuration configurationParam) {
      // The configuration is wrapped as a Provider so module factories can take it like any other
      // dependency.
      this.configurationProvider = InstanceFactory.create(configurationParam);
      // The communication provider is shared by the security converter, the network transformer
      // and the network data source, so all three see the same instance.
      this.provideCommunicationProvider =
          DoubleCheck.provider(OrganizationModule_ProviderModule_ProvideCommunicationProviderFactory.create(providerModuleParam, configurationProvider));
      this.provideOrganizationUrlProvider =
          DoubleCheck.provider(OrganizationModule_ProviderModule_ProvideOrganizationUrlFactory.create(providerModuleParam, configurationProvider));
      this.addressConverterProvider = DoubleCheck.provider(AddressConverter_Factory.create());
      this.codingConverterProvider = DoubleCheck.provider(CodingConverter_Factory.create());
      // Depends on the coding converter, which is therefore built first.
      this.codeableConceptConverterProvider = DoubleCheck.provider(CodeableConceptConverter_Factory.create(codingConverterProvider));
      this.contactPointConverterProvider = DoubleCheck.provider(ContactPointConverter_Factory.create());
      // The raw Provider cast drops the generic check on this argument; the identifier converter
      // reuses the same scoped codeable-concept converter.
      this.identifierConverterProvider =
          DoubleCheck.provider(IdentifierConverter_Factory.create((Provider) codeableConceptConverterProvider));
      this.contentProviderDetailsConverterProvider = DoubleCheck.provider(ContentProviderDetailsConverter_Factory.create());
      // Derives the security model converter from the shared communication provider.
      this.provideSecurityModelConverterProvider =
          DoubleCheck.provider(OrganizationModule_ProviderModule_ProvideSecurityModelConverterFactory.create(providerModuleParam, provideCommunicationProvider));
      this.metaConverterProvider =
          DoubleCheck.provider(MetaConverter_Factory.create(contentProviderDetailsConverterProvider, provideSecurityModelConverterProvider));
      // Combines five converters into the organization converter; all of them are scoped, so
      // repeated gets reuse the same instances.
      this.organizationConverterProvider = DoubleCheck.provider(OrganizationConverter_Factory.create(addressConverterProvider,
          codeableConceptConverterProvider, contactPointConverterProvider, identifierConverterProvider, metaConverterProvider));
      this.provideOrganizationNetworkDatasourceTransformerProvider =
          DoubleCheck.provider(OrganizationModule_ProviderModule_ProvideOrganizationNetworkDatasourceTransformerFactory.create(providerModuleParam,
              provideCommunicationProvider, organizationConverterProvider));
      // The organization network data source uses the communication provider, the organization URL
      // from the configuration and the network transformer.
      this.provideAppointmentNetworkDataSourceProvider = DoubleCheck.provider(OrganizationModule_ProviderModule_ProvideAppointmentNetworkDataSourceFactory.create(
          providerModuleParam, provideCommunicationProvider, provideOrganizationUrlProvider,
          provideOrganizationNetworkDatasourceTransformerProvider));
      this.provideCacheProvider = DoubleCheck.provider(OrganizationModule_ProviderModule_ProvideCacheFactory.create(providerModuleParam));
      // The model transformer factory is not wrapped in DoubleCheck, but since the repository is
      // scoped, it is asked for a transformer only once.
      this.organisationRepositoryProvider = DoubleCheck.provider(OrganisationRepository_Factory.create(provideAppointmentNetworkDataSourceProvider,
          provideCacheProvider, OrganizationModelTransformer_Factory.create()));
      // The interactor is scoped too, so this component yields one interactor however often it is
      // asked.
      this.organizationInteractorProvider = DoubleCheck.provider(OrganizationInteractor_Factory.create(organisationRepositoryProvider));
    }

    /**
     * Each call returns a new Lazy over the same scoped provider; the raw cast bridges the
     * OrganizationInteractor provider to the EgaOrganizationInteractor Lazy type, and the
     * interactor with its whole dependency chain is built when the Lazy is first read.
     */
    @Override
    public Lazy<EgaOrganizationInteractor> getOrganizationInteractor() {
      return DoubleCheck.lazy((Provider) organizationInteractorProvider);
    }
  }
}
