/*
 * Builds AbdaMedicationInteractor objects from a lazily resolved AbdaMedicationRepository. get()
 * fetches the repository from its provider and passes it to newInstance, which calls the
 * constructor.
 */
package com.ibm.ega.android.medication.interactor;

import com.ibm.ega.android.medication.data.repositories.abda.AbdaMedicationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AbdaMedicationInteractor_Factory implements Factory<AbdaMedicationInteractor> {
  private final Provider<AbdaMedicationRepository> repositoryProvider;

  public AbdaMedicationInteractor_Factory(Provider<AbdaMedicationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AbdaMedicationInteractor get() {
    // Each call constructs a new interactor; the repository may or may not be shared, depending on
    // how its provider is scoped.
    return newInstance(repositoryProvider.get());
  }

  public static AbdaMedicationInteractor_Factory create(
      Provider<AbdaMedicationRepository> repositoryProvider) {
    return new AbdaMedicationInteractor_Factory(repositoryProvider);
  }

  /**
   * Static so the interactor can be built directly from a repository without a factory instance.
   */
  public static AbdaMedicationInteractor newInstance(AbdaMedicationRepository repository) {
    return new AbdaMedicationInteractor(repository);
  }
}
