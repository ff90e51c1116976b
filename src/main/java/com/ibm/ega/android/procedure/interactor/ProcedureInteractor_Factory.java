/*
 * Creates ProcedureInteractor instances by taking a ProcedureRepository from its provider on each
 * get call and passing it to the interactor's constructor.
 */
package com.ibm.ega.android.procedure.interactor;

import com.ibm.ega.android.procedure.data.repositories.procedure.ProcedureRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProcedureInteractor_Factory implements Factory<ProcedureInteractor> {
  private final Provider<ProcedureRepository> repositoryProvider;

  public ProcedureInteractor_Factory(Provider<ProcedureRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ProcedureInteractor get() {
    // No instance is kept, so each call yields a new interactor.
    return newInstance(repositoryProvider.get());
  }

  public static ProcedureInteractor_Factory create(
      Provider<ProcedureRepository> repositoryProvider) {
    return new ProcedureInteractor_Factory(repositoryProvider);
  }

  public static ProcedureInteractor newInstance(ProcedureRepository repository) {
    // Builds from a repository the caller already holds, skipping the provider.
    return new ProcedureInteractor(repository);
  }
}
