/*
 * Dagger factory for HospitalClaimInteractor: get resolves a HospitalClaimRepository through the
 * stored provider and passes it to newInstance, which calls the constructor. create is the static
 * way to obtain a factory for a given provider.
 */
package com.ibm.ega.android.claim.interactor;

import com.ibm.ega.android.claim.data.repositories.hospital.HospitalClaimRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new HospitalClaimInteractor on every get call; this factory keeps no instance.
 */
public final class HospitalClaimInteractor_Factory implements Factory<HospitalClaimInteractor> {
  private final Provider<HospitalClaimRepository> repositoryProvider;

  public HospitalClaimInteractor_Factory(Provider<HospitalClaimRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HospitalClaimInteractor get() {
    // The repository is fetched here, on each call, not when the factory is created.
    return newInstance(repositoryProvider.get());
  }

  public static HospitalClaimInteractor_Factory create(Provider<HospitalClaimRepository> repositoryProvider) {
    return new HospitalClaimInteractor_Factory(repositoryProvider);
  }

  public static HospitalClaimInteractor newInstance(HospitalClaimRepository repository) {
    return new HospitalClaimInteractor(repository);
  }
}
