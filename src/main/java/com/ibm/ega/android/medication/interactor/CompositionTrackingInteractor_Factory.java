/*
 * Builds CompositionTrackingInteractor objects around a CompositionTrackingRepository. The factory
 * keeps only the repository provider; get() resolves it and hands the repository to newInstance,
 * which calls the interactor constructor.
 */
package com.ibm.ega.android.medication.interactor;

import com.ibm.ega.android.medication.data.repositories.compositiontracking.CompositionTrackingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompositionTrackingInteractor_Factory implements Factory<CompositionTrackingInteractor> {
  private final Provider<CompositionTrackingRepository> repositoryProvider;

  public CompositionTrackingInteractor_Factory(
      Provider<CompositionTrackingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CompositionTrackingInteractor get() {
    // The repository is resolved at call time, and each call yields a new interactor.
    return newInstance(repositoryProvider.get());
  }

  public static CompositionTrackingInteractor_Factory create(
      Provider<CompositionTrackingRepository> repositoryProvider) {
    // create only wraps the provider, so the repository is not requested until get() is called.
    return new CompositionTrackingInteractor_Factory(repositoryProvider);
  }

  public static CompositionTrackingInteractor newInstance(
      CompositionTrackingRepository repository) {
    return new CompositionTrackingInteractor(repository);
  }
}
