/*
 * Assembles the ConsentNetworkDataSource from four inputs: a network connector, the ConsentDTO
 * body parser, a ConsentConverter and a consent URL string. get() resolves each provider and
 * forwards the values to the static provideConsentDataSource, which calls the module and checks
 * its result. The URL arrives through a plain Provider of String, and the consent URL and
 * configuration URL factories in this package both produce String, so the compiler cannot tell
 * them apart; the caller must pass the consent URL provider into that slot.
 */
package com.ibm.ega.android.communication.di;

import com.ibm.ega.android.communication.converter.ConsentConverter;
import com.ibm.ega.android.communication.data.repositories.consent.ConsentNetworkDataSource;
import com.ibm.ega.android.communication.http.BodyParser;
import com.ibm.ega.android.communication.http.EgaNetworkConnector;
import com.ibm.ega.android.communication.models.dto.ConsentDTO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommunicationModule_ProviderModule_ProvideConsentDataSourceFactory implements Factory<ConsentNetworkDataSource> {
  private final CommunicationModule.ProviderModule module;

  private final Provider<EgaNetworkConnector> networkConnectorProvider;

  private final Provider<BodyParser<ConsentDTO>> bodyParserProvider;

  private final Provider<ConsentConverter> converterProvider;

  /**
   * Typed only as String, so no type check stops a different String binding from being passed
   * here.
   */
  private final Provider<String> consentUrlProvider;

  public CommunicationModule_ProviderModule_ProvideConsentDataSourceFactory(
      CommunicationModule.ProviderModule module,
      Provider<EgaNetworkConnector> networkConnectorProvider,
      Provider<BodyParser<ConsentDTO>> bodyParserProvider,
      Provider<ConsentConverter> converterProvider, Provider<String> consentUrlProvider) {
    this.module = module;
    this.networkConnectorProvider = networkConnectorProvider;
    this.bodyParserProvider = bodyParserProvider;
    this.converterProvider = converterProvider;
    this.consentUrlProvider = consentUrlProvider;
  }

  @Override
  public ConsentNetworkDataSource get() {
    // Providers are resolved left to right in argument order on every call, and the resulting data
    // source is not cached by this class.
    return provideConsentDataSource(module, networkConnectorProvider.get(), bodyParserProvider.get(), converterProvider.get(), consentUrlProvider.get());
  }

  public static CommunicationModule_ProviderModule_ProvideConsentDataSourceFactory create(
      CommunicationModule.ProviderModule module,
      Provider<EgaNetworkConnector> networkConnectorProvider,
      Provider<BodyParser<ConsentDTO>> bodyParserProvider,
      Provider<ConsentConverter> converterProvider, Provider<String> consentUrlProvider) {
    // Takes the same arguments in the same order as the constructor; mixing up two Provider
    // arguments of different types fails to compile, but the String argument has no such guard.
    return new CommunicationModule_ProviderModule_ProvideConsentDataSourceFactory(module, networkConnectorProvider, bodyParserProvider, converterProvider, consentUrlProvider);
  }

  public static ConsentNetworkDataSource provideConsentDataSource(CommunicationModule.ProviderModule module,
      EgaNetworkConnector networkConnector, BodyParser<ConsentDTO> bodyParser,
      ConsentConverter converter, String consentUrl) {
    return Preconditions.checkNotNullFromProvides(module.provideConsentDataSource(networkConnector, bodyParser, converter, consentUrl));
  }
}
