/*
 * Builds the network data source for medication forms. Three inputs are resolved from Providers
 * each time get() runs: communication, a URL String and a plain codeable-concept converter. They
 * are passed with the module to a static method that refuses a null result.
 */
package com.ibm.ega.android.medication.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.CodeableConceptPlainConverter;
import com.ibm.ega.android.medication.data.repositories.form.MedicationFormNetworkDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedicationModule_ProviderModule_ProvideMedicationFormNetworkDataSourceFactory implements Factory<MedicationFormNetworkDataSource> {
  private final MedicationModule.ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  /**
   * Injected as a bare String, so this factory takes whatever String binding the component wires
   * in. The URL factory in this package, which derives the String from the medication
   * configuration, is one such source.
   */
  private final Provider<String> medicationUrlProvider;

  /**
   * Supplies the plain converter the module passes into the form data source, presumably for
   * reading coded values in responses.
   */
  private final Provider<CodeableConceptPlainConverter> codeableConceptPlainConverterProvider;

  public MedicationModule_ProviderModule_ProvideMedicationFormNetworkDataSourceFactory(
      MedicationModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider,
      Provider<String> medicationUrlProvider,
      Provider<CodeableConceptPlainConverter> codeableConceptPlainConverterProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
    this.medicationUrlProvider = medicationUrlProvider;
    this.codeableConceptPlainConverterProvider = codeableConceptPlainConverterProvider;
  }

  @Override
  public MedicationFormNetworkDataSource get() {
    // Resolves communication, then the URL, then the converter in that order, and does so again on
    // every call rather than caching.
    return provideMedicationFormNetworkDataSource(module, communicationProvider.get(), medicationUrlProvider.get(), codeableConceptPlainConverterProvider.get());
  }

  public static MedicationModule_ProviderModule_ProvideMedicationFormNetworkDataSourceFactory create(
      MedicationModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider,
      Provider<String> medicationUrlProvider,
      Provider<CodeableConceptPlainConverter> codeableConceptPlainConverterProvider) {
    return new MedicationModule_ProviderModule_ProvideMedicationFormNetworkDataSourceFactory(module, communicationProvider, medicationUrlProvider, codeableConceptPlainConverterProvider);
  }

  /**
   * A null from the module causes NullPointerException here, so callers can rely on a non-null
   * data source.
   */
  public static MedicationFormNetworkDataSource provideMedicationFormNetworkDataSource(
      MedicationModule.ProviderModule module, CommunicationProvider communicationProvider,
      String medicationUrl, CodeableConceptPlainConverter codeableConceptPlainConverter) {
    return Preconditions.checkNotNullFromProvides(module.provideMedicationFormNetworkDataSource(communicationProvider, medicationUrl, codeableConceptPlainConverter));
  }
}
