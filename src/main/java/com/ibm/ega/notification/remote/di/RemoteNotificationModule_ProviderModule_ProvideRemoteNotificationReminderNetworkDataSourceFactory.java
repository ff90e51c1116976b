/*
 * Creates a RemoteNotificationReminderDataSource from four inputs: a base URL String, a
 * CommunicationProvider, a BodyParser for RemoteNotificationReminderDTO and a
 * RemoteNotificationReminderConverter. These come from providers held since construction, and
 * get() passes them to the ProviderModule's provideRemoteNotificationReminderNetworkDataSource.
 * The parser input matches what the reminder body parser factory yields. Every get() resolves all
 * four again and rejects a null data source.
 */
package com.ibm.ega.notification.remote.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.http.BodyParser;
import com.ibm.ega.notification.remote.data.converter.RemoteNotificationReminderConverter;
import com.ibm.ega.notification.remote.data.network.RemoteNotificationReminderDataSource;
import com.ibm.ega.notification.remote.model.dto.RemoteNotificationReminderDTO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationReminderNetworkDataSourceFactory implements Factory<RemoteNotificationReminderDataSource> {
  private final RemoteNotificationModule.ProviderModule module;

  /**
   * The base URL is passed to the module exactly as this provider yields it.
   */
  private final Provider<String> baseUrlProvider;

  private final Provider<CommunicationProvider> communicationProvider;

  /**
   * This provider has the same type as the result of provideRemoteNotificationReminderBodyParser.
   */
  private final Provider<BodyParser<RemoteNotificationReminderDTO>> bodyParserProvider;

  /**
   * It yields the RemoteNotificationReminderConverter given to the module as the fourth argument.
   */
  private final Provider<RemoteNotificationReminderConverter> remoteNotificationConverterProvider;

  /**
   * The constructor only stores references, so dependencies are not resolved until get() runs.
   */
  public RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationReminderNetworkDataSourceFactory(
      RemoteNotificationModule.ProviderModule module, Provider<String> baseUrlProvider,
  Provider<CommunicationProvider> communicationProvider,
  Provider<BodyParser<RemoteNotificationReminderDTO>> bodyParserProvider,
  Provider<RemoteNotificationReminderConverter> remoteNotificationConverterProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.communicationProvider = communicationProvider;
    this.bodyParserProvider = bodyParserProvider;
    this.remoteNotificationConverterProvider = remoteNotificationConverterProvider;
  }

  @Override
  public RemoteNotificationReminderDataSource get() {
    // The lookups run left to right: base URL, communication provider, parser, then converter. If
    // one throws, the later ones and the module call do not happen.
    return provideRemoteNotificationReminderNetworkDataSource(module, baseUrlProvider.get(), communicationProvider.get(), bodyParserProvider.get(), remoteNotificationConverterProvider.get());
  }

  public static RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationReminderNetworkDataSourceFactory create(
      RemoteNotificationModule.ProviderModule module, Provider<String> baseUrlProvider,
  Provider<CommunicationProvider> communicationProvider,
  Provider<BodyParser<RemoteNotificationReminderDTO>> bodyParserProvider,
  Provider<RemoteNotificationReminderConverter> remoteNotificationConverterProvider) {
    return new RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationReminderNetworkDataSourceFactory(module, baseUrlProvider, communicationProvider, bodyParserProvider, remoteNotificationConverterProvider);
  }

  /**
   * This static form is for callers that already hold all four values. It performs only the module
   * call and the null check.
   */
  public static RemoteNotificationReminderDataSource provideRemoteNotificationReminderNetworkDataSource(
      RemoteNotificationModule.ProviderModule module, String baseUrl,
      CommunicationProvider communicationProvider,
      BodyParser<RemoteNotificationReminderDTO> bodyParser,
      RemoteNotificationReminderConverter remoteNotificationConverter) {
    // The type witness fixes the checked type to RemoteNotificationReminderDataSource. A null
    // result throws a NullPointerException.
    return Preconditions.<RemoteNotificationReminderDataSource>checkNotNullFromProvides(module.provideRemoteNotificationReminderNetworkDataSource(baseUrl, communicationProvider, bodyParser, remoteNotificationConverter));
  }
}
