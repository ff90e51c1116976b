/*
 * Builds KeyResetUseCase objects from four providers: a key-reset interactor, an
 * EgaKeyRecoveryInteractor, a session interactor and a kotlinx coroutine dispatcher. get() pulls
 * one value from each in that order and passes them to newInstance(), which runs the constructor.
 * The dispatcher comes from a provider, so the thread pool the use case runs on is chosen by the
 * binding, not fixed here.
 */
package com.ibm.ega.android.profile.usecase;

import com.ibm.ega.android.communication.session.SessionInteractor;
import com.ibm.ega.android.profile.EgaKeyRecoveryInteractor;
import com.ibm.ega.android.profile.interactor.KeyResetInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class KeyResetUseCase_Factory implements Factory<KeyResetUseCase> {
  private final Provider<KeyResetInteractor> keyResetInteractorProvider;

  private final Provider<EgaKeyRecoveryInteractor> keyRecoveryInteractorProvider;

  private final Provider<SessionInteractor> sessionInteractorProvider;

  /**
   * Holds a Provider of the general CoroutineDispatcher type, so any dispatcher the provider
   * supplies is passed through as-is.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public KeyResetUseCase_Factory(
      Provider<KeyResetInteractor> keyResetInteractorProvider,
      Provider<EgaKeyRecoveryInteractor> keyRecoveryInteractorProvider,
      Provider<SessionInteractor> sessionInteractorProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.keyResetInteractorProvider = keyResetInteractorProvider;
    this.keyRecoveryInteractorProvider = keyRecoveryInteractorProvider;
    this.sessionInteractorProvider = sessionInteractorProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Arguments evaluate left to right, so the dispatcher is requested last; if an earlier provider
   * throws, no dispatcher is fetched and no use case is built.
   */
  @Override
  public KeyResetUseCase get() {
    return newInstance(
        keyResetInteractorProvider.get(),
        keyRecoveryInteractorProvider.get(),
        sessionInteractorProvider.get(),
        dispatcherProvider.get());
  }

  public static KeyResetUseCase_Factory create(
      Provider<KeyResetInteractor> keyResetInteractorProvider,
      Provider<EgaKeyRecoveryInteractor> keyRecoveryInteractorProvider,
      Provider<SessionInteractor> sessionInteractorProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new KeyResetUseCase_Factory(keyResetInteractorProvider, keyRecoveryInteractorProvider, sessionInteractorProvider, dispatcherProvider);
  }

  /**
   * The two interactor parameters have different types, as do the session and dispatcher, so the
   * constructor order here is enforced by the compiler.
   */
  public static KeyResetUseCase newInstance(
      KeyResetInteractor keyResetInteractor,
      EgaKeyRecoveryInteractor keyRecoveryInteractor,
      SessionInteractor sessionInteractor,
      CoroutineDispatcher dispatcher) {
    return new KeyResetUseCase(keyResetInteractor, keyRecoveryInteractor, sessionInteractor, dispatcher);
  }
}
