/*
 * Creates a RemoteNotificationScheduleDataSource from four inputs: a base URL String, a
 * CommunicationProvider, a BodyParser for RemoteNotificationScheduleDTO and a
 * RemoteNotificationScheduleConverter. get() passes them to the ProviderModule's
 * provideRemoteNotificationScheduleNetworkDataSource. The parser input has the type produced by
 * provideRemoteNotificationScheduleBodyParser. The factory holds only providers, so every get()
 * resolves the inputs again, and a null data source is rejected.
 */
package com.ibm.ega.notification.remote.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.http.BodyParser;
import com.ibm.ega.notification.remote.data.converter.RemoteNotificationScheduleConverter;
import com.ibm.ega.notification.remote.data.network.RemoteNotificationScheduleDataSource;
import com.ibm.ega.notification.remote.model.dto.RemoteNotificationScheduleDTO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationScheduleNetworkDataSourceFactory implements Factory<RemoteNotificationScheduleDataSource> {
  private final RemoteNotificationModule.ProviderModule module;

  /**
   * The base URL is an unqualified Provider<String>, and its value reaches the module unchanged.
   */
  private final Provider<String> baseUrlProvider;

  private final Provider<CommunicationProvider> communicationProvider;

  /**
   * This provider has the same type as the result of the module's
   * provideRemoteNotificationScheduleBodyParser.
   */
  private final Provider<BodyParser<RemoteNotificationScheduleDTO>> bodyParserProvider;

  /**
   * It yields the converter passed to the module as the last argument.
   */
  private final Provider<RemoteNotificationScheduleConverter> remoteNotificationScheduleConverterProvider;

  /**
   * The constructor stores the module and the four providers without calling any of them.
   */
  public RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationScheduleNetworkDataSourceFactory(
      RemoteNotificationModule.ProviderModule module, Provider<String> baseUrlProvider,
  Provider<CommunicationProvider> communicationProvider,
  Provider<BodyParser<RemoteNotificationScheduleDTO>> bodyParserProvider,
  Provider<RemoteNotificationScheduleConverter> remoteNotificationScheduleConverterProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.communicationProvider = communicationProvider;
    this.bodyParserProvider = bodyParserProvider;
    this.remoteNotificationScheduleConverterProvider = remoteNotificationScheduleConverterProvider;
  }

  @Override
  public RemoteNotificationScheduleDataSource get() {
    // The providers are evaluated left to right: base URL, communication provider, parser, then
    // converter. An exception from one skips the rest and the module call.
    return provideRemoteNotificationScheduleNetworkDataSource(module, baseUrlProvider.get(), communicationProvider.get(), bodyParserProvider.get(), remoteNotificationScheduleConverterProvider.get());
  }

  public static RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationScheduleNetworkDataSourceFactory create(
      RemoteNotificationModule.ProviderModule module, Provider<String> baseUrlProvider,
  Provider<CommunicationProvider> communicationProvider,
  Provider<BodyParser<RemoteNotificationScheduleDTO>> bodyParserProvider,
  Provider<RemoteNotificationScheduleConverter> remoteNotificationScheduleConverterProvider) {
    return new RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationScheduleNetworkDataSourceFactory(module, baseUrlProvider, communicationProvider, bodyParserProvider, remoteNotificationScheduleConverterProvider);
  }

  /**
   * Callers holding all four values can use this static method directly. It only forwards them to
   * the module and null-checks the result.
   */
  public static RemoteNotificationScheduleDataSource provideRemoteNotificationScheduleNetworkDataSource(
      RemoteNotificationModule.ProviderModule module, String baseUrl,
      CommunicationProvider communicationProvider,
      BodyParser<RemoteNotificationScheduleDTO> bodyParser,
      RemoteNotificationScheduleConverter remoteNotificationScheduleConverter) {
    // The type witness fixes the checked type to RemoteNotificationScheduleDataSource. A null from
    // the module becomes a NullPointerException here.
    return Preconditions.<RemoteNotificationScheduleDataSource>checkNotNullFromProvides(module.provideRemoteNotificationScheduleNetworkDataSource(baseUrl, communicationProvider, bodyParser, remoteNotificationScheduleConverter));
  }
}
