/*
 * Builds the HospitalClaimNetworkDataSource from a CommunicationProvider, a claim URL string and a
 * HospitalClaimConverter. The factory keeps those three as Providers and resolves them each time
 * get() is called, then passes them to the module. The static helper takes resolved values so
 * other code can bypass the Providers, and both routes reject a null result.
 */
package com.ibm.ega.android.claim.di;

import com.ibm.ega.android.claim.converter.HospitalClaimConverter;
import com.ibm.ega.android.claim.data.repositories.hospital.HospitalClaimNetworkDataSource;
import com.ibm.ega.android.communication.CommunicationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClaimModule_ProviderModule_ProvideHospitalClaimNetworkDataSourceFactory implements Factory<HospitalClaimNetworkDataSource> {
  private final ClaimModule.ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  /**
   * Yields the claim URL string handed to the module as its second argument; the binding that
   * fills it is chosen elsewhere in the graph.
   */
  private final Provider<String> claimUrlProvider;

  /**
   * Converter given to the module last.
   */
  private final Provider<HospitalClaimConverter> converterProvider;

  public ClaimModule_ProviderModule_ProvideHospitalClaimNetworkDataSourceFactory(
      ClaimModule.ProviderModule module, Provider<CommunicationProvider> communicationProvider,
      Provider<String> claimUrlProvider, Provider<HospitalClaimConverter> converterProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
    this.claimUrlProvider = claimUrlProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public HospitalClaimNetworkDataSource get() {
    // Argument order must match the module signature: communication provider, URL, converter.
    return provideHospitalClaimNetworkDataSource(module, communicationProvider.get(), claimUrlProvider.get(), converterProvider.get());
  }

  public static ClaimModule_ProviderModule_ProvideHospitalClaimNetworkDataSourceFactory create(
      ClaimModule.ProviderModule module, Provider<CommunicationProvider> communicationProvider,
      Provider<String> claimUrlProvider, Provider<HospitalClaimConverter> converterProvider) {
    return new ClaimModule_ProviderModule_ProvideHospitalClaimNetworkDataSourceFactory(module, communicationProvider, claimUrlProvider, converterProvider);
  }

  public static HospitalClaimNetworkDataSource provideHospitalClaimNetworkDataSource(
      ClaimModule.ProviderModule instance, CommunicationProvider communicationProvider,
      String claimUrl, HospitalClaimConverter converter) {
    // NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideHospitalClaimNetworkDataSource(communicationProvider, claimUrl, converter));
  }
}
