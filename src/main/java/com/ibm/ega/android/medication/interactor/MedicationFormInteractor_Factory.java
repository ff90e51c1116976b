/*
 * Builds MedicationFormInteractor objects from a MedicationFormRepository. get() resolves the
 * stored repository provider and passes the result to newInstance, which calls the constructor.
 */
package com.ibm.ega.android.medication.interactor;

import com.ibm.ega.android.medication.data.repositories.form.MedicationFormRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MedicationFormInteractor_Factory implements Factory<MedicationFormInteractor> {
  private final Provider<MedicationFormRepository> repositoryProvider;

  public MedicationFormInteractor_Factory(Provider<MedicationFormRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MedicationFormInteractor get() {
    // A new interactor is built on each call; whether the repository is shared depends on its
    // provider.
    return newInstance(repositoryProvider.get());
  }

  public static MedicationFormInteractor_Factory create(
      Provider<MedicationFormRepository> repositoryProvider) {
    return new MedicationFormInteractor_Factory(repositoryProvider);
  }

  /**
   * Usable without a factory when a repository is already at hand.
   */
  public static MedicationFormInteractor newInstance(MedicationFormRepository repository) {
    return new MedicationFormInteractor(repository);
  }
}
