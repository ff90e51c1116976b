/*
 * Produces an `EgaRefreshTokenUseCase` by combining an `AuthenticationRepository` and a
 * `SessionInteractor` through the module's `provideRefreshTokenUseCase`. The factory holds the
 * module plus two providers and resolves both only inside `get()`, so creating the factory builds
 * neither dependency. The static method repeats the module call and null check for callers that
 * already have both objects.
 */
package com.ibm.ega.android.profile.di;

import com.ibm.ega.android.communication.session.EgaRefreshTokenUseCase;
import com.ibm.ega.android.communication.session.SessionInteractor;
import com.ibm.ega.android.profile.data.repositories.authentication.AuthenticationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthenticationModule_ProviderModule_ProvideRefreshTokenUseCaseFactory implements Factory<EgaRefreshTokenUseCase> {
  private final AuthenticationModule.ProviderModule module;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private final Provider<SessionInteractor> sessionInteractorProvider;

  public AuthenticationModule_ProviderModule_ProvideRefreshTokenUseCaseFactory(
      AuthenticationModule.ProviderModule module,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<SessionInteractor> sessionInteractorProvider) {
    this.module = module;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.sessionInteractorProvider = sessionInteractorProvider;
  }

  @Override
  public EgaRefreshTokenUseCase get() {
    // The repository is obtained before the session interactor. A failure in the first provider
    // means the second is never asked.
    return provideRefreshTokenUseCase(module, authenticationRepositoryProvider.get(), sessionInteractorProvider.get());
  }

  public static AuthenticationModule_ProviderModule_ProvideRefreshTokenUseCaseFactory create(
      AuthenticationModule.ProviderModule module,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<SessionInteractor> sessionInteractorProvider) {
    return new AuthenticationModule_ProviderModule_ProvideRefreshTokenUseCaseFactory(module, authenticationRepositoryProvider, sessionInteractorProvider);
  }

  public static EgaRefreshTokenUseCase provideRefreshTokenUseCase(
      AuthenticationModule.ProviderModule instance, AuthenticationRepository authenticationRepository,
      SessionInteractor sessionInteractor) {
    // A null from the module is rejected with a `NullPointerException`, keeping the binding
    // non-null for everything that injects the use case.
    return Preconditions.checkNotNullFromProvides(instance.provideRefreshTokenUseCase(authenticationRepository, sessionInteractor));
  }
}
