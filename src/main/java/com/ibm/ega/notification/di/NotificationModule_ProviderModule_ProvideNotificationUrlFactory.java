/*
 * Produces the notification URL string by passing the resolved NotificationProvider.Configuration
 * to the module's provideNotificationUrl. create stores the module and provider, get resolves the
 * configuration on each call, and the static proxy throws if the module yields null.
 */
package com.ibm.ega.notification.di;

import com.ibm.ega.notification.NotificationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The factory's product is a plain String, matching the type of the URL argument consumed by the
 * network data source factory.
 */
public final class NotificationModule_ProviderModule_ProvideNotificationUrlFactory implements Factory<String> {
  private final NotificationModule.ProviderModule module;

  private final Provider<NotificationProvider.Configuration> configurationProvider;

  public NotificationModule_ProviderModule_ProvideNotificationUrlFactory(
      NotificationModule.ProviderModule module, Provider<NotificationProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public String get() {
    // The URL is recomputed through the module on every get; no string is stored here.
    return 
        provideNotificationUrl(module, configurationProvider.get());
  }

  public static NotificationModule_ProviderModule_ProvideNotificationUrlFactory create(
      NotificationModule.ProviderModule module, Provider<NotificationProvider.Configuration> configurationProvider) {
    return new NotificationModule_ProviderModule_ProvideNotificationUrlFactory(module, configurationProvider);
  }

  /** Proxies {@link NotificationModule.ProviderModule#provideNotificationUrl(NotificationProvider.Configuration)}. */
  public static String provideNotificationUrl(
      NotificationModule.ProviderModule instance, NotificationProvider.Configuration configuration) {
    // A null URL from the module raises NullPointerException here, rather than reaching the
    // network data source as a null address.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationUrl(configuration));
  }
}
