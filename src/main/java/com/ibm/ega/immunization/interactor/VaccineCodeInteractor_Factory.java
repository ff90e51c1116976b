/*
 * Supplies VaccineCodeInteractor objects for Dagger, each wrapping a VaccineCodeRepository taken
 * from the held provider.
 */
package com.ibm.ega.immunization.interactor;

import com.ibm.ega.immunization.data.repositories.vaccinecodes.VaccineCodeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VaccineCodeInteractor_Factory implements Factory<VaccineCodeInteractor> {
  private final Provider<VaccineCodeRepository> repositoryProvider;

  public VaccineCodeInteractor_Factory(Provider<VaccineCodeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VaccineCodeInteractor get() {
    // Every call makes a new interactor and asks the provider again, so any reuse of the
    // repository comes from how it is bound.
    return newInstance(repositoryProvider.get());
  }

  public static VaccineCodeInteractor_Factory create(
      Provider<VaccineCodeRepository> repositoryProvider) {
    // Each call returns a separate factory instance.
    return new VaccineCodeInteractor_Factory(repositoryProvider);
  }

  public static VaccineCodeInteractor newInstance(VaccineCodeRepository repository) {
    return new VaccineCodeInteractor(repository);
  }
}
