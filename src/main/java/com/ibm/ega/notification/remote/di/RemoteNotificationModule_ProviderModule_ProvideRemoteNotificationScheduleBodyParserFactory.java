/*
 * Supplies a BodyParser for RemoteNotificationScheduleDTO. get() resolves a CommunicationProvider,
 * passes it to the ProviderModule's provideRemoteNotificationScheduleBodyParser and refuses a null
 * result. The parser type matches the parser input of the schedule network data source factory, so
 * this factory can feed that one.
 */
package com.ibm.ega.notification.remote.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.http.BodyParser;
import com.ibm.ega.notification.remote.model.dto.RemoteNotificationScheduleDTO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationScheduleBodyParserFactory implements Factory<BodyParser<RemoteNotificationScheduleDTO>> {
  private final RemoteNotificationModule.ProviderModule module;

  /**
   * The CommunicationProvider is looked up only when get() runs, not when the factory is
   * constructed.
   */
  private final Provider<CommunicationProvider> communicationProvider;

  public RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationScheduleBodyParserFactory(RemoteNotificationModule.ProviderModule module, Provider<CommunicationProvider> communicationProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
  }

  @Override
  public BodyParser<RemoteNotificationScheduleDTO> get() {
    // Each call reaches the module again, because nothing here stores the parser between calls.
    return provideRemoteNotificationScheduleBodyParser(module, communicationProvider.get());
  }

  public static RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationScheduleBodyParserFactory create(RemoteNotificationModule.ProviderModule module, Provider<CommunicationProvider> communicationProvider) {
    return new RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationScheduleBodyParserFactory(module, communicationProvider);
  }

  public static BodyParser<RemoteNotificationScheduleDTO> provideRemoteNotificationScheduleBodyParser(
      RemoteNotificationModule.ProviderModule module, CommunicationProvider communicationProvider) {
    // The explicit type witness pins the checked type to
    // BodyParser<RemoteNotificationScheduleDTO>. A null from the module throws a
    // NullPointerException.
    return Preconditions.<BodyParser<RemoteNotificationScheduleDTO>>checkNotNullFromProvides(module.provideRemoteNotificationScheduleBodyParser(communicationProvider));
  }
}
