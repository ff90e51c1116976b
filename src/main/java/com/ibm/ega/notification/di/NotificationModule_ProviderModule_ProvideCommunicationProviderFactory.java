/*
 * Supplies a CommunicationProvider by fetching a NotificationProvider.Configuration from its
 * provider on each get() and passing it to the module's provideCommunicationProvider, which must
 * not return null.
 */
package com.ibm.ega.notification.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.notification.NotificationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProviderModule_ProvideCommunicationProviderFactory implements Factory<CommunicationProvider> {
  private final NotificationModule.ProviderModule module;

  private final Provider<NotificationProvider.Configuration> configurationProvider;

  public NotificationModule_ProviderModule_ProvideCommunicationProviderFactory(
      NotificationModule.ProviderModule module,
      Provider<NotificationProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public CommunicationProvider get() {
    // The configuration is requested at call time rather than at construction, so each
    // CommunicationProvider is built from whatever the configuration provider returns at that
    // moment.
    return provideCommunicationProvider(module, configurationProvider.get());
  }

  public static NotificationModule_ProviderModule_ProvideCommunicationProviderFactory create(
      NotificationModule.ProviderModule module,
      Provider<NotificationProvider.Configuration> configurationProvider) {
    return new NotificationModule_ProviderModule_ProvideCommunicationProviderFactory(module, configurationProvider);
  }

  public static CommunicationProvider provideCommunicationProvider(
      NotificationModule.ProviderModule instance,
      NotificationProvider.Configuration configuration) {
    // A null return from the module method becomes a NullPointerException here instead of reaching
    // the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideCommunicationProvider(configuration));
  }
}
