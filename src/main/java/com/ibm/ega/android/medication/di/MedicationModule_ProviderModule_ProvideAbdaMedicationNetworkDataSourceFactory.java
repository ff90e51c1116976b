/*
 * Turns the ProviderModule's provideAbdaMedicationNetworkDataSource method into a Dagger factory.
 * It keeps the module plus providers for a CommunicationProvider and a URL string. get resolves
 * both providers on each call, communication first, and passes them with the module to the static
 * helper. The helper invokes the module method and throws if it returns null. Within this package,
 * MedicationModule_ProviderModule_ProvideAbdaUrlFactory is a Factory of String that derives such a
 * URL from the configuration.
 */
package com.ibm.ega.android.medication.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.medication.data.repositories.abda.AbdaMedicationNetworkDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedicationModule_ProviderModule_ProvideAbdaMedicationNetworkDataSourceFactory
    implements Factory<AbdaMedicationNetworkDataSource> {
  private final MedicationModule.ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  /**
   * An unqualified Provider of String; whatever it yields is passed as abdaUrl, with no check here
   * that it is non-empty or well formed.
   */
  private final Provider<String> abdaUrlProvider;

  public MedicationModule_ProviderModule_ProvideAbdaMedicationNetworkDataSourceFactory(
      MedicationModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider,
      Provider<String> abdaUrlProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
    this.abdaUrlProvider = abdaUrlProvider;
  }

  @Override
  public AbdaMedicationNetworkDataSource get() {
    // Both providers are queried on every get, so a provider that changes its value between calls
    // leads to data sources built with different URLs.
    return provideAbdaMedicationNetworkDataSource(
        module, communicationProvider.get(), abdaUrlProvider.get());
  }

  public static MedicationModule_ProviderModule_ProvideAbdaMedicationNetworkDataSourceFactory
      create(
          MedicationModule.ProviderModule module,
          Provider<CommunicationProvider> communicationProvider,
          Provider<String> abdaUrlProvider) {
    return new MedicationModule_ProviderModule_ProvideAbdaMedicationNetworkDataSourceFactory(
        module, communicationProvider, abdaUrlProvider);
  }

  public static AbdaMedicationNetworkDataSource provideAbdaMedicationNetworkDataSource(
      MedicationModule.ProviderModule instance,
      CommunicationProvider communicationProvider,
      String abdaUrl) {
    // A null data source from the module raises a NullPointerException right here instead of
    // surfacing later in the code that uses it.
    return Preconditions.checkNotNullFromProvides(
        instance.provideAbdaMedicationNetworkDataSource(communicationProvider, abdaUrl));
  }
}
