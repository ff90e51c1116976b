/*
 * Yields a Gson built by the module from a CommunicationProvider. It resolves that provider on
 * every get() and rejects a null result from the module's provideGson.
 */
package com.ibm.ega.notification.di;

import com.google.gson.Gson;
import com.ibm.ega.android.communication.CommunicationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProviderModule_ProvideGsonFactory implements Factory<Gson> {
  private final NotificationModule.ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  public NotificationModule_ProviderModule_ProvideGsonFactory(
      NotificationModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
  }

  @Override
  public Gson get() {
    // Each call requests a CommunicationProvider again and invokes provideGson again, so whether
    // calls share one Gson depends only on what the provider and the module method return.
    return provideGson(module, communicationProvider.get());
  }

  public static NotificationModule_ProviderModule_ProvideGsonFactory create(
      NotificationModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    return new NotificationModule_ProviderModule_ProvideGsonFactory(module, communicationProvider);
  }

  public static Gson provideGson(NotificationModule.ProviderModule instance,
      CommunicationProvider communicationProvider) {
    // Throws NullPointerException if provideGson returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideGson(communicationProvider));
  }
}
