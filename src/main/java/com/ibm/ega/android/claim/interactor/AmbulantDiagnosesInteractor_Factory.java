/*
 * Dagger factory for AmbulantDiagnosesInteractor: each get call fetches an
 * AmbulantDiagnosesRepository from the held provider and hands it to newInstance, which can also
 * be called on its own. The static create method builds this factory around a provider.
 */
package com.ibm.ega.android.claim.interactor;

import com.ibm.ega.android.claim.data.repositories.analytics.AmbulantDiagnosesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new AmbulantDiagnosesInteractor on every get call; this factory keeps no instance.
 */
public final class AmbulantDiagnosesInteractor_Factory implements Factory<AmbulantDiagnosesInteractor> {
  private final Provider<AmbulantDiagnosesRepository> repositoryProvider;

  public AmbulantDiagnosesInteractor_Factory(Provider<AmbulantDiagnosesRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AmbulantDiagnosesInteractor get() {
    // The provider is queried on every call, so its scope decides whether the same repository
    // comes back.
    return newInstance(repositoryProvider.get());
  }

  public static AmbulantDiagnosesInteractor_Factory create(Provider<AmbulantDiagnosesRepository> repositoryProvider) {
    return new AmbulantDiagnosesInteractor_Factory(repositoryProvider);
  }

  public static AmbulantDiagnosesInteractor newInstance(AmbulantDiagnosesRepository repository) {
    return new AmbulantDiagnosesInteractor(repository);
  }
}
