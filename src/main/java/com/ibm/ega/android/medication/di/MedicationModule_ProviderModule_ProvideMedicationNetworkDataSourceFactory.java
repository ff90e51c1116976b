/*
 * Builds the network data source for medications. It draws a communication provider, a URL String,
 * a medication converter and Gson from Providers each time get() runs. These are passed with the
 * module to a static method that rejects a null result.
 */
package com.ibm.ega.android.medication.di;

import com.google.gson.Gson;
import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.medication.converter.MedicationConverter;
import com.ibm.ega.android.medication.data.repositories.medication.MedicationNetworkDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedicationModule_ProviderModule_ProvideMedicationNetworkDataSourceFactory implements Factory<MedicationNetworkDataSource> {
  private final MedicationModule.ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  /**
   * Takes any String binding, so the value injected here depends on how the component wires its
   * String providers. The URL factory derived from the medication configuration is one such
   * source.
   */
  private final Provider<String> medicationUrlProvider;

  /**
   * Supplies the converter the module passes into the data source, presumably to map between
   * network data and medication models.
   */
  private final Provider<MedicationConverter> medicationConverterProvider;

  private final Provider<Gson> gsonProvider;

  public MedicationModule_ProviderModule_ProvideMedicationNetworkDataSourceFactory(
      MedicationModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider,
      Provider<String> medicationUrlProvider,
      Provider<MedicationConverter> medicationConverterProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
    this.medicationUrlProvider = medicationUrlProvider;
    this.medicationConverterProvider = medicationConverterProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public MedicationNetworkDataSource get() {
    // Evaluates the four Providers in argument order, communication first and Gson last, on every
    // call.
    return provideMedicationNetworkDataSource(module, communicationProvider.get(), medicationUrlProvider.get(), medicationConverterProvider.get(), gsonProvider.get());
  }

  public static MedicationModule_ProviderModule_ProvideMedicationNetworkDataSourceFactory create(
      MedicationModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider,
      Provider<String> medicationUrlProvider,
      Provider<MedicationConverter> medicationConverterProvider, Provider<Gson> gsonProvider) {
    return new MedicationModule_ProviderModule_ProvideMedicationNetworkDataSourceFactory(module, communicationProvider, medicationUrlProvider, medicationConverterProvider, gsonProvider);
  }

  /**
   * Can be called with already-built instances. A null from the module causes
   * NullPointerException.
   */
  public static MedicationNetworkDataSource provideMedicationNetworkDataSource(
      MedicationModule.ProviderModule module, CommunicationProvider communicationProvider,
      String medicationUrl, MedicationConverter medicationConverter, Gson gson) {
    return Preconditions.checkNotNullFromProvides(module.provideMedicationNetworkDataSource(communicationProvider, medicationUrl, medicationConverter, gson));
  }
}
