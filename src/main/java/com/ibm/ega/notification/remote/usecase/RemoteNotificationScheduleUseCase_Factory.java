/*
 * Produces RemoteNotificationScheduleUseCase instances from four collaborators. Two are
 * Interactors that take String input and fail with EgaError: one yields CompositionWrapper values
 * and the other yields Composition values. The other two are a schedule repository and a deeplink
 * encryption use case. get() pulls one value from each Provider in field order and hands them to
 * newInstance, which calls the constructor directly. create builds the factory itself, and
 * newInstance serves callers that already hold the dependencies.
 */
package com.ibm.ega.notification.remote.usecase;

import com.ibm.ega.android.common.EgaError;
import com.ibm.ega.android.common.Interactor;
import com.ibm.ega.android.medication.models.medication.item.Composition;
import com.ibm.ega.android.medication.models.medication.item.CompositionWrapper;
import com.ibm.ega.notification.remote.data.repository.RemoteNotificationScheduleRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteNotificationScheduleUseCase_Factory implements Factory<RemoteNotificationScheduleUseCase> {
  /**
   * The ? super String wildcard accepts any Interactor whose input type is String or a supertype
   * of it, such as Interactor<Object, CompositionWrapper, EgaError>, so a more general interactor
   * can be bound here.
   */
  private final Provider<Interactor<? super String, CompositionWrapper, EgaError>> compositionWrapperInteractorProvider;

  private final Provider<Interactor<? super String, Composition, EgaError>> compositionInteractorProvider;

  private final Provider<RemoteNotificationScheduleRepository> scheduleRepositoryProvider;

  private final Provider<EgaDeeplinkEncryptionUseCase> deeplinkEncryptionUseCaseProvider;

  public RemoteNotificationScheduleUseCase_Factory(
      Provider<Interactor<? super String, CompositionWrapper, EgaError>> compositionWrapperInteractorProvider,
      Provider<Interactor<? super String, Composition, EgaError>> compositionInteractorProvider,
      Provider<RemoteNotificationScheduleRepository> scheduleRepositoryProvider,
      Provider<EgaDeeplinkEncryptionUseCase> deeplinkEncryptionUseCaseProvider) {
    this.compositionWrapperInteractorProvider = compositionWrapperInteractorProvider;
    this.compositionInteractorProvider = compositionInteractorProvider;
    this.scheduleRepositoryProvider = scheduleRepositoryProvider;
    this.deeplinkEncryptionUseCaseProvider = deeplinkEncryptionUseCaseProvider;
  }

  @Override
  public RemoteNotificationScheduleUseCase get() {
    // All four Providers are queried on every call, and this factory caches no use case.
    return newInstance(compositionWrapperInteractorProvider.get(), compositionInteractorProvider.get(), scheduleRepositoryProvider.get(), deeplinkEncryptionUseCaseProvider.get());
  }

  public static RemoteNotificationScheduleUseCase_Factory create(
      Provider<Interactor<? super String, CompositionWrapper, EgaError>> compositionWrapperInteractorProvider,
      Provider<Interactor<? super String, Composition, EgaError>> compositionInteractorProvider,
      Provider<RemoteNotificationScheduleRepository> scheduleRepositoryProvider,
      Provider<EgaDeeplinkEncryptionUseCase> deeplinkEncryptionUseCaseProvider) {
    return new RemoteNotificationScheduleUseCase_Factory(compositionWrapperInteractorProvider, compositionInteractorProvider, scheduleRepositoryProvider, deeplinkEncryptionUseCaseProvider);
  }

  public static RemoteNotificationScheduleUseCase newInstance(
      Interactor<? super String, CompositionWrapper, EgaError> compositionWrapperInteractor,
      Interactor<? super String, Composition, EgaError> compositionInteractor,
      RemoteNotificationScheduleRepository scheduleRepository,
      EgaDeeplinkEncryptionUseCase deeplinkEncryptionUseCase) {
    // There is no checkNotNullFromProvides here, unlike the module-based factory, because a
    // constructor call cannot return null.
    return new RemoteNotificationScheduleUseCase(compositionWrapperInteractor, compositionInteractor, scheduleRepository, deeplinkEncryptionUseCase);
  }
}
