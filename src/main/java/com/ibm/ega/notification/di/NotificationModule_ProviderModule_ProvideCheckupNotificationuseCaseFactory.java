/*
 * Builds an EgaCheckupNotificationUseCase on demand by resolving four dependencies through
 * injected Provider objects and passing them to
 * NotificationModule.ProviderModule.provideCheckupNotificationuseCase. Each get() call asks every
 * provider again and then delegates to the static helper, which rejects a null result. The factory
 * keeps no built instance of its own.
 */
package com.ibm.ega.notification.di;

import com.ibm.ega.android.procedure.EgaProcedureConsentInteractor;
import com.ibm.ega.android.procedure.usecase.EgaCheckupExaminationGroupStatusUseCase;
import com.ibm.ega.android.profile.EgaUserProfileInteractor;
import com.ibm.ega.notification.EgaNotificationInteractor;
import com.ibm.ega.notification.usecase.EgaCheckupNotificationUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProviderModule_ProvideCheckupNotificationuseCaseFactory implements Factory<EgaCheckupNotificationUseCase> {
  /**
   * Module whose provideCheckupNotificationuseCase does the actual construction; get() passes it
   * to the static helper instead of calling it directly.
   */
  private final NotificationModule.ProviderModule module;

  private final Provider<EgaCheckupExaminationGroupStatusUseCase> checkUpUseCaseProvider;

  private final Provider<EgaNotificationInteractor> notificationInteractorProvider;

  private final Provider<EgaUserProfileInteractor> userProfileInteractorProvider;

  private final Provider<EgaProcedureConsentInteractor> procedureConsentInteractorProvider;

  public NotificationModule_ProviderModule_ProvideCheckupNotificationuseCaseFactory(
      NotificationModule.ProviderModule module,
      Provider<EgaCheckupExaminationGroupStatusUseCase> checkUpUseCaseProvider,
      Provider<EgaNotificationInteractor> notificationInteractorProvider,
      Provider<EgaUserProfileInteractor> userProfileInteractorProvider,
      Provider<EgaProcedureConsentInteractor> procedureConsentInteractorProvider) {
    this.module = module;
    this.checkUpUseCaseProvider = checkUpUseCaseProvider;
    this.notificationInteractorProvider = notificationInteractorProvider;
    this.userProfileInteractorProvider = userProfileInteractorProvider;
    this.procedureConsentInteractorProvider = procedureConsentInteractorProvider;
  }

  @Override
  public EgaCheckupNotificationUseCase get() {
    // Arguments are evaluated left to right, so the checkup, notification, user profile and
    // consent providers are queried in that order; if one throws, the later ones are never asked
    // and the module method is not called.
    return provideCheckupNotificationuseCase(module, checkUpUseCaseProvider.get(), notificationInteractorProvider.get(), userProfileInteractorProvider.get(), procedureConsentInteractorProvider.get());
  }

  public static NotificationModule_ProviderModule_ProvideCheckupNotificationuseCaseFactory create(
      NotificationModule.ProviderModule module,
      Provider<EgaCheckupExaminationGroupStatusUseCase> checkUpUseCaseProvider,
      Provider<EgaNotificationInteractor> notificationInteractorProvider,
      Provider<EgaUserProfileInteractor> userProfileInteractorProvider,
      Provider<EgaProcedureConsentInteractor> procedureConsentInteractorProvider) {
    return new NotificationModule_ProviderModule_ProvideCheckupNotificationuseCaseFactory(module, checkUpUseCaseProvider, notificationInteractorProvider, userProfileInteractorProvider, procedureConsentInteractorProvider);
  }

  /**
   * Lets callers that already hold the four dependencies skip the Provider lookups; get() goes
   * through the same method, so both paths share the null check.
   */
  public static EgaCheckupNotificationUseCase provideCheckupNotificationuseCase(
      NotificationModule.ProviderModule instance,
      EgaCheckupExaminationGroupStatusUseCase checkUpUseCase,
      EgaNotificationInteractor notificationInteractor, EgaUserProfileInteractor userProfileInteractor,
      EgaProcedureConsentInteractor procedureConsentInteractor) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so callers never receive a null use case.
    return Preconditions.checkNotNullFromProvides(instance.provideCheckupNotificationuseCase(checkUpUseCase, notificationInteractor, userProfileInteractor, procedureConsentInteractor));
  }
}
