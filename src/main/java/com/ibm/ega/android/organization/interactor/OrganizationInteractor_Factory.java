/*
 * Builds OrganizationInteractor objects for Dagger from a Provider of OrganisationRepository. Each
 * get() asks the provider for a repository at that moment and passes it to newInstance, so a new
 * interactor is made per call unless the caller wraps this factory in a scoping provider.
 */
package com.ibm.ega.android.organization.interactor;

import com.ibm.ega.android.organization.data.repositories.OrganisationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrganizationInteractor_Factory implements Factory<OrganizationInteractor> {
  private final Provider<OrganisationRepository> repositoryProvider;

  public OrganizationInteractor_Factory(Provider<OrganisationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OrganizationInteractor get() {
    return newInstance(repositoryProvider.get());
  }

  public static OrganizationInteractor_Factory create(
      Provider<OrganisationRepository> repositoryProvider) {
    return new OrganizationInteractor_Factory(repositoryProvider);
  }

  /**
   * Lets code that already holds a repository build an interactor directly, without going through
   * a Provider.
   */
  public static OrganizationInteractor newInstance(OrganisationRepository repository) {
    return new OrganizationInteractor(repository);
  }
}
