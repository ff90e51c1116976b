/*
 * Supplies an AmbulantClaimNetworkDataSource by passing a CommunicationProvider, a claim URL
 * string and an AmbulantClaimConverter to the module's provideAmbulantClaimNetworkDataSource. The
 * module object is held directly, while its three inputs are held as providers and resolved again
 * on each get(). The static provideAmbulantClaimNetworkDataSource lets code that already owns the
 * inputs call the module without providers.
 */
package com.ibm.ega.android.claim.di;

import com.ibm.ega.android.claim.converter.AmbulantClaimConverter;
import com.ibm.ega.android.claim.data.repositories.ambulant.AmbulantClaimNetworkDataSource;
import com.ibm.ega.android.communication.CommunicationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClaimModule_ProviderModule_ProvideAmbulantClaimNetworkDataSourceFactory implements Factory<AmbulantClaimNetworkDataSource> {
  private final ClaimModule.ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  /**
   * This is a bare String provider, so the compiler cannot check that the value supplied here is
   * the claim URL. The wiring must pass the right binding.
   */
  private final Provider<String> claimUrlProvider;

  private final Provider<AmbulantClaimConverter> ambulantClaimConverterProvider;

  public ClaimModule_ProviderModule_ProvideAmbulantClaimNetworkDataSourceFactory(
      ClaimModule.ProviderModule module, Provider<CommunicationProvider> communicationProvider,
      Provider<String> claimUrlProvider,
      Provider<AmbulantClaimConverter> ambulantClaimConverterProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
    this.claimUrlProvider = claimUrlProvider;
    this.ambulantClaimConverterProvider = ambulantClaimConverterProvider;
  }

  @Override
  public AmbulantClaimNetworkDataSource get() {
    // Arguments are resolved left to right: the communication provider, then the URL, then the
    // converter, each once per call.
    return provideAmbulantClaimNetworkDataSource(module, communicationProvider.get(), claimUrlProvider.get(), ambulantClaimConverterProvider.get());
  }

  public static ClaimModule_ProviderModule_ProvideAmbulantClaimNetworkDataSourceFactory create(
      ClaimModule.ProviderModule module, Provider<CommunicationProvider> communicationProvider,
      Provider<String> claimUrlProvider,
      Provider<AmbulantClaimConverter> ambulantClaimConverterProvider) {
    return new ClaimModule_ProviderModule_ProvideAmbulantClaimNetworkDataSourceFactory(module, communicationProvider, claimUrlProvider, ambulantClaimConverterProvider);
  }

  public static AmbulantClaimNetworkDataSource provideAmbulantClaimNetworkDataSource(
      ClaimModule.ProviderModule instance, CommunicationProvider communicationProvider, String claimUrl,
      AmbulantClaimConverter ambulantClaimConverter) {
    // A null from the module is turned into a NullPointerException here and never reaches the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideAmbulantClaimNetworkDataSource(communicationProvider, claimUrl, ambulantClaimConverter));
  }
}
