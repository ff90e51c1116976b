/*
 * Derives NotificationPreferences from the NotificationProvider.Configuration by calling the
 * module's provideNotificationPreferences. create stores the module and configuration provider,
 * get resolves the configuration each time, and the static proxy calls the module and rejects a
 * null result.
 */
package com.ibm.ega.notification.di;

import com.ibm.ega.notification.NotificationProvider;
import com.ibm.ega.notification.service.NotificationPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProviderModule_ProvideNotificationPreferencesFactory implements Factory<NotificationPreferences> {
  private final NotificationModule.ProviderModule module;

  /**
   * Supplies the configuration object from which the preferences are built; it is resolved on each
   * get call, not when the factory is created.
   */
  private final Provider<NotificationProvider.Configuration> configurationProvider;

  public NotificationModule_ProviderModule_ProvideNotificationPreferencesFactory(
      NotificationModule.ProviderModule module, Provider<NotificationProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public NotificationPreferences get() {
    // No preferences instance is stored here, so each get call runs the module method again with a
    // freshly resolved configuration.
    return 
        provideNotificationPreferences(module, configurationProvider.get());
  }

  public static NotificationModule_ProviderModule_ProvideNotificationPreferencesFactory create(
      NotificationModule.ProviderModule module, Provider<NotificationProvider.Configuration> configurationProvider) {
    return new NotificationModule_ProviderModule_ProvideNotificationPreferencesFactory(
        module, configurationProvider);
  }

  /** Proxies {@link NotificationModule.ProviderModule#provideNotificationPreferences(NotificationProvider.Configuration)}. */
  public static NotificationPreferences provideNotificationPreferences(
      NotificationModule.ProviderModule instance, NotificationProvider.Configuration configuration) {
    // A null return from provideNotificationPreferences results in a NullPointerException thrown
    // by checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationPreferences(configuration));
  }
}
