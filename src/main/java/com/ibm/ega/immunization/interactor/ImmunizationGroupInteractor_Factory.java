/*
 * Builds ImmunizationGroupInteractor objects for Dagger, each around an
 * ImmunizationGroupRepository that is pulled from the stored provider when get() runs.
 */
package com.ibm.ega.immunization.interactor;

import com.ibm.ega.immunization.data.repositories.groupcode.ImmunizationGroupRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImmunizationGroupInteractor_Factory implements Factory<ImmunizationGroupInteractor> {
  private final Provider<ImmunizationGroupRepository> repositoryProvider;

  public ImmunizationGroupInteractor_Factory(Provider<ImmunizationGroupRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ImmunizationGroupInteractor get() {
    // A new interactor is made on every call, and the provider is asked each time, so any scoping
    // of the repository comes from its binding.
    return newInstance(repositoryProvider.get());
  }

  public static ImmunizationGroupInteractor_Factory create(
      Provider<ImmunizationGroupRepository> repositoryProvider) {
    return new ImmunizationGroupInteractor_Factory(repositoryProvider);
  }

  /**
   * Static path for callers that already hold a repository.
   */
  public static ImmunizationGroupInteractor newInstance(ImmunizationGroupRepository repository) {
    return new ImmunizationGroupInteractor(repository);
  }
}
