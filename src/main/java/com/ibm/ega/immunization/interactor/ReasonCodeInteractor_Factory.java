/*
 * Supplies ReasonCodeInteractor objects for Dagger, each built around a ReasonCodeRepository
 * resolved from the stored provider.
 */
package com.ibm.ega.immunization.interactor;

import com.ibm.ega.immunization.data.repositories.reasoncode.ReasonCodeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReasonCodeInteractor_Factory implements Factory<ReasonCodeInteractor> {
  private final Provider<ReasonCodeRepository> repositoryProvider;

  public ReasonCodeInteractor_Factory(Provider<ReasonCodeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ReasonCodeInteractor get() {
    // The repository is resolved here rather than in the constructor, and a new interactor is
    // returned on each call.
    return newInstance(repositoryProvider.get());
  }

  public static ReasonCodeInteractor_Factory create(
      Provider<ReasonCodeRepository> repositoryProvider) {
    return new ReasonCodeInteractor_Factory(repositoryProvider);
  }

  /**
   * Skips the provider, for callers that already hold a repository.
   */
  public static ReasonCodeInteractor newInstance(ReasonCodeRepository repository) {
    return new ReasonCodeInteractor(repository);
  }
}
