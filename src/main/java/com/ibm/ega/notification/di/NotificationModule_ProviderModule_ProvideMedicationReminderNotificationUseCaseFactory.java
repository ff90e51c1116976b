/*
 * Builds an EgaMedicationReminderNotificationUseCase from a MedicationProvider and an
 * EgaNotificationService. Both are resolved through their Provider objects on each get() and
 * passed to the module's provideMedicationReminderNotificationUseCase. A null result is rejected.
 */
package com.ibm.ega.notification.di;

import com.ibm.ega.android.medication.MedicationProvider;
import com.ibm.ega.notification.EgaNotificationService;
import com.ibm.ega.notification.usecase.EgaMedicationReminderNotificationUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProviderModule_ProvideMedicationReminderNotificationUseCaseFactory implements Factory<EgaMedicationReminderNotificationUseCase> {
  private final NotificationModule.ProviderModule module;

  /**
   * Source of the MedicationProvider; it is resolved first in get().
   */
  private final Provider<MedicationProvider> medicationProvider;

  /**
   * Source of the notification service; it is resolved second, so it is skipped if the medication
   * lookup throws.
   */
  private final Provider<EgaNotificationService> notificationServiceProvider;

  public NotificationModule_ProviderModule_ProvideMedicationReminderNotificationUseCaseFactory(
      NotificationModule.ProviderModule module,
      Provider<MedicationProvider> medicationProvider,
      Provider<EgaNotificationService> notificationServiceProvider) {
    this.module = module;
    this.medicationProvider = medicationProvider;
    this.notificationServiceProvider = notificationServiceProvider;
  }

  @Override
  public EgaMedicationReminderNotificationUseCase get() {
    // Both providers are queried on every call, then the module method runs; nothing is reused
    // between calls by this factory.
    return provideMedicationReminderNotificationUseCase(module, medicationProvider.get(), notificationServiceProvider.get());
  }

  public static NotificationModule_ProviderModule_ProvideMedicationReminderNotificationUseCaseFactory create(
      NotificationModule.ProviderModule module,
      Provider<MedicationProvider> medicationProvider,
      Provider<EgaNotificationService> notificationServiceProvider) {
    return new NotificationModule_ProviderModule_ProvideMedicationReminderNotificationUseCaseFactory(module, medicationProvider, notificationServiceProvider);
  }

  /**
   * Lets callers with ready instances build the use case directly, going through the same module
   * method and null check as get().
   */
  public static EgaMedicationReminderNotificationUseCase provideMedicationReminderNotificationUseCase(
      NotificationModule.ProviderModule instance, MedicationProvider medicationProvider,
      EgaNotificationService notificationService) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideMedicationReminderNotificationUseCase(medicationProvider, notificationService));
  }
}
