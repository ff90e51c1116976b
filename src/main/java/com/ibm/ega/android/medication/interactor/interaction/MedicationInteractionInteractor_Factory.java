/*
 * Builds a MedicationInteractionInteractor for Dagger from an InteractionRepository obtained
 * through a Provider. create only stores that Provider, and get resolves it and hands the
 * repository to newInstance, which calls the constructor, so each get call yields a new
 * interactor.
 */
package com.ibm.ega.android.medication.interactor.interaction;

import com.ibm.ega.android.medication.data.repositories.interaction.InteractionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MedicationInteractionInteractor_Factory implements Factory<MedicationInteractionInteractor> {
  private final Provider<InteractionRepository> repositoryProvider;

  public MedicationInteractionInteractor_Factory(Provider<InteractionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MedicationInteractionInteractor get() {
    // The repository is fetched at call time, not when the factory is built, so the repository
    // binding's scope decides whether interactors share one repository.
    return newInstance(repositoryProvider.get());
  }

  public static MedicationInteractionInteractor_Factory create(Provider<InteractionRepository> repositoryProvider) {
    return new MedicationInteractionInteractor_Factory(repositoryProvider);
  }

  public static MedicationInteractionInteractor newInstance(InteractionRepository repository) {
    return new MedicationInteractionInteractor(repository);
  }
}
