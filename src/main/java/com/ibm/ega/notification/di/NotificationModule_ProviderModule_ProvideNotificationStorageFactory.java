/*
 * Obtains a NotificationStorage by passing the resolved NotificationProvider.Configuration to the
 * module's provideNotificationStorage method. create fixes the module and provider, get resolves
 * the configuration per call, and the static proxy enforces a non-null storage.
 */
package com.ibm.ega.notification.di;

import com.ibm.ega.notification.NotificationProvider;
import com.ibm.ega.notification.service.NotificationStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProviderModule_ProvideNotificationStorageFactory implements Factory<NotificationStorage> {
  private final NotificationModule.ProviderModule module;

  /**
   * Supplies the configuration from which the storage is derived; it is read on each get call, not
   * at construction.
   */
  private final Provider<NotificationProvider.Configuration> configurationProvider;

  public NotificationModule_ProviderModule_ProvideNotificationStorageFactory(
      NotificationModule.ProviderModule module, Provider<NotificationProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public NotificationStorage get() {
    // Each get call resolves the configuration and invokes the module again, because this factory
    // does not cache the storage it returns.
    return 
        provideNotificationStorage(module, configurationProvider.get());
  }

  public static NotificationModule_ProviderModule_ProvideNotificationStorageFactory create(
      NotificationModule.ProviderModule module, Provider<NotificationProvider.Configuration> configurationProvider) {
    return new NotificationModule_ProviderModule_ProvideNotificationStorageFactory(
        module, configurationProvider);
  }

  /** Proxies {@link NotificationModule.ProviderModule#provideNotificationStorage(NotificationProvider.Configuration)}. */
  public static NotificationStorage provideNotificationStorage(
      NotificationModule.ProviderModule instance, NotificationProvider.Configuration configuration) {
    // checkNotNullFromProvides throws NullPointerException if provideNotificationStorage returns
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationStorage(configuration));
  }
}
