/*
 * Builds a RemoteNotificationInteractor from a RemoteNotificationRepository and a
 * CoroutineDispatcher. get() pulls both from their Providers and passes them to newInstance, which
 * calls the constructor directly. create only wraps this factory's own constructor. No instance is
 * kept, so each get() yields a new interactor.
 */
package com.ibm.ega.notification.remote.interactor;

import com.ibm.ega.notification.remote.data.repository.RemoteNotificationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RemoteNotificationInteractor_Factory implements Factory<RemoteNotificationInteractor> {
  private final Provider<RemoteNotificationRepository> repositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public RemoteNotificationInteractor_Factory(Provider<RemoteNotificationRepository> repositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public RemoteNotificationInteractor get() {
    return newInstance(repositoryProvider.get(), dispatcherProvider.get());
  }

  public static RemoteNotificationInteractor_Factory create(
      Provider<RemoteNotificationRepository> repositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new RemoteNotificationInteractor_Factory(repositoryProvider, dispatcherProvider);
  }

  /**
   * Lets a caller that already holds both objects build the interactor without going through
   * Providers.
   */
  public static RemoteNotificationInteractor newInstance(
      RemoteNotificationRepository repository, CoroutineDispatcher dispatcher) {
    return new RemoteNotificationInteractor(repository, dispatcher);
  }
}
