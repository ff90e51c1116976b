/*
 * Creates a NotificationIntentProvider from a NotificationProvider.Configuration and
 * NotificationPreferences. Both are resolved through their Provider objects on each get() and
 * passed to the module's provideIntentProvider, which must not return null.
 */
package com.ibm.ega.notification.di;

import com.ibm.ega.notification.NotificationProvider;
import com.ibm.ega.notification.service.NotificationIntentProvider;
import com.ibm.ega.notification.service.NotificationPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProviderModule_ProvideIntentProviderFactory implements Factory<NotificationIntentProvider> {
  private final NotificationModule.ProviderModule module;

  /**
   * Configuration source; it is read first when get() runs.
   */
  private final Provider<NotificationProvider.Configuration> configurationProvider;

  /**
   * Preferences source; it is read second, after the configuration.
   */
  private final Provider<NotificationPreferences> notificationPreferencesProvider;

  public NotificationModule_ProviderModule_ProvideIntentProviderFactory(
      NotificationModule.ProviderModule module,
      Provider<NotificationProvider.Configuration> configurationProvider,
      Provider<NotificationPreferences> notificationPreferencesProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
    this.notificationPreferencesProvider = notificationPreferencesProvider;
  }

  @Override
  public NotificationIntentProvider get() {
    // Arguments are evaluated left to right, so the configuration is obtained before the
    // preferences; if the configuration provider throws, the preferences provider is never asked.
    return provideIntentProvider(module, configurationProvider.get(), notificationPreferencesProvider.get());
  }

  public static NotificationModule_ProviderModule_ProvideIntentProviderFactory create(
      NotificationModule.ProviderModule module,
      Provider<NotificationProvider.Configuration> configurationProvider,
      Provider<NotificationPreferences> notificationPreferencesProvider) {
    return new NotificationModule_ProviderModule_ProvideIntentProviderFactory(module, configurationProvider, notificationPreferencesProvider);
  }

  /**
   * Static path for callers that already hold both values, bypassing the Provider lookups while
   * keeping the same null check.
   */
  public static NotificationIntentProvider provideIntentProvider(
      NotificationModule.ProviderModule instance, NotificationProvider.Configuration configuration,
      NotificationPreferences notificationPreferences) {
    // Throws NullPointerException if provideIntentProvider returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideIntentProvider(configuration, notificationPreferences));
  }
}
