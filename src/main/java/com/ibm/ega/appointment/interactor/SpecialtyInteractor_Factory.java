/*
 * Supplies SpecialtyInteractor objects for Dagger. Each get() asks the stored provider for a
 * SpecialtyRepository and passes it to newInstance, so every call builds a new interactor.
 */
package com.ibm.ega.appointment.interactor;

import com.ibm.ega.appointment.data.repositories.specialty.SpecialtyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpecialtyInteractor_Factory implements Factory<SpecialtyInteractor> {
  private final Provider<SpecialtyRepository> repositoryProvider;

  public SpecialtyInteractor_Factory(Provider<SpecialtyRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SpecialtyInteractor get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor that takes the same provider.
   */
  public static SpecialtyInteractor_Factory create(Provider<SpecialtyRepository> repositoryProvider) {
    return new SpecialtyInteractor_Factory(repositoryProvider);
  }

  public static SpecialtyInteractor newInstance(SpecialtyRepository repository) {
    return new SpecialtyInteractor(repository);
  }
}
