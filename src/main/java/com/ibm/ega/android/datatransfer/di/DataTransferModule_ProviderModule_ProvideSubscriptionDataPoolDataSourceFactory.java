/*
 * Assembles a DataPoolSubscriptionNetworkDataSource from five resolved inputs: the
 * CommunicationProvider, a parser for DataPoolSubscriptionDTO bodies, a parser for
 * DataExchangeConsentDTO bodies, a DataPoolSubscriptionConverter and a URL String. get() resolves
 * each Provider in turn and passes the values, with the stored module, to the static provide
 * method. That method calls the module and rejects a null result. Nothing is cached, so every
 * get() repeats the lookups and builds a new result.
 */
package com.ibm.ega.android.datatransfer.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.http.BodyParser;
import com.ibm.ega.android.datatransfer.data.repositories.DataPoolSubscriptionNetworkDataSource;
import com.ibm.ega.android.datatransfer.models.converter.DataPoolSubscriptionConverter;
import com.ibm.ega.android.datatransfer.models.dto.DataExchangeConsentDTO;
import com.ibm.ega.android.datatransfer.models.dto.DataPoolSubscriptionDTO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataTransferModule_ProviderModule_ProvideSubscriptionDataPoolDataSourceFactory implements Factory<DataPoolSubscriptionNetworkDataSource> {
  private final DataTransferModule.ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  private final Provider<BodyParser<DataPoolSubscriptionDTO>> bodyParserProvider;

  // Parser for DataExchangeConsentDTO bodies, which is forwarded as the module's exportBodyParser
  // argument. Its type argument differs from the subscription parser's, so the two cannot be
  // swapped without a type error.
  private final Provider<BodyParser<DataExchangeConsentDTO>> exportbodyParserProvider;

  private final Provider<DataPoolSubscriptionConverter> dataPoolSubscriptionConverterProvider;

  // Any Provider<String> can be passed here, because the constructor does not check which one it
  // is. Its value reaches the module as the last argument.
  private final Provider<String> dataTransferUrlProvider;

  public DataTransferModule_ProviderModule_ProvideSubscriptionDataPoolDataSourceFactory(
      DataTransferModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider,
      Provider<BodyParser<DataPoolSubscriptionDTO>> bodyParserProvider,
      Provider<BodyParser<DataExchangeConsentDTO>> exportbodyParserProvider,
      Provider<DataPoolSubscriptionConverter> dataPoolSubscriptionConverterProvider,
      Provider<String> dataTransferUrlProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
    this.bodyParserProvider = bodyParserProvider;
    this.exportbodyParserProvider = exportbodyParserProvider;
    this.dataPoolSubscriptionConverterProvider = dataPoolSubscriptionConverterProvider;
    this.dataTransferUrlProvider = dataTransferUrlProvider;
  }

  @Override
  public DataPoolSubscriptionNetworkDataSource get() {
    // Providers are called left to right in parameter order. If one throws, the later ones are not
    // called and the module is not reached.
    return provideSubscriptionDataPoolDataSource(module, communicationProvider.get(), bodyParserProvider.get(), exportbodyParserProvider.get(), dataPoolSubscriptionConverterProvider.get(), dataTransferUrlProvider.get());
  }

  public static DataTransferModule_ProviderModule_ProvideSubscriptionDataPoolDataSourceFactory create(
      DataTransferModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider,
      Provider<BodyParser<DataPoolSubscriptionDTO>> bodyParserProvider,
      Provider<BodyParser<DataExchangeConsentDTO>> exportbodyParserProvider,
      Provider<DataPoolSubscriptionConverter> dataPoolSubscriptionConverterProvider,
      Provider<String> dataTransferUrlProvider) {
    return new DataTransferModule_ProviderModule_ProvideSubscriptionDataPoolDataSourceFactory(module, communicationProvider, bodyParserProvider, exportbodyParserProvider, dataPoolSubscriptionConverterProvider, dataTransferUrlProvider);
  }

  public static DataPoolSubscriptionNetworkDataSource provideSubscriptionDataPoolDataSource(
      DataTransferModule.ProviderModule instance, CommunicationProvider communicationProvider,
      BodyParser<DataPoolSubscriptionDTO> bodyParser,
      BodyParser<DataExchangeConsentDTO> exportBodyParser,
      DataPoolSubscriptionConverter dataPoolSubscriptionConverter, String dataTransferUrl) {
    // The module receives the arguments in the same order as this method's parameters. A null data
    // source from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideSubscriptionDataPoolDataSource(communicationProvider, bodyParser, exportBodyParser, dataPoolSubscriptionConverter, dataTransferUrl));
  }
}
