/*
 * Dagger factory that builds DentalClaimInteractor from a DentalClaimRepository: get pulls the
 * repository from the provider given at construction and routes it through newInstance. create and
 * the public constructor both wrap a provider; newInstance skips the provider when a repository is
 * already at hand.
 */
package com.ibm.ega.android.claim.interactor;

import com.ibm.ega.android.claim.data.repositories.dental.DentalClaimRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new DentalClaimInteractor on every get call; this factory keeps no instance.
 */
public final class DentalClaimInteractor_Factory implements Factory<DentalClaimInteractor> {
  private final Provider<DentalClaimRepository> dentalClaimRepositoryProvider;

  public DentalClaimInteractor_Factory(Provider<DentalClaimRepository> dentalClaimRepositoryProvider) {
    this.dentalClaimRepositoryProvider = dentalClaimRepositoryProvider;
  }

  @Override
  public DentalClaimInteractor get() {
    // Returns a fresh interactor per call even if the provider hands back the same repository.
    return newInstance(dentalClaimRepositoryProvider.get());
  }

  public static DentalClaimInteractor_Factory create(Provider<DentalClaimRepository> dentalClaimRepositoryProvider) {
    return new DentalClaimInteractor_Factory(dentalClaimRepositoryProvider);
  }

  public static DentalClaimInteractor newInstance(DentalClaimRepository dentalClaimRepository) {
    return new DentalClaimInteractor(dentalClaimRepository);
  }
}
