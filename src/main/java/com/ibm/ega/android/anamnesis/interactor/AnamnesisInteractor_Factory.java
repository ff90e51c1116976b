/*
 * Builds AnamnesisInteractor instances for Dagger: get() asks the stored repository provider for a
 * repository on each call and passes it to newInstance, so every call yields a new interactor. The
 * static create and newInstance methods offer the same construction with and without a provider.
 */
package com.ibm.ega.android.anamnesis.interactor;

import com.ibm.ega.android.anamnesis.data.repositories.anamnesis.AnamnesisRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnamnesisInteractor_Factory implements Factory<AnamnesisInteractor> {
  private final Provider<AnamnesisRepository> repositoryProvider;

  public AnamnesisInteractor_Factory(Provider<AnamnesisRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AnamnesisInteractor get() {
    return newInstance(repositoryProvider.get());
  }

  public static AnamnesisInteractor_Factory create(
      Provider<AnamnesisRepository> repositoryProvider) {
    return new AnamnesisInteractor_Factory(repositoryProvider);
  }

  public static AnamnesisInteractor newInstance(AnamnesisRepository repository) {
    return new AnamnesisInteractor(repository);
  }
}
