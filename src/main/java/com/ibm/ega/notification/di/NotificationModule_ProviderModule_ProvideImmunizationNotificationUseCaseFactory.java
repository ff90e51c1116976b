/*
 * Assembles an EgaImmunizationNotificationUseCase from a notification interactor, an immunization
 * status group use case, a user profile interactor and an immunization consent interactor. Each
 * get() resolves all four through their Provider objects, then passes them to the module's
 * provideImmunizationNotificationUseCase through the static helper, which rejects null. No result
 * is cached here.
 */
package com.ibm.ega.notification.di;

import com.ibm.ega.android.profile.EgaUserProfileInteractor;
import com.ibm.ega.immunization.EgaImmunizationConsentInteractor;
import com.ibm.ega.immunization.usecase.EgaImmunizationStatusGroupUseCase;
import com.ibm.ega.notification.EgaNotificationInteractor;
import com.ibm.ega.notification.usecase.EgaImmunizationNotificationUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProviderModule_ProvideImmunizationNotificationUseCaseFactory implements Factory<EgaImmunizationNotificationUseCase> {
  /**
   * Module that performs the construction; it is handed to the static helper as its instance
   * argument.
   */
  private final NotificationModule.ProviderModule module;

  private final Provider<EgaNotificationInteractor> notificationInteractorProvider;

  private final Provider<EgaImmunizationStatusGroupUseCase> immunizationStatusGroupUseCaseProvider;

  private final Provider<EgaUserProfileInteractor> userProfileInteractorProvider;

  /**
   * Supplies the consent interactor; it is requested last in get(), after the other three.
   */
  private final Provider<EgaImmunizationConsentInteractor> immunizationConsentInteractorProvider;

  public NotificationModule_ProviderModule_ProvideImmunizationNotificationUseCaseFactory(
      NotificationModule.ProviderModule module,
      Provider<EgaNotificationInteractor> notificationInteractorProvider,
      Provider<EgaImmunizationStatusGroupUseCase> immunizationStatusGroupUseCaseProvider,
      Provider<EgaUserProfileInteractor> userProfileInteractorProvider,
      Provider<EgaImmunizationConsentInteractor> immunizationConsentInteractorProvider) {
    // Stores all five references without null checks, so a null argument fails only later, in
    // get().
    this.module = module;
    this.notificationInteractorProvider = notificationInteractorProvider;
    this.immunizationStatusGroupUseCaseProvider = immunizationStatusGroupUseCaseProvider;
    this.userProfileInteractorProvider = userProfileInteractorProvider;
    this.immunizationConsentInteractorProvider = immunizationConsentInteractorProvider;
  }

  @Override
  public EgaImmunizationNotificationUseCase get() {
    // Providers are queried left to right: notification interactor, status group use case, user
    // profile, then consent. If an earlier one throws, the later ones are not requested and the
    // module method does not run.
    return provideImmunizationNotificationUseCase(module, notificationInteractorProvider.get(), immunizationStatusGroupUseCaseProvider.get(), userProfileInteractorProvider.get(), immunizationConsentInteractorProvider.get());
  }

  public static NotificationModule_ProviderModule_ProvideImmunizationNotificationUseCaseFactory create(
      NotificationModule.ProviderModule module,
      Provider<EgaNotificationInteractor> notificationInteractorProvider,
      Provider<EgaImmunizationStatusGroupUseCase> immunizationStatusGroupUseCaseProvider,
      Provider<EgaUserProfileInteractor> userProfileInteractorProvider,
      Provider<EgaImmunizationConsentInteractor> immunizationConsentInteractorProvider) {
    return new NotificationModule_ProviderModule_ProvideImmunizationNotificationUseCaseFactory(module, notificationInteractorProvider, immunizationStatusGroupUseCaseProvider, userProfileInteractorProvider, immunizationConsentInteractorProvider);
  }

  /**
   * The four parameter types all differ, so passing dependencies in the wrong order fails to
   * compile instead of silently mixing them up; callers holding ready instances can call this
   * directly.
   */
  public static EgaImmunizationNotificationUseCase provideImmunizationNotificationUseCase(
      NotificationModule.ProviderModule instance,
      EgaNotificationInteractor notificationInteractor,
      EgaImmunizationStatusGroupUseCase immunizationStatusGroupUseCase,
      EgaUserProfileInteractor userProfileInteractor,
      EgaImmunizationConsentInteractor immunizationConsentInteractor) {
    // checkNotNullFromProvides turns a null return from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideImmunizationNotificationUseCase(notificationInteractor, immunizationStatusGroupUseCase, userProfileInteractor, immunizationConsentInteractor));
  }
}
