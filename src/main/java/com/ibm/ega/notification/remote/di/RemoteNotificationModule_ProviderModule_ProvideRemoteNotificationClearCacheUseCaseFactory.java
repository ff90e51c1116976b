/*
 * Provides an EgaRemoteNotificationClearCacheUseCase, which the ProviderModule builds from a
 * RemoteNotificationScheduleRepository and a RemoteNotificationRepository. get() first resolves
 * the schedule repository, then the remote repository. It passes both to
 * provideRemoteNotificationClearCacheUseCase and checks that the result is not null. The factory
 * keeps no instance between calls, so each get() asks the module again.
 */
package com.ibm.ega.notification.remote.di;

import com.ibm.ega.notification.remote.data.repository.RemoteNotificationRepository;
import com.ibm.ega.notification.remote.data.repository.RemoteNotificationScheduleRepository;
import com.ibm.ega.notification.remote.usecase.EgaRemoteNotificationClearCacheUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationClearCacheUseCaseFactory implements Factory<EgaRemoteNotificationClearCacheUseCase> {
  private final RemoteNotificationModule.ProviderModule module;

  /**
   * In get(), this provider is queried before the remote repository provider because Java
   * evaluates arguments left to right. If it throws, the remote repository is never resolved.
   */
  private final Provider<RemoteNotificationScheduleRepository> scheduleRepositoryProvider;

  private final Provider<RemoteNotificationRepository> remoteRepositoryProvider;

  /**
   * The constructor only stores the module and both providers. No repository is created until
   * get() runs.
   */
  public RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationClearCacheUseCaseFactory(RemoteNotificationModule.ProviderModule module, Provider<RemoteNotificationScheduleRepository> scheduleRepositoryProvider, Provider<RemoteNotificationRepository> remoteRepositoryProvider) {
    this.module = module;
    this.scheduleRepositoryProvider = scheduleRepositoryProvider;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public EgaRemoteNotificationClearCacheUseCase get() {
    return provideRemoteNotificationClearCacheUseCase(module, scheduleRepositoryProvider.get(), remoteRepositoryProvider.get());
  }

  public static RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationClearCacheUseCaseFactory create(RemoteNotificationModule.ProviderModule module, Provider<RemoteNotificationScheduleRepository> scheduleRepositoryProvider, Provider<RemoteNotificationRepository> remoteRepositoryProvider) {
    return new RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationClearCacheUseCaseFactory(module, scheduleRepositoryProvider, remoteRepositoryProvider);
  }

  /**
   * Callers that already hold both repositories can skip the providers and use this directly. The
   * argument order matches the module method: schedule repository first, remote repository second.
   */
  public static EgaRemoteNotificationClearCacheUseCase provideRemoteNotificationClearCacheUseCase(
      RemoteNotificationModule.ProviderModule module,
      RemoteNotificationScheduleRepository scheduleRepository,
      RemoteNotificationRepository remoteRepository) {
    // A null use case from the module throws a NullPointerException here rather than reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(module.provideRemoteNotificationClearCacheUseCase(scheduleRepository, remoteRepository));
  }
}
