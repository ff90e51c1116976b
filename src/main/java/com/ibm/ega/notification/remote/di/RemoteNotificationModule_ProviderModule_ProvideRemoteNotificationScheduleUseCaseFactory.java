/*
 * Supplies an EgaRemoteNotificationScheduleUseCase by delegating to the ProviderModule's provide
 * method. The factory holds the module and three Providers. Each get() call pulls a
 * MedicationProvider, a schedule repository and a deeplink encryption use case from those
 * Providers and passes them to the static helper. The helper calls the module and rejects a null
 * result. The static create and provide methods let callers build the factory or the use case
 * directly, without going through get().
 */
package com.ibm.ega.notification.remote.di;

import com.ibm.ega.android.medication.MedicationProvider;
import com.ibm.ega.notification.remote.data.repository.RemoteNotificationScheduleRepository;
import com.ibm.ega.notification.remote.usecase.EgaDeeplinkEncryptionUseCase;
import com.ibm.ega.notification.remote.usecase.EgaRemoteNotificationScheduleUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationScheduleUseCaseFactory implements Factory<EgaRemoteNotificationScheduleUseCase> {
  /**
   * Module whose provideRemoteNotificationScheduleUseCase method does the real construction; it is
   * set once in the constructor and passed through unchanged.
   */
  private final RemoteNotificationModule.ProviderModule module;

  private final Provider<MedicationProvider> medicationProvider;

  private final Provider<RemoteNotificationScheduleRepository> scheduleRepositoryProvider;

  private final Provider<EgaDeeplinkEncryptionUseCase> deeplinkEncryptionUseCaseProvider;

  public RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationScheduleUseCaseFactory(
      RemoteNotificationModule.ProviderModule module,
      Provider<MedicationProvider> medicationProvider,
      Provider<RemoteNotificationScheduleRepository> scheduleRepositoryProvider,
      Provider<EgaDeeplinkEncryptionUseCase> deeplinkEncryptionUseCaseProvider) {
    this.module = module;
    this.medicationProvider = medicationProvider;
    this.scheduleRepositoryProvider = scheduleRepositoryProvider;
    this.deeplinkEncryptionUseCaseProvider = deeplinkEncryptionUseCaseProvider;
  }

  @Override
  public EgaRemoteNotificationScheduleUseCase get() {
    // The dependencies are fetched on every call, in argument order. Whether the result is shared
    // or new therefore depends on how these Providers are scoped, not on this factory.
    return provideRemoteNotificationScheduleUseCase(module, medicationProvider.get(), scheduleRepositoryProvider.get(), deeplinkEncryptionUseCaseProvider.get());
  }

  public static RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationScheduleUseCaseFactory create(
      RemoteNotificationModule.ProviderModule module,
      Provider<MedicationProvider> medicationProvider,
      Provider<RemoteNotificationScheduleRepository> scheduleRepositoryProvider,
      Provider<EgaDeeplinkEncryptionUseCase> deeplinkEncryptionUseCaseProvider) {
    return new RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationScheduleUseCaseFactory(module, medicationProvider, scheduleRepositoryProvider, deeplinkEncryptionUseCaseProvider);
  }

  public static EgaRemoteNotificationScheduleUseCase provideRemoteNotificationScheduleUseCase(
      RemoteNotificationModule.ProviderModule instance, MedicationProvider medicationProvider,
      RemoteNotificationScheduleRepository scheduleRepository,
      EgaDeeplinkEncryptionUseCase deeplinkEncryptionUseCase) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a bad module result fails here rather than later where it is used.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteNotificationScheduleUseCase(medicationProvider, scheduleRepository, deeplinkEncryptionUseCase));
  }
}
