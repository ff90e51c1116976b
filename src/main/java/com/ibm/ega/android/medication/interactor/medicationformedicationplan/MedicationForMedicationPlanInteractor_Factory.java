/*
 * Creates MedicationForMedicationPlanInteractor objects from a medication plan repository and an
 * identifier provider, each reached through a Provider. create just keeps the two Providers, and
 * get resolves them at call time and forwards them to newInstance, which invokes the constructor,
 * so each get call returns a distinct interactor.
 */
package com.ibm.ega.android.medication.interactor.medicationformedicationplan;

import com.ibm.ega.android.medication.data.repositories.medicationplan.MedicationForMedicationPlanRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MedicationForMedicationPlanInteractor_Factory implements Factory<MedicationForMedicationPlanInteractor> {
  private final Provider<MedicationForMedicationPlanRepository> repositoryProvider;

  private final Provider<MedicationForMedicationPlanIdentifierProvider> identifierProvider;

  public MedicationForMedicationPlanInteractor_Factory(
      Provider<MedicationForMedicationPlanRepository> repositoryProvider,
      Provider<MedicationForMedicationPlanIdentifierProvider> identifierProvider) {
    this.repositoryProvider = repositoryProvider;
    this.identifierProvider = identifierProvider;
  }

  @Override
  public MedicationForMedicationPlanInteractor get() {
    // Arguments are resolved in the same order as the constructor parameters, and the Providers
    // are queried again on every call rather than cached here.
    return newInstance(repositoryProvider.get(), identifierProvider.get());
  }

  public static MedicationForMedicationPlanInteractor_Factory create(
      Provider<MedicationForMedicationPlanRepository> repositoryProvider,
      Provider<MedicationForMedicationPlanIdentifierProvider> identifierProvider) {
    return new MedicationForMedicationPlanInteractor_Factory(repositoryProvider, identifierProvider);
  }

  public static MedicationForMedicationPlanInteractor newInstance(
      MedicationForMedicationPlanRepository repository,
      MedicationForMedicationPlanIdentifierProvider identifierProvider) {
    return new MedicationForMedicationPlanInteractor(repository, identifierProvider);
  }
}
