/*
 * Assembles a MedicationAdministrationInteractor from a repository and an identifier provider,
 * both reached through Providers. create only stores the Providers, and get resolves both and
 * passes the results to newInstance, which calls the interactor constructor. Every get call
 * therefore produces a new interactor, while the scopes of the two bindings decide whether their
 * instances are shared.
 */
package com.ibm.ega.android.medication.interactor.medicationadministration;

import com.ibm.ega.android.medication.data.repositories.medicationadministration.MedicationAdministrationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MedicationAdministrationInteractor_Factory implements Factory<MedicationAdministrationInteractor> {
  private final Provider<MedicationAdministrationRepository> repositoryProvider;

  private final Provider<MedicationAdministrationIdentifierProvider> identifierProvider;

  public MedicationAdministrationInteractor_Factory(
      Provider<MedicationAdministrationRepository> repositoryProvider,
      Provider<MedicationAdministrationIdentifierProvider> identifierProvider) {
    this.repositoryProvider = repositoryProvider;
    this.identifierProvider = identifierProvider;
  }

  @Override
  public MedicationAdministrationInteractor get() {
    // The repository is resolved before the identifier provider, matching the constructor's
    // parameter order, and any exception thrown by either Provider propagates out of get without
    // being caught.
    return newInstance(repositoryProvider.get(), identifierProvider.get());
  }

  public static MedicationAdministrationInteractor_Factory create(
      Provider<MedicationAdministrationRepository> repositoryProvider,
      Provider<MedicationAdministrationIdentifierProvider> identifierProvider) {
    return new MedicationAdministrationInteractor_Factory(repositoryProvider, identifierProvider);
  }

  public static MedicationAdministrationInteractor newInstance(
      MedicationAdministrationRepository repository,
      MedicationAdministrationIdentifierProvider identifierProvider) {
    return new MedicationAdministrationInteractor(repository, identifierProvider);
  }
}
