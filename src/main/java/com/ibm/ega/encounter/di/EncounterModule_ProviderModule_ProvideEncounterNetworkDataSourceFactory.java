/*
 * Builds the EncounterNetworkDataSource from three injected pieces: a CommunicationProvider, the
 * encounter URL string and an EncounterConverter. The constructor and create() keep only the
 * Provider handles. get() resolves all three and passes them, in that order, to the static
 * provideEncounterNetworkDataSource. That method calls the module and refuses a null result, and
 * callers that already hold the three values can use it directly.
 */
package com.ibm.ega.encounter.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.encounter.converter.EncounterConverter;
import com.ibm.ega.encounter.data.repositories.encounter.EncounterNetworkDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EncounterModule_ProviderModule_ProvideEncounterNetworkDataSourceFactory implements Factory<EncounterNetworkDataSource> {
  private final EncounterModule.ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  /**
   * Source of the URL passed to the module. It is typed only as Provider<String> and is resolved
   * only when get() runs.
   */
  private final Provider<String> encounterUrlProvider;

  private final Provider<EncounterConverter> encounterConverterProvider;

  public EncounterModule_ProviderModule_ProvideEncounterNetworkDataSourceFactory(
      EncounterModule.ProviderModule module, Provider<CommunicationProvider> communicationProvider,
      Provider<String> encounterUrlProvider,
      Provider<EncounterConverter> encounterConverterProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
    this.encounterUrlProvider = encounterUrlProvider;
    this.encounterConverterProvider = encounterConverterProvider;
  }

  @Override
  public EncounterNetworkDataSource get() {
    // Java evaluates the arguments left to right on each call. If the communication provider, the
    // URL or the converter throws while resolving, the later ones are not fetched and the module
    // method never runs.
    return provideEncounterNetworkDataSource(module, communicationProvider.get(), encounterUrlProvider.get(), encounterConverterProvider.get());
  }

  public static EncounterModule_ProviderModule_ProvideEncounterNetworkDataSourceFactory create(
      EncounterModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider,
      Provider<String> encounterUrlProvider,
      Provider<EncounterConverter> encounterConverterProvider) {
    return new EncounterModule_ProviderModule_ProvideEncounterNetworkDataSourceFactory(module, communicationProvider, encounterUrlProvider, encounterConverterProvider);
  }

  public static EncounterNetworkDataSource provideEncounterNetworkDataSource(
      EncounterModule.ProviderModule instance, CommunicationProvider communicationProvider,
      String encounterUrl, EncounterConverter encounterConverter) {
    // A null data source from the module becomes a NullPointerException here, rather than a
    // failure later at the point of use.
    return Preconditions.checkNotNullFromProvides(instance.provideEncounterNetworkDataSource(communicationProvider, encounterUrl, encounterConverter));
  }
}
