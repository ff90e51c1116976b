/*
 * Builds RefreshTokenUseCase objects from an authentication-repository provider and a
 * session-interactor provider. Each get() takes one value from both and passes them to
 * newInstance(), which runs the constructor.
 */
package com.ibm.ega.android.profile.usecase;

import com.ibm.ega.android.communication.session.SessionInteractor;
import com.ibm.ega.android.profile.data.repositories.authentication.AuthenticationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefreshTokenUseCase_Factory implements Factory<RefreshTokenUseCase> {
  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private final Provider<SessionInteractor> sessionInteractorProvider;

  public RefreshTokenUseCase_Factory(
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<SessionInteractor> sessionInteractorProvider) {
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.sessionInteractorProvider = sessionInteractorProvider;
  }

  /**
   * The repository is fetched before the session interactor, the reverse of
   * AuthenticationInteractor_Factory, where the session provider is called first.
   */
  @Override
  public RefreshTokenUseCase get() {
    return newInstance(
        authenticationRepositoryProvider.get(),
        sessionInteractorProvider.get());
  }

  public static RefreshTokenUseCase_Factory create(
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<SessionInteractor> sessionInteractorProvider) {
    return new RefreshTokenUseCase_Factory(authenticationRepositoryProvider, sessionInteractorProvider);
  }

  /**
   * The argument order is repository then session, matching this constructor; the types differ, so
   * swapping them fails to compile.
   */
  public static RefreshTokenUseCase newInstance(
      AuthenticationRepository authenticationRepository,
      SessionInteractor sessionInteractor) {
    return new RefreshTokenUseCase(authenticationRepository, sessionInteractor);
  }
}
