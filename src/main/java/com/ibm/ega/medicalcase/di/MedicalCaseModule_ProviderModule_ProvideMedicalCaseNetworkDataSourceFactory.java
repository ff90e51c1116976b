/*
 * Builds a MedicalCaseNetworkDataSource from three providers: a CommunicationProvider, the
 * medical-case URL string and a MedicalCaseConverter. get() resolves them in that order and passes
 * them, with the module, to provideMedicalCaseNetworkDataSource, whose result must be non-null. No
 * value is cached here, so every get() resolves all three providers again and calls the module
 * once more.
 */
package com.ibm.ega.medicalcase.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.medicalcase.converter.MedicalCaseConverter;
import com.ibm.ega.medicalcase.data.repositories.MedicalCaseNetworkDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedicalCaseModule_ProviderModule_ProvideMedicalCaseNetworkDataSourceFactory
    implements Factory<MedicalCaseNetworkDataSource> {
  private final MedicalCaseModule.ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  /**
   * This is a plain Provider of String, so the URL is recognised only by its position. Swapping it
   * with another String provider in create() would not be caught by the type checker.
   */
  private final Provider<String> medicalCaseUrlProvider;

  private final Provider<MedicalCaseConverter> converterProvider;

  public MedicalCaseModule_ProviderModule_ProvideMedicalCaseNetworkDataSourceFactory(
      MedicalCaseModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider,
      Provider<String> medicalCaseUrlProvider,
      Provider<MedicalCaseConverter> converterProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
    this.medicalCaseUrlProvider = medicalCaseUrlProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public MedicalCaseNetworkDataSource get() {
    // Resolution order is communication provider, then URL, then converter. An exception from any
    // of them stops the call before the module runs.
    return provideMedicalCaseNetworkDataSource(
        module, communicationProvider.get(), medicalCaseUrlProvider.get(), converterProvider.get());
  }

  public static MedicalCaseModule_ProviderModule_ProvideMedicalCaseNetworkDataSourceFactory
      create(
          MedicalCaseModule.ProviderModule module,
          Provider<CommunicationProvider> communicationProvider,
          Provider<String> medicalCaseUrlProvider,
          Provider<MedicalCaseConverter> converterProvider) {
    return new MedicalCaseModule_ProviderModule_ProvideMedicalCaseNetworkDataSourceFactory(
        module, communicationProvider, medicalCaseUrlProvider, converterProvider);
  }

  public static MedicalCaseNetworkDataSource provideMedicalCaseNetworkDataSource(
      MedicalCaseModule.ProviderModule instance,
      CommunicationProvider communicationProvider,
      String medicalCaseUrl,
      MedicalCaseConverter converter) {
    // A null data source from the module throws here instead of reaching the repository.
    return Preconditions.checkNotNullFromProvides(instance.provideMedicalCaseNetworkDataSource(
        communicationProvider, medicalCaseUrl, converter));
  }
}
