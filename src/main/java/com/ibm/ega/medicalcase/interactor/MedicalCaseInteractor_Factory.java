/*
 * Supplies MedicalCaseInteractor objects for dependency injection by pulling a
 * MedicalCaseRepository from the stored provider and handing it to the constructor.
 */
package com.ibm.ega.medicalcase.interactor;

import com.ibm.ega.medicalcase.data.repositories.MedicalCaseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MedicalCaseInteractor_Factory implements Factory<MedicalCaseInteractor> {
  private final Provider<MedicalCaseRepository> repositoryProvider;

  public MedicalCaseInteractor_Factory(Provider<MedicalCaseRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MedicalCaseInteractor get() {
    // Each call asks the provider again and builds a new interactor, so sharing one instance is up
    // to whoever wraps this factory.
    return newInstance(repositoryProvider.get());
  }

  public static MedicalCaseInteractor_Factory create(Provider<MedicalCaseRepository> repositoryProvider) {
    return new MedicalCaseInteractor_Factory(repositoryProvider);
  }

  public static MedicalCaseInteractor newInstance(MedicalCaseRepository repository) {
    return new MedicalCaseInteractor(repository);
  }
}
