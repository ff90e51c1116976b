/*
 * Supplies an OrganizationNetworkDataSourceTransformer by calling
 * provideOrganizationNetworkDatasourceTransformer on the held ProviderModule with a
 * CommunicationProvider and an OrganizationConverter. create captures the module and both
 * Providers. get resolves the two dependencies on every call and hands them to the static helper,
 * which null-checks the module's result before returning it. The transformer this yields also
 * feeds OrganizationNetworkDataSource construction elsewhere in this document.
 */
package com.ibm.ega.android.organization.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.OrganizationConverter;
import com.ibm.ega.android.organization.data.repositories.OrganizationNetworkDataSourceTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrganizationModule_ProviderModule_ProvideOrganizationNetworkDatasourceTransformerFactory implements Factory<OrganizationNetworkDataSourceTransformer> {
  private final OrganizationModule.ProviderModule module;

  /**
   * Resolved on each get, so the module receives whatever CommunicationProvider instance that
   * binding's scope gives out.
   */
  private final Provider<CommunicationProvider> communicationProvider;

  private final Provider<OrganizationConverter> organizationConverterProvider;

  public OrganizationModule_ProviderModule_ProvideOrganizationNetworkDatasourceTransformerFactory(
      OrganizationModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider,
      Provider<OrganizationConverter> organizationConverterProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
    this.organizationConverterProvider = organizationConverterProvider;
  }

  @Override
  public OrganizationNetworkDataSourceTransformer get() {
    // The CommunicationProvider is resolved before the converter, matching the module method's
    // parameter order, and an exception from either Provider propagates without reaching the
    // module.
    return provideOrganizationNetworkDatasourceTransformer(module, communicationProvider.get(), organizationConverterProvider.get());
  }

  public static OrganizationModule_ProviderModule_ProvideOrganizationNetworkDatasourceTransformerFactory create(
      OrganizationModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider,
      Provider<OrganizationConverter> organizationConverterProvider) {
    return new OrganizationModule_ProviderModule_ProvideOrganizationNetworkDatasourceTransformerFactory(module, communicationProvider, organizationConverterProvider);
  }

  public static OrganizationNetworkDataSourceTransformer provideOrganizationNetworkDatasourceTransformer(
      OrganizationModule.ProviderModule instance, CommunicationProvider communicationProvider,
      OrganizationConverter organizationConverter) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // neither the repository nor the network data source can receive a null transformer through
    // this binding.
    return Preconditions.checkNotNullFromProvides(instance.provideOrganizationNetworkDatasourceTransformer(communicationProvider, organizationConverter));
  }
}
