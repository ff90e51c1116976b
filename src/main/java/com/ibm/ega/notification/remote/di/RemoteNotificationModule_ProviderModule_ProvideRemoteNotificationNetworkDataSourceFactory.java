/*
 * Creates a RemoteNotificationDataSource from four inputs: a base URL String, a
 * CommunicationProvider, a BodyParser for RemoteNotificationResponseDTO and a
 * RemoteNotificationConverter. It passes them to the ProviderModule's
 * provideRemoteNotificationNetworkDataSource. The parser input has the same type as the result of
 * provideRemoteNotificationBodyParser, so that factory can supply it. Nothing is resolved until
 * get() runs, and a null data source is rejected.
 */
package com.ibm.ega.notification.remote.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.http.BodyParser;
import com.ibm.ega.notification.remote.data.converter.RemoteNotificationConverter;
import com.ibm.ega.notification.remote.data.network.RemoteNotificationDataSource;
import com.ibm.ega.notification.remote.model.dto.RemoteNotificationResponseDTO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationNetworkDataSourceFactory implements Factory<RemoteNotificationDataSource> {
  private final RemoteNotificationModule.ProviderModule module;

  /**
   * The base URL arrives as a plain Provider<String>. This factory passes whatever value it yields
   * to the module unchanged.
   */
  private final Provider<String> baseUrlProvider;

  private final Provider<CommunicationProvider> communicationProvider;

  /**
   * This provider has the same type as the result of the module's
   * provideRemoteNotificationBodyParser.
   */
  private final Provider<BodyParser<RemoteNotificationResponseDTO>> bodyParserProvider;

  private final Provider<RemoteNotificationConverter> remoteNotificationConverterProvider;

  /**
   * The constructor stores the five references only, so no dependency is resolved while the
   * factory is being built.
   */
  public RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationNetworkDataSourceFactory(
      RemoteNotificationModule.ProviderModule module, Provider<String> baseUrlProvider,
  Provider<CommunicationProvider> communicationProvider,
  Provider<BodyParser<RemoteNotificationResponseDTO>> bodyParserProvider,
  Provider<RemoteNotificationConverter> remoteNotificationConverterProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.communicationProvider = communicationProvider;
    this.bodyParserProvider = bodyParserProvider;
    this.remoteNotificationConverterProvider = remoteNotificationConverterProvider;
  }

  @Override
  public RemoteNotificationDataSource get() {
    // The providers are queried once per call, left to right: base URL, communication provider,
    // parser, then converter. An exception from an earlier one stops the later lookups and the
    // module call.
    return provideRemoteNotificationNetworkDataSource(module, baseUrlProvider.get(), communicationProvider.get(), bodyParserProvider.get(), remoteNotificationConverterProvider.get());
  }

  public static RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationNetworkDataSourceFactory create(
      RemoteNotificationModule.ProviderModule module, Provider<String> baseUrlProvider,
  Provider<CommunicationProvider> communicationProvider,
  Provider<BodyParser<RemoteNotificationResponseDTO>> bodyParserProvider,
  Provider<RemoteNotificationConverter> remoteNotificationConverterProvider) {
    return new RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationNetworkDataSourceFactory(module, baseUrlProvider, communicationProvider, bodyParserProvider, remoteNotificationConverterProvider);
  }

  /**
   * This static entry point suits callers that already hold all four inputs. It bypasses the
   * providers and applies only the module call and the null check.
   */
  public static RemoteNotificationDataSource provideRemoteNotificationNetworkDataSource(
      RemoteNotificationModule.ProviderModule module, String baseUrl,
      CommunicationProvider communicationProvider,
      BodyParser<RemoteNotificationResponseDTO> bodyParser,
      RemoteNotificationConverter remoteNotificationConverter) {
    // A null data source from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideRemoteNotificationNetworkDataSource(baseUrl, communicationProvider, bodyParser, remoteNotificationConverter));
  }
}
