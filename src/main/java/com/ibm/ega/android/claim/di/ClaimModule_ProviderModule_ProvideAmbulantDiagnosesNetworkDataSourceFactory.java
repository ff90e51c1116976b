/*
 * Supplies an AmbulantDiagnosesNetworkDataSource by handing a CommunicationProvider, a claim URL
 * and an AmbulantDiagnosesConverter to the module's provideAmbulantDiagnosesNetworkDataSource. The
 * module is kept as a plain reference, and the three inputs are providers read on every get().
 * Each call may therefore see new inputs and returns whatever the module builds from them. The
 * static method serves callers that already hold the inputs.
 */
package com.ibm.ega.android.claim.di;

import com.ibm.ega.android.claim.converter.AmbulantDiagnosesConverter;
import com.ibm.ega.android.claim.data.repositories.analytics.AmbulantDiagnosesNetworkDataSource;
import com.ibm.ega.android.communication.CommunicationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClaimModule_ProviderModule_ProvideAmbulantDiagnosesNetworkDataSourceFactory implements Factory<AmbulantDiagnosesNetworkDataSource> {
  private final ClaimModule.ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  /**
   * Only the String type is checked here, so the wiring must pass the claim URL binding and not
   * some other String.
   */
  private final Provider<String> claimUrlProvider;

  private final Provider<AmbulantDiagnosesConverter> converterProvider;

  public ClaimModule_ProviderModule_ProvideAmbulantDiagnosesNetworkDataSourceFactory(
      ClaimModule.ProviderModule module, Provider<CommunicationProvider> communicationProvider,
      Provider<String> claimUrlProvider, Provider<AmbulantDiagnosesConverter> converterProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
    this.claimUrlProvider = claimUrlProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public AmbulantDiagnosesNetworkDataSource get() {
    // The three providers are read left to right, once per call, before the module method runs.
    return provideAmbulantDiagnosesNetworkDataSource(module, communicationProvider.get(), claimUrlProvider.get(), converterProvider.get());
  }

  public static ClaimModule_ProviderModule_ProvideAmbulantDiagnosesNetworkDataSourceFactory create(
      ClaimModule.ProviderModule module, Provider<CommunicationProvider> communicationProvider,
      Provider<String> claimUrlProvider,
      Provider<AmbulantDiagnosesConverter> converterProvider) {
    return new ClaimModule_ProviderModule_ProvideAmbulantDiagnosesNetworkDataSourceFactory(module, communicationProvider, claimUrlProvider, converterProvider);
  }

  public static AmbulantDiagnosesNetworkDataSource provideAmbulantDiagnosesNetworkDataSource(
      ClaimModule.ProviderModule instance, CommunicationProvider communicationProvider,
      String claimUrl, AmbulantDiagnosesConverter converter) {
    // A null result from the module becomes a NullPointerException instead of a null data source.
    return Preconditions.checkNotNullFromProvides(instance.provideAmbulantDiagnosesNetworkDataSource(communicationProvider, claimUrl, converter));
  }
}
