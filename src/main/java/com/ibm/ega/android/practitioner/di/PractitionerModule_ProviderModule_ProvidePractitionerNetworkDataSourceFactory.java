/*
 * Builds a PractitionerNetworkDataSource for Dagger by handing a base URL string, a
 * CommunicationProvider and a PractitionerNetworkDatasourceTransformer to the module's
 * providePractitionerNetworkDataSource method. The three Provider fields are read only when get()
 * runs. Each call reads them again and asks the module for a fresh result, so any reuse comes from
 * the providers or the module, not from this class. The static create and
 * providePractitionerNetworkDataSource methods let callers build the factory, or call the module
 * directly, without holding an instance.
 */
package com.ibm.ega.android.practitioner.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.practitioner.data.repositories.practitioner.PractitionerNetworkDataSource;
import com.ibm.ega.android.practitioner.data.repositories.practitioner.PractitionerNetworkDatasourceTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PractitionerModule_ProviderModule_ProvidePractitionerNetworkDataSourceFactory implements Factory<PractitionerNetworkDataSource> {
  private final PractitionerModule.ProviderModule module;

  private final Provider<String> baseUrlProvider;

  private final Provider<CommunicationProvider> communicationProvider;

  private final Provider<PractitionerNetworkDatasourceTransformer> practitionerNetworkDatasourceTransformerProvider;

  public PractitionerModule_ProviderModule_ProvidePractitionerNetworkDataSourceFactory(
      PractitionerModule.ProviderModule module, Provider<String> baseUrlProvider,
      Provider<CommunicationProvider> communicationProvider,
      Provider<PractitionerNetworkDatasourceTransformer> practitionerNetworkDatasourceTransformerProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.communicationProvider = communicationProvider;
    this.practitionerNetworkDatasourceTransformerProvider = practitionerNetworkDatasourceTransformerProvider;
  }

  @Override
  public PractitionerNetworkDataSource get() {
    // The providers are read in argument order: base URL, then communication provider, then
    // transformer. An exception from any of them ends the call before the module method runs.
    return providePractitionerNetworkDataSource(module, baseUrlProvider.get(), communicationProvider.get(), practitionerNetworkDatasourceTransformerProvider.get());
  }

  public static PractitionerModule_ProviderModule_ProvidePractitionerNetworkDataSourceFactory create(
      PractitionerModule.ProviderModule module, Provider<String> baseUrlProvider,
      Provider<CommunicationProvider> communicationProvider,
      Provider<PractitionerNetworkDatasourceTransformer> practitionerNetworkDatasourceTransformerProvider) {
    return new PractitionerModule_ProviderModule_ProvidePractitionerNetworkDataSourceFactory(module, baseUrlProvider, communicationProvider, practitionerNetworkDatasourceTransformerProvider);
  }

  public static PractitionerNetworkDataSource providePractitionerNetworkDataSource(
      PractitionerModule.ProviderModule instance, String baseUrl,
      CommunicationProvider communicationProvider, PractitionerNetworkDatasourceTransformer practitionerNetworkDatasourceTransformer) {
    // Throws NullPointerException when the module method returns null, so a null data source is
    // never handed out as a dependency.
    return Preconditions.checkNotNullFromProvides(instance.providePractitionerNetworkDataSource(baseUrl, communicationProvider, practitionerNetworkDatasourceTransformer));
  }
}
