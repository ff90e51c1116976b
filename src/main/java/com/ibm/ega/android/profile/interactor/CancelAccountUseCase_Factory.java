/*
 * Builds CancelAccountUseCase objects from a cancellation-repository provider and a
 * session-interactor provider. get() reads both providers once per call, repository first, and
 * passes the results to newInstance(), which runs the constructor. create() is a static
 * alternative to the constructor.
 */
package com.ibm.ega.android.profile.interactor;

import com.ibm.ega.android.communication.session.SessionInteractor;
import com.ibm.ega.android.profile.data.repositories.cancellation.CancellationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CancelAccountUseCase_Factory implements Factory<CancelAccountUseCase> {
  private final Provider<CancellationRepository> repositoryProvider;

  private final Provider<SessionInteractor> sessionInteractorProvider;

  public CancelAccountUseCase_Factory(
      Provider<CancellationRepository> repositoryProvider,
      Provider<SessionInteractor> sessionInteractorProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sessionInteractorProvider = sessionInteractorProvider;
  }

  /**
   * Any sharing of the repository or session between use cases comes from the providers; this
   * method always makes a new use case.
   */
  @Override
  public CancelAccountUseCase get() {
    return newInstance(
        repositoryProvider.get(),
        sessionInteractorProvider.get());
  }

  public static CancelAccountUseCase_Factory create(
      Provider<CancellationRepository> repositoryProvider,
      Provider<SessionInteractor> sessionInteractorProvider) {
    return new CancelAccountUseCase_Factory(repositoryProvider, sessionInteractorProvider);
  }

  /**
   * Argument order is repository then session, matching the constructor call below; swapping them
   * would not compile because the types differ.
   */
  public static CancelAccountUseCase newInstance(
      CancellationRepository repository,
      SessionInteractor sessionInteractor) {
    return new CancelAccountUseCase(repository, sessionInteractor);
  }
}
