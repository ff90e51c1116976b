/*
 * Creates an ImmunizationNetworkDataSource from five inputs: a communication provider, an
 * ImmunizationConverter, a URL string, and a request converter and response converter for
 * immunization status. The response converter has the type supplied by the StatusResponseConverter
 * factory in this document. Each get() resolves all five Providers and passes them, in the
 * module's parameter order, to the module method; the result is checked for null and is not
 * cached.
 */
package com.ibm.ega.immunization.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.immunization.converter.ImmunizationConverter;
import com.ibm.ega.immunization.converter.ImmunizationStatusRequestConverter;
import com.ibm.ega.immunization.converter.ImmunizationStatusResponseConverter;
import com.ibm.ega.immunization.data.repositories.immunization.ImmunizationNetworkDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImmunizationModule_ProviderModule_ProvideImmunizationNetworkSourceFactory implements Factory<ImmunizationNetworkDataSource> {
  private final ImmunizationModule.ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  /**
   * This converter is separate from the two status converters below. The module receives it as its
   * second argument.
   */
  private final Provider<ImmunizationConverter> immunizationConverterProvider;

  /**
   * The URL sits third here, between the two converter groups. This order differs from the group
   * source factory, where the URL is second.
   */
  private final Provider<String> urlProvider;

  /**
   * The request and response status converters are kept apart, so request and response handling
   * can each be wired independently.
   */
  private final Provider<ImmunizationStatusRequestConverter> immunizationStatusRequestConverterProvider;

  private final Provider<ImmunizationStatusResponseConverter> immunizationStatusResponseConverterProvider;

  public ImmunizationModule_ProviderModule_ProvideImmunizationNetworkSourceFactory(
      ImmunizationModule.ProviderModule module, Provider<CommunicationProvider> communicationProvider,
      Provider<ImmunizationConverter> immunizationConverterProvider,
      Provider<String> urlProvider,
      Provider<ImmunizationStatusRequestConverter> immunizationStatusRequestConverterProvider,
      Provider<ImmunizationStatusResponseConverter> immunizationStatusResponseConverterProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
    this.immunizationConverterProvider = immunizationConverterProvider;
    this.urlProvider = urlProvider;
    this.immunizationStatusRequestConverterProvider = immunizationStatusRequestConverterProvider;
    this.immunizationStatusResponseConverterProvider = immunizationStatusResponseConverterProvider;
  }

  @Override
  public ImmunizationNetworkDataSource get() {
    // All five dependencies are resolved on every call, so one get() may build several unscoped
    // objects before the module is called.
    return provideImmunizationNetworkSource(module, communicationProvider.get(), immunizationConverterProvider.get(), urlProvider.get(), immunizationStatusRequestConverterProvider.get(), immunizationStatusResponseConverterProvider.get());
  }

  public static ImmunizationModule_ProviderModule_ProvideImmunizationNetworkSourceFactory create(
      ImmunizationModule.ProviderModule module, Provider<CommunicationProvider> communicationProvider,
      Provider<ImmunizationConverter> immunizationConverterProvider,
      Provider<String> urlProvider,
      Provider<ImmunizationStatusRequestConverter> immunizationStatusRequestConverterProvider,
      Provider<ImmunizationStatusResponseConverter> immunizationStatusResponseConverterProvider) {
    return new ImmunizationModule_ProviderModule_ProvideImmunizationNetworkSourceFactory(module, communicationProvider, immunizationConverterProvider, urlProvider, immunizationStatusRequestConverterProvider, immunizationStatusResponseConverterProvider);
  }

  public static ImmunizationNetworkDataSource provideImmunizationNetworkSource(
      ImmunizationModule.ProviderModule instance, CommunicationProvider communicationProvider,
      ImmunizationConverter immunizationConverter, String url,
      ImmunizationStatusRequestConverter immunizationStatusRequestConverter,
      ImmunizationStatusResponseConverter immunizationStatusResponseConverter) {
    // A null data source from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideImmunizationNetworkSource(communicationProvider, immunizationConverter, url, immunizationStatusRequestConverter, immunizationStatusResponseConverter));
  }
}
