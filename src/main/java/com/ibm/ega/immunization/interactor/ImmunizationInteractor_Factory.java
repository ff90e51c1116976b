/*
 * Supplies ImmunizationInteractor objects for Dagger, building each one from an
 * ImmunizationRepository obtained through the held provider.
 */
package com.ibm.ega.immunization.interactor;

import com.ibm.ega.immunization.data.repositories.immunization.ImmunizationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImmunizationInteractor_Factory implements Factory<ImmunizationInteractor> {
  private final Provider<ImmunizationRepository> repositoryProvider;

  public ImmunizationInteractor_Factory(Provider<ImmunizationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ImmunizationInteractor get() {
    // Nothing is cached: each call resolves the repository and returns a fresh interactor wrapping
    // it.
    return newInstance(repositoryProvider.get());
  }

  /**
   * Returns a new factory on every call, and the provider is only stored, not resolved, until
   * get() runs.
   */
  public static ImmunizationInteractor_Factory create(
      Provider<ImmunizationRepository> repositoryProvider) {
    return new ImmunizationInteractor_Factory(repositoryProvider);
  }

  public static ImmunizationInteractor newInstance(ImmunizationRepository repository) {
    return new ImmunizationInteractor(repository);
  }
}
