/*
 * Produces the EgaNotificationInteractor by combining an EgaNotificationService with a
 * NotificationRepository through the module's provideNotificationInteractor method. The flow is
 * the same as for the other provider factories in this package: create stores the module and
 * providers, get pulls one instance from each provider, and the static proxy calls the module and
 * enforces a non-null result.
 */
package com.ibm.ega.notification.di;

import com.ibm.ega.notification.EgaNotificationInteractor;
import com.ibm.ega.notification.EgaNotificationService;
import com.ibm.ega.notification.data.repository.notification.NotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProviderModule_ProvideNotificationInteractorFactory implements Factory<EgaNotificationInteractor> {
  private final NotificationModule.ProviderModule module;

  /**
   * Source of the service half of the interactor; it is asked for a value only when get runs, not
   * when the factory is created.
   */
  private final Provider<EgaNotificationService> notificationServiceProvider;

  /**
   * Source of the repository the interactor reads notifications from; like the service provider,
   * it is resolved lazily on each get call.
   */
  private final Provider<NotificationRepository> notificationRepositoryProvider;

  public NotificationModule_ProviderModule_ProvideNotificationInteractorFactory(
      NotificationModule.ProviderModule module,
      Provider<EgaNotificationService> notificationServiceProvider,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    this.module = module;
    this.notificationServiceProvider = notificationServiceProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public EgaNotificationInteractor get() {
    // The service is fetched before the repository; because this class keeps no instance, two get
    // calls yield two module invocations unless the surrounding component scopes the binding.
    return 
        provideNotificationInteractor(module, notificationServiceProvider.get(), notificationRepositoryProvider.get());
  }

  public static NotificationModule_ProviderModule_ProvideNotificationInteractorFactory create(
      NotificationModule.ProviderModule module,
      Provider<EgaNotificationService> notificationServiceProvider,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    return new NotificationModule_ProviderModule_ProvideNotificationInteractorFactory(
        module, notificationServiceProvider, notificationRepositoryProvider);
  }

  /** Proxies {@link NotificationModule.ProviderModule#provideNotificationInteractor(EgaNotificationService, NotificationRepository)}. */
  public static EgaNotificationInteractor provideNotificationInteractor(
      NotificationModule.ProviderModule instance, EgaNotificationService notificationService, NotificationRepository notificationRepository) {
    // checkNotNullFromProvides throws NullPointerException when provideNotificationInteractor
    // returns null, so a null interactor can never be injected.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationInteractor(notificationService, notificationRepository));
  }
}
