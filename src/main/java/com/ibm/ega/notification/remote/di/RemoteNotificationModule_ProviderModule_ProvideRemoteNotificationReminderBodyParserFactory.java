/*
 * Supplies a BodyParser for RemoteNotificationReminderDTO. get() resolves a CommunicationProvider,
 * hands it to the ProviderModule's provideRemoteNotificationReminderBodyParser and refuses a null
 * result. The parser type is the same one the reminder network data source factory takes as its
 * parser input.
 */
package com.ibm.ega.notification.remote.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.http.BodyParser;
import com.ibm.ega.notification.remote.model.dto.RemoteNotificationReminderDTO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationReminderBodyParserFactory implements Factory<BodyParser<RemoteNotificationReminderDTO>> {
  private final RemoteNotificationModule.ProviderModule module;

  /**
   * The CommunicationProvider is queried only inside get(), so building this factory does not
   * require a CommunicationProvider to exist yet.
   */
  private final Provider<CommunicationProvider> communicationProvider;

  public RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationReminderBodyParserFactory(RemoteNotificationModule.ProviderModule module, Provider<CommunicationProvider> communicationProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
  }

  @Override
  public BodyParser<RemoteNotificationReminderDTO> get() {
    // The module is called afresh on every get(), because the factory keeps no parser of its own.
    return provideRemoteNotificationReminderBodyParser(module, communicationProvider.get());
  }

  public static RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationReminderBodyParserFactory create(RemoteNotificationModule.ProviderModule module, Provider<CommunicationProvider> communicationProvider) {
    return new RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationReminderBodyParserFactory(module, communicationProvider);
  }

  public static BodyParser<RemoteNotificationReminderDTO> provideRemoteNotificationReminderBodyParser(
      RemoteNotificationModule.ProviderModule module, CommunicationProvider communicationProvider) {
    // The explicit type witness pins the checked type to
    // BodyParser<RemoteNotificationReminderDTO>. A null from the module throws a
    // NullPointerException.
    return Preconditions.<BodyParser<RemoteNotificationReminderDTO>>checkNotNullFromProvides(module.provideRemoteNotificationReminderBodyParser(communicationProvider));
  }
}
