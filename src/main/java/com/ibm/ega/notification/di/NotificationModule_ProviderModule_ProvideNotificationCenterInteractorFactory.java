/*
 * Creates an EgaNotificationCenterInteractor by resolving a NotificationRepository through its
 * Provider on each get() and passing it to the module's provideNotificationCenterInteractor. A
 * null result is rejected.
 */
package com.ibm.ega.notification.di;

import com.ibm.ega.notification.EgaNotificationCenterInteractor;
import com.ibm.ega.notification.data.repository.notification.NotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProviderModule_ProvideNotificationCenterInteractorFactory implements Factory<EgaNotificationCenterInteractor> {
  private final NotificationModule.ProviderModule module;

  /**
   * The repository is obtained lazily through this Provider, once per get() call.
   */
  private final Provider<NotificationRepository> notificationRepositoryProvider;

  public NotificationModule_ProviderModule_ProvideNotificationCenterInteractorFactory(
      NotificationModule.ProviderModule module,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    this.module = module;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public EgaNotificationCenterInteractor get() {
    // If resolving the repository throws, the module method is not called and no interactor is
    // produced.
    return provideNotificationCenterInteractor(module, notificationRepositoryProvider.get());
  }

  public static NotificationModule_ProviderModule_ProvideNotificationCenterInteractorFactory create(
      NotificationModule.ProviderModule module,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    return new NotificationModule_ProviderModule_ProvideNotificationCenterInteractorFactory(module, notificationRepositoryProvider);
  }

  public static EgaNotificationCenterInteractor provideNotificationCenterInteractor(
      NotificationModule.ProviderModule instance,
      NotificationRepository notificationRepository) {
    // Throws NullPointerException if the module returns null, so injection sites never receive a
    // null interactor.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationCenterInteractor(notificationRepository));
  }
}
