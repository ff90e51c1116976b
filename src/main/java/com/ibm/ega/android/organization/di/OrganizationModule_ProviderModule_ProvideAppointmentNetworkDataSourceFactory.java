/*
 * Supplies the OrganizationNetworkDataSource binding by calling
 * provideAppointmentNetworkDataSource on a held ProviderModule, not by calling a constructor. get
 * resolves a CommunicationProvider, the organization URL string and a transformer, then passes
 * them with the module to the static helper. The helper wraps the module's result in a null check,
 * so what each call returns, and whether it is new or shared, depends on that module method.
 */
package com.ibm.ega.android.organization.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.organization.data.repositories.OrganizationNetworkDataSource;
import com.ibm.ega.android.organization.data.repositories.OrganizationNetworkDataSourceTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrganizationModule_ProviderModule_ProvideAppointmentNetworkDataSourceFactory implements Factory<OrganizationNetworkDataSource> {
  /**
   * Module whose instance method does the actual construction. It is kept directly rather than
   * through a Provider because the provider method must be called on this object.
   */
  private final OrganizationModule.ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  /**
   * A plain String binding that the module method receives as the organization URL.
   */
  private final Provider<String> organizationUrlProvider;

  private final Provider<OrganizationNetworkDataSourceTransformer> organizationNetworkDataSourceTransformerProvider;

  public OrganizationModule_ProviderModule_ProvideAppointmentNetworkDataSourceFactory(
      OrganizationModule.ProviderModule module, Provider<CommunicationProvider> communicationProvider,
      Provider<String> organizationUrlProvider,
      Provider<OrganizationNetworkDataSourceTransformer> organizationNetworkDataSourceTransformerProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
    this.organizationUrlProvider = organizationUrlProvider;
    this.organizationNetworkDataSourceTransformerProvider = organizationNetworkDataSourceTransformerProvider;
  }

  @Override
  public OrganizationNetworkDataSource get() {
    // The three Providers are queried on every call, in the order of the module method's
    // parameters, before the module is invoked.
    return provideAppointmentNetworkDataSource(module, communicationProvider.get(), organizationUrlProvider.get(), organizationNetworkDataSourceTransformerProvider.get());
  }

  public static OrganizationModule_ProviderModule_ProvideAppointmentNetworkDataSourceFactory create(
      OrganizationModule.ProviderModule module, Provider<CommunicationProvider> communicationProvider,
      Provider<String> organizationUrlProvider,
      Provider<OrganizationNetworkDataSourceTransformer> organizationNetworkDataSourceTransformerProvider) {
    return new OrganizationModule_ProviderModule_ProvideAppointmentNetworkDataSourceFactory(module, communicationProvider, organizationUrlProvider, organizationNetworkDataSourceTransformerProvider);
  }

  public static OrganizationNetworkDataSource provideAppointmentNetworkDataSource(
      OrganizationModule.ProviderModule instance, CommunicationProvider communicationProvider,
      String organizationUrl,
      OrganizationNetworkDataSourceTransformer organizationNetworkDataSourceTransformer) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // consumers never receive a null data source; a non-null result is returned unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideAppointmentNetworkDataSource(communicationProvider, organizationUrl, organizationNetworkDataSourceTransformer));
  }
}
