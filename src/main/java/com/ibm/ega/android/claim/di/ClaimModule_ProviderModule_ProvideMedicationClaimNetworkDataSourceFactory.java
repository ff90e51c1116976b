/*
 * Constructs the MedicationClaimNetworkDataSource from a CommunicationProvider, a claim URL and a
 * MedicationClaimConverter. Each dependency is wrapped in a Provider and resolved when get() runs,
 * then passed to the module in that order. The static helper accepts ready instances and, like
 * get(), fails with NullPointerException when the module returns null.
 */
package com.ibm.ega.android.claim.di;

import com.ibm.ega.android.claim.data.repositories.medication.MedicationClaimNetworkDataSource;
import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.MedicationClaimConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClaimModule_ProviderModule_ProvideMedicationClaimNetworkDataSourceFactory implements Factory<MedicationClaimNetworkDataSource> {
  private final ClaimModule.ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  /**
   * Source of the claim URL string; any Provider<String> fits this type, so the component wiring
   * decides which string reaches the module, not this class.
   */
  private final Provider<String> claimUrlProvider;

  private final Provider<MedicationClaimConverter> converterProvider;

  public ClaimModule_ProviderModule_ProvideMedicationClaimNetworkDataSourceFactory(
      ClaimModule.ProviderModule module, Provider<CommunicationProvider> communicationProvider,
      Provider<String> claimUrlProvider, Provider<MedicationClaimConverter> converterProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
    this.claimUrlProvider = claimUrlProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public MedicationClaimNetworkDataSource get() {
    // Resolution happens per call, so each repeated get() asks every Provider again before
    // reaching the module.
    return provideMedicationClaimNetworkDataSource(module, communicationProvider.get(), claimUrlProvider.get(), converterProvider.get());
  }

  public static ClaimModule_ProviderModule_ProvideMedicationClaimNetworkDataSourceFactory create(
      ClaimModule.ProviderModule module, Provider<CommunicationProvider> communicationProvider,
      Provider<String> claimUrlProvider, Provider<MedicationClaimConverter> converterProvider) {
    // Only stores the Providers; nothing is resolved until get().
    return new ClaimModule_ProviderModule_ProvideMedicationClaimNetworkDataSourceFactory(module, communicationProvider, claimUrlProvider, converterProvider);
  }

  public static MedicationClaimNetworkDataSource provideMedicationClaimNetworkDataSource(
      ClaimModule.ProviderModule instance, CommunicationProvider communicationProvider,
      String claimUrl, MedicationClaimConverter converter) {
    // Rejects a null data source from the module.
    return Preconditions.checkNotNullFromProvides(instance.provideMedicationClaimNetworkDataSource(communicationProvider, claimUrl, converter));
  }
}
