/*
 * Creates RemoteNotificationReminderInteractor objects from a RemoteNotificationReminderRepository
 * and a CoroutineDispatcher supplied through Providers. Each get() asks both Providers for a value
 * and forwards them to newInstance, which invokes the constructor. Nothing is stored between
 * calls, so every get() returns a distinct interactor. The repository and dispatcher may still be
 * shared if their Providers are scoped.
 */
package com.ibm.ega.notification.remote.interactor;

import com.ibm.ega.notification.remote.data.repository.RemoteNotificationReminderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RemoteNotificationReminderInteractor_Factory implements Factory<RemoteNotificationReminderInteractor> {
  private final Provider<RemoteNotificationReminderRepository> repositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public RemoteNotificationReminderInteractor_Factory(
      Provider<RemoteNotificationReminderRepository> repositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public RemoteNotificationReminderInteractor get() {
    return newInstance(repositoryProvider.get(), dispatcherProvider.get());
  }

  public static RemoteNotificationReminderInteractor_Factory create(
      Provider<RemoteNotificationReminderRepository> repositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    // Static entry point equivalent to the public constructor, with the same argument order.
    return new RemoteNotificationReminderInteractor_Factory(repositoryProvider, dispatcherProvider);
  }

  public static RemoteNotificationReminderInteractor newInstance(
      RemoteNotificationReminderRepository repository, CoroutineDispatcher dispatcher) {
    return new RemoteNotificationReminderInteractor(repository, dispatcher);
  }
}
