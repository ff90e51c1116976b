/*
 * Builds MedicalIdInteractor instances for Dagger by pulling a repository from the injected
 * provider on each get() and passing it to the constructor.
 */
package com.ibm.ega.medicalid.interactor;

import com.ibm.ega.medicalid.data.repositories.MedicalIdRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MedicalIdInteractor_Factory implements Factory<MedicalIdInteractor> {
  private final Provider<MedicalIdRepository> repositoryProvider;

  public MedicalIdInteractor_Factory(Provider<MedicalIdRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MedicalIdInteractor get() {
    // Asks the provider for a repository on every call, so whether interactors share one
    // repository depends on how that provider is scoped.
    return newInstance(repositoryProvider.get());
  }

  public static MedicalIdInteractor_Factory create(Provider<MedicalIdRepository> repositoryProvider) {
    return new MedicalIdInteractor_Factory(repositoryProvider);
  }

  public static MedicalIdInteractor newInstance(MedicalIdRepository repository) {
    return new MedicalIdInteractor(repository);
  }
}
