/*
 * Supplies a DentalClaimNetworkDataSource by handing a CommunicationProvider, the claim URL and a
 * DentalClaimConverter to the module's provideDentalClaimNetworkDataSource. The module is held
 * directly, and its three inputs are held as providers and read again on every get(). The static
 * method serves code that already owns the inputs. It follows the same pattern as the ambulant
 * network factory and differs only in its converter and result types.
 */
package com.ibm.ega.android.claim.di;

import com.ibm.ega.android.claim.converter.DentalClaimConverter;
import com.ibm.ega.android.claim.data.repositories.dental.DentalClaimNetworkDataSource;
import com.ibm.ega.android.communication.CommunicationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClaimModule_ProviderModule_ProvideDentalClaimNetworkDataSourceFactory implements Factory<DentalClaimNetworkDataSource> {
  private final ClaimModule.ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  /**
   * This is a bare String provider, so the compiler accepts any String binding here; only the
   * wiring ensures it carries the claim URL.
   */
  private final Provider<String> claimUrlProvider;

  private final Provider<DentalClaimConverter> dentalClaimConverterProvider;

  public ClaimModule_ProviderModule_ProvideDentalClaimNetworkDataSourceFactory(
      ClaimModule.ProviderModule module, Provider<CommunicationProvider> communicationProvider,
      Provider<String> claimUrlProvider,
      Provider<DentalClaimConverter> dentalClaimConverterProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
    this.claimUrlProvider = claimUrlProvider;
    this.dentalClaimConverterProvider = dentalClaimConverterProvider;
  }

  @Override
  public DentalClaimNetworkDataSource get() {
    // Resolves the communication provider, the URL and the converter left to right, once each per
    // call.
    return provideDentalClaimNetworkDataSource(module, communicationProvider.get(), claimUrlProvider.get(), dentalClaimConverterProvider.get());
  }

  public static ClaimModule_ProviderModule_ProvideDentalClaimNetworkDataSourceFactory create(
      ClaimModule.ProviderModule module, Provider<CommunicationProvider> communicationProvider,
      Provider<String> claimUrlProvider,
      Provider<DentalClaimConverter> dentalClaimConverterProvider) {
    return new ClaimModule_ProviderModule_ProvideDentalClaimNetworkDataSourceFactory(module, communicationProvider, claimUrlProvider, dentalClaimConverterProvider);
  }

  public static DentalClaimNetworkDataSource provideDentalClaimNetworkDataSource(
      ClaimModule.ProviderModule instance, CommunicationProvider communicationProvider,
      String claimUrl, DentalClaimConverter dentalClaimConverter) {
    // Turns a null from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDentalClaimNetworkDataSource(communicationProvider, claimUrl, dentalClaimConverter));
  }
}
