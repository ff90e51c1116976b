/*
 * Dagger factory that turns a Provider of AmbulantClaimRepository into AmbulantClaimInteractor
 * instances: get asks the provider for a repository and passes it to newInstance. create wraps a
 * provider in a factory, and newInstance builds the interactor straight from a repository a caller
 * already holds.
 */
package com.ibm.ega.android.claim.interactor;

import com.ibm.ega.android.claim.data.repositories.ambulant.AmbulantClaimRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new AmbulantClaimInteractor on every get call; this factory keeps no instance.
 */
public final class AmbulantClaimInteractor_Factory implements Factory<AmbulantClaimInteractor> {
  private final Provider<AmbulantClaimRepository> repositoryProvider;

  public AmbulantClaimInteractor_Factory(Provider<AmbulantClaimRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AmbulantClaimInteractor get() {
    // Whether repositories are shared between interactors is decided by the provider's binding.
    return newInstance(repositoryProvider.get());
  }

  public static AmbulantClaimInteractor_Factory create(Provider<AmbulantClaimRepository> repositoryProvider) {
    return new AmbulantClaimInteractor_Factory(repositoryProvider);
  }

  public static AmbulantClaimInteractor newInstance(AmbulantClaimRepository repository) {
    return new AmbulantClaimInteractor(repository);
  }
}
