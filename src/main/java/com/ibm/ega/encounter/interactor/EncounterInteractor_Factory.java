/*
 * Builds EncounterInteractor objects for Dagger from three providers that are held from
 * construction. Each get() takes one value from every provider and passes them to newInstance,
 * which calls the constructor with the repository, the medical-case interactor and the toggle
 * interactor, in that order.
 */
package com.ibm.ega.encounter.interactor;

import com.ibm.ega.android.communication.interactor.toggle.EgaFeatureToggleInteractor;
import com.ibm.ega.encounter.data.repositories.encounter.EncounterRepository;
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EncounterInteractor_Factory implements Factory<EncounterInteractor> {
  private final Provider<EncounterRepository> repositoryProvider;

  private final Provider<EgaMedicalCaseInteractor> medicalCaseInteractorProvider;

  private final Provider<EgaFeatureToggleInteractor> toggleInteractorProvider;

  public EncounterInteractor_Factory(Provider<EncounterRepository> repositoryProvider,
      Provider<EgaMedicalCaseInteractor> medicalCaseInteractorProvider,
      Provider<EgaFeatureToggleInteractor> toggleInteractorProvider) {
    this.repositoryProvider = repositoryProvider;
    this.medicalCaseInteractorProvider = medicalCaseInteractorProvider;
    this.toggleInteractorProvider = toggleInteractorProvider;
  }

  @Override
  public EncounterInteractor get() {
    // The providers are queried on each call, not in the constructor. Whether two interactors
    // share a dependency depends on the scope of that dependency's provider.
    return newInstance(repositoryProvider.get(), medicalCaseInteractorProvider.get(), toggleInteractorProvider.get());
  }

  public static EncounterInteractor_Factory create(
      Provider<EncounterRepository> repositoryProvider,
      Provider<EgaMedicalCaseInteractor> medicalCaseInteractorProvider,
      Provider<EgaFeatureToggleInteractor> toggleInteractorProvider) {
    return new EncounterInteractor_Factory(repositoryProvider, medicalCaseInteractorProvider, toggleInteractorProvider);
  }

  /**
   * Static, so code that already holds the three dependencies can build an interactor without any
   * providers.
   */
  public static EncounterInteractor newInstance(EncounterRepository repository,
      EgaMedicalCaseInteractor medicalCaseInteractor, EgaFeatureToggleInteractor toggleInteractor) {
    return new EncounterInteractor(repository, medicalCaseInteractor, toggleInteractor);
  }
}
