/*
 * Supplies the MedicalIdNetworkDataSource binding by collecting three inputs from providers (the
 * communication provider, the medical-ID URL string and the MedicalIdConverter) and passing them
 * to the module's provideMedicalIdNetworkDataSource. In the component all three providers are
 * DoubleCheck-wrapped, so the data source is built from the component's shared communication
 * provider, URL and converter. The component also caches this factory's result.
 */
package com.ibm.ega.medicalid.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.medicalid.converter.MedicalIdConverter;
import com.ibm.ega.medicalid.data.repositories.MedicalIdNetworkDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedicalIdModule_ProvideModule_ProvideMedicalIdNetworkDataSourceFactory implements Factory<MedicalIdNetworkDataSource> {
  private final MedicalIdModule.ProvideModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  private final Provider<String> medicalIdUrlProvider;

  private final Provider<MedicalIdConverter> medicalIdConverterProvider;

  public MedicalIdModule_ProvideModule_ProvideMedicalIdNetworkDataSourceFactory(
      MedicalIdModule.ProvideModule module,
      Provider<CommunicationProvider> communicationProvider,
      Provider<String> medicalIdUrlProvider,
      Provider<MedicalIdConverter> medicalIdConverterProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
    this.medicalIdUrlProvider = medicalIdUrlProvider;
    this.medicalIdConverterProvider = medicalIdConverterProvider;
  }

  @Override
  public MedicalIdNetworkDataSource get() {
    // The three providers are read in argument order each time get runs, and any of them can throw
    // if its own module method returns null, so a failure may come from a dependency rather than
    // from the data source itself.
    return provideMedicalIdNetworkDataSource(module, communicationProvider.get(), medicalIdUrlProvider.get(), medicalIdConverterProvider.get());
  }

  public static MedicalIdModule_ProvideModule_ProvideMedicalIdNetworkDataSourceFactory create(
      MedicalIdModule.ProvideModule module, Provider<CommunicationProvider> communicationProvider,
      Provider<String> medicalIdUrlProvider,
      Provider<MedicalIdConverter> medicalIdConverterProvider) {
    return new MedicalIdModule_ProvideModule_ProvideMedicalIdNetworkDataSourceFactory(module, communicationProvider, medicalIdUrlProvider, medicalIdConverterProvider);
  }

  public static MedicalIdNetworkDataSource provideMedicalIdNetworkDataSource(
      MedicalIdModule.ProvideModule instance, CommunicationProvider communicationProvider, String medicalIdUrl,
      MedicalIdConverter medicalIdConverter) {
    // The module's return value is checked for null, which raises a NullPointerException naming a
    // provides method instead of returning a null data source.
    return Preconditions.checkNotNullFromProvides(instance.provideMedicalIdNetworkDataSource(communicationProvider, medicalIdUrl, medicalIdConverter));
  }
}
