/*
 * Dagger factory that asks NotificationModule.OkHttpClientModule for an OkHttpClient, feeding it
 * the CommunicationProvider resolved from its provider.
 */
package com.ibm.ega.notification.di;

import com.ibm.ega.android.communication.CommunicationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NotificationModule_OkHttpClientModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NotificationModule.OkHttpClientModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  public NotificationModule_OkHttpClientModule_ProvideOkHttpClientFactory(NotificationModule.OkHttpClientModule module,
      Provider<CommunicationProvider> communicationProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
  }

  /**
   * Resolves the communication provider on every call and delegates, so each get asks the module
   * again; nothing is cached here.
   */
  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module, communicationProvider.get());
  }

  /**
   * Captures the module instance and provider without calling either.
   */
  public static NotificationModule_OkHttpClientModule_ProvideOkHttpClientFactory create(
      NotificationModule.OkHttpClientModule module, Provider<CommunicationProvider> communicationProvider) {
    return new NotificationModule_OkHttpClientModule_ProvideOkHttpClientFactory(module, communicationProvider);
  }

  /**
   * Throws NullPointerException if the module method returns null, so a null client never reaches
   * dependants.
   */
  public static OkHttpClient provideOkHttpClient(NotificationModule.OkHttpClientModule instance,
      CommunicationProvider communicationProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(communicationProvider));
  }
}
