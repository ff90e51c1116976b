/*
 * Builds a BodyParser for RemoteNotificationResponseDTO by resolving a CommunicationProvider and
 * passing it to the ProviderModule's provideRemoteNotificationBodyParser. The factory stores only
 * the module and the provider. A new module call happens on each get(), and a null parser is
 * rejected rather than returned.
 */
package com.ibm.ega.notification.remote.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.http.BodyParser;
import com.ibm.ega.notification.remote.model.dto.RemoteNotificationResponseDTO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationBodyParserFactory implements Factory<BodyParser<RemoteNotificationResponseDTO>> {
  private final RemoteNotificationModule.ProviderModule module;

  /**
   * The CommunicationProvider is looked up only when get() runs, not at construction, so the
   * factory can exist before that dependency can be produced.
   */
  private final Provider<CommunicationProvider> communicationProvider;

  public RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationBodyParserFactory(RemoteNotificationModule.ProviderModule module, Provider<CommunicationProvider> communicationProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
  }

  @Override
  public BodyParser<RemoteNotificationResponseDTO> get() {
    // get() does not keep the parser, so two calls ask the module twice.
    return provideRemoteNotificationBodyParser(module, communicationProvider.get());
  }

  public static RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationBodyParserFactory create(RemoteNotificationModule.ProviderModule module, Provider<CommunicationProvider> communicationProvider) {
    return new RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationBodyParserFactory(module, communicationProvider);
  }

  /**
   * This static form applies the same module call and null check to a CommunicationProvider the
   * caller has already resolved.
   */
  public static BodyParser<RemoteNotificationResponseDTO> provideRemoteNotificationBodyParser(
      RemoteNotificationModule.ProviderModule module, CommunicationProvider communicationProvider) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideRemoteNotificationBodyParser(communicationProvider));
  }
}
