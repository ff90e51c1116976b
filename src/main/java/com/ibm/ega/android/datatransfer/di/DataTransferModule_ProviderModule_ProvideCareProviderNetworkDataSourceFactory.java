/*
 * Supplies a CareProviderNetworkDataSource to a Dagger graph. It takes a CommunicationProvider,
 * three care-provider converters and a URL string from their providers and hands them to
 * DataTransferModule.ProviderModule.provideCareProviderNetworkDataSource. The constructor only
 * stores the providers, so nothing is resolved until get() runs. Callers can either wrap the
 * providers in a factory through create, or call the static provide method with ready values. Both
 * paths end in the same null check on the module's result.
 */
package com.ibm.ega.android.datatransfer.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.datatransfer.data.repositories.CareProviderNetworkDataSource;
import com.ibm.ega.android.datatransfer.models.converter.CareProviderConverter;
import com.ibm.ega.android.datatransfer.models.converter.CareProviderLogConverter;
import com.ibm.ega.android.datatransfer.models.converter.CareProviderResponseConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataTransferModule_ProviderModule_ProvideCareProviderNetworkDataSourceFactory implements Factory<CareProviderNetworkDataSource> {
  private final DataTransferModule.ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  private final Provider<CareProviderLogConverter> careProviderLogConverterProvider;

  private final Provider<CareProviderConverter> careProviderConverterProvider;

  private final Provider<CareProviderResponseConverter> careProviderResponseConverterProvider;

  /**
   * The field is typed only as Provider<String>, so the factory cannot tell one String binding
   * from another. Whoever builds it must pass the care-provider URL provider and not some other
   * String.
   */
  private final Provider<String> careProviderUrlProvider;

  public DataTransferModule_ProviderModule_ProvideCareProviderNetworkDataSourceFactory(
      DataTransferModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider,
      Provider<CareProviderLogConverter> careProviderLogConverterProvider,
      Provider<CareProviderConverter> careProviderConverterProvider,
      Provider<CareProviderResponseConverter> careProviderResponseConverterProvider,
      Provider<String> careProviderUrlProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
    this.careProviderLogConverterProvider = careProviderLogConverterProvider;
    this.careProviderConverterProvider = careProviderConverterProvider;
    this.careProviderResponseConverterProvider = careProviderResponseConverterProvider;
    this.careProviderUrlProvider = careProviderUrlProvider;
  }

  @Override
  public CareProviderNetworkDataSource get() {
    // Each call resolves all five providers once, in the order the module method declares its
    // parameters, and builds the result through the static method below. No instance is kept here,
    // so any reuse depends on how the providers and the binding are scoped.
    return provideCareProviderNetworkDataSource(module, communicationProvider.get(), careProviderLogConverterProvider.get(), careProviderConverterProvider.get(), careProviderResponseConverterProvider.get(), careProviderUrlProvider.get());
  }

  public static DataTransferModule_ProviderModule_ProvideCareProviderNetworkDataSourceFactory create(
      DataTransferModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider,
      Provider<CareProviderLogConverter> careProviderLogConverterProvider,
      Provider<CareProviderConverter> careProviderConverterProvider,
      Provider<CareProviderResponseConverter> careProviderResponseConverterProvider,
      Provider<String> careProviderUrlProvider) {
    return new DataTransferModule_ProviderModule_ProvideCareProviderNetworkDataSourceFactory(module, communicationProvider, careProviderLogConverterProvider, careProviderConverterProvider, careProviderResponseConverterProvider, careProviderUrlProvider);
  }

  /**
   * This method needs no factory instance and passes its arguments straight to the module method
   * in the same order.
   */
  public static CareProviderNetworkDataSource provideCareProviderNetworkDataSource(
      DataTransferModule.ProviderModule instance,
      CommunicationProvider communicationProvider,
      CareProviderLogConverter careProviderLogConverter,
      CareProviderConverter careProviderConverter,
      CareProviderResponseConverter careProviderResponseConverter, String careProviderUrl) {
    // checkNotNullFromProvides turns a null result from the module method into a
    // NullPointerException, so get() never returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCareProviderNetworkDataSource(communicationProvider, careProviderLogConverter, careProviderConverter, careProviderResponseConverter, careProviderUrl));
  }
}
