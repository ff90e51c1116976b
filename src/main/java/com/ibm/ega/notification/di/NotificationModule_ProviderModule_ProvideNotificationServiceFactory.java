/*
 * Creates the EgaNotificationService from an Android AlarmManager, a NotificationStorage and a
 * NotificationIntentProvider by delegating to the module's provideNotificationService. create
 * records the module and three providers, get resolves each provider in declaration order on every
 * call, and the static proxy invokes the module and requires a non-null service. The storage
 * argument is of the type produced by the storage factory in this package.
 */
package com.ibm.ega.notification.di;

import android.app.AlarmManager;

import com.ibm.ega.notification.EgaNotificationService;
import com.ibm.ega.notification.service.NotificationIntentProvider;
import com.ibm.ega.notification.service.NotificationStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProviderModule_ProvideNotificationServiceFactory implements Factory<EgaNotificationService> {
  private final NotificationModule.ProviderModule module;

  /**
   * Provider of the Android system AlarmManager handed to the service; it is resolved only when
   * get is called.
   */
  private final Provider<AlarmManager> alarmManagerProvider;

  private final Provider<NotificationStorage> notificationStorageProvider;

  /**
   * Provider of the intent source the service receives as its third argument.
   */
  private final Provider<NotificationIntentProvider> notificationIntentProvider;

  public NotificationModule_ProviderModule_ProvideNotificationServiceFactory(
      NotificationModule.ProviderModule module,
      Provider<AlarmManager> alarmManagerProvider,
      Provider<NotificationStorage> notificationStorageProvider,
      Provider<NotificationIntentProvider> notificationIntentProvider) {
    this.module = module;
    this.alarmManagerProvider = alarmManagerProvider;
    this.notificationStorageProvider = notificationStorageProvider;
    this.notificationIntentProvider = notificationIntentProvider;
  }

  @Override
  public EgaNotificationService get() {
    // The order of resolution is alarm manager, then storage, then intent provider; an exception
    // from any of them stops construction before the module is called, and no service instance is
    // retained between calls.
    return 
        provideNotificationService(
            module,
            alarmManagerProvider.get(),
            notificationStorageProvider.get(),
            notificationIntentProvider.get());
  }

  public static NotificationModule_ProviderModule_ProvideNotificationServiceFactory create(
      NotificationModule.ProviderModule module,
      Provider<AlarmManager> alarmManagerProvider,
      Provider<NotificationStorage> notificationStorageProvider,
      Provider<NotificationIntentProvider> notificationIntentProvider) {
    return new NotificationModule_ProviderModule_ProvideNotificationServiceFactory(
        module, alarmManagerProvider, notificationStorageProvider, notificationIntentProvider);
  }

  /**
   * Proxies {@link NotificationModule.ProviderModule#provideNotificationService(AlarmManager, NotificationStorage, NotificationIntentProvider)}.
   */
  public static EgaNotificationService provideNotificationService(
      NotificationModule.ProviderModule instance,
      AlarmManager alarmManager,
      NotificationStorage notificationStorage,
      NotificationIntentProvider notificationIntentProvider) {
    // A null service from the module causes checkNotNullFromProvides to throw
    // NullPointerException, so the interactor that takes this service never receives null.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationService(alarmManager, notificationStorage, notificationIntentProvider));
  }
}
