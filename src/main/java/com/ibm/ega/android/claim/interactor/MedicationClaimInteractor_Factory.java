/*
 * Dagger factory for MedicationClaimInteractor: it keeps only a provider of
 * MedicationClaimRepository, resolves it on each get call and passes the repository to
 * newInstance. create builds the factory around a provider, and newInstance serves callers that
 * already have a repository.
 */
package com.ibm.ega.android.claim.interactor;

import com.ibm.ega.android.claim.data.repositories.medication.MedicationClaimRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new MedicationClaimInteractor on every get call; this factory keeps no instance.
 */
public final class MedicationClaimInteractor_Factory implements Factory<MedicationClaimInteractor> {
  private final Provider<MedicationClaimRepository> repositoryProvider;

  public MedicationClaimInteractor_Factory(Provider<MedicationClaimRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MedicationClaimInteractor get() {
    // No repository is fetched until this call, so an error from the provider surfaces here.
    return newInstance(repositoryProvider.get());
  }

  public static MedicationClaimInteractor_Factory create(Provider<MedicationClaimRepository> repositoryProvider) {
    return new MedicationClaimInteractor_Factory(repositoryProvider);
  }

  public static MedicationClaimInteractor newInstance(MedicationClaimRepository repository) {
    return new MedicationClaimInteractor(repository);
  }
}
