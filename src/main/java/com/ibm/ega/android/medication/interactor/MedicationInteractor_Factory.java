/*
 * Builds MedicationInteractor objects from three dependencies: a MedicationRepository, an
 * EgaMedicalCaseInteractor and an EgaFeatureToggleInteractor. The factory stores one provider for
 * each; get() resolves all three and passes them to newInstance, which calls the constructor with
 * them in that same order.
 */
package com.ibm.ega.android.medication.interactor;

import com.ibm.ega.android.communication.interactor.toggle.EgaFeatureToggleInteractor;
import com.ibm.ega.android.medication.data.repositories.medication.MedicationRepository;
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MedicationInteractor_Factory implements Factory<MedicationInteractor> {
  private final Provider<MedicationRepository> repositoryProvider;

  private final Provider<EgaMedicalCaseInteractor> medicalCaseInteractorProvider;

  private final Provider<EgaFeatureToggleInteractor> toggleInteractorProvider;

  public MedicationInteractor_Factory(Provider<MedicationRepository> repositoryProvider,
      Provider<EgaMedicalCaseInteractor> medicalCaseInteractorProvider,
      Provider<EgaFeatureToggleInteractor> toggleInteractorProvider) {
    this.repositoryProvider = repositoryProvider;
    this.medicalCaseInteractorProvider = medicalCaseInteractorProvider;
    this.toggleInteractorProvider = toggleInteractorProvider;
  }

  @Override
  public MedicationInteractor get() {
    // The three providers are resolved left to right, repository first, then medical case
    // interactor, then toggle interactor, and each call builds a new MedicationInteractor.
    return newInstance(repositoryProvider.get(), medicalCaseInteractorProvider.get(), toggleInteractorProvider.get());
  }

  public static MedicationInteractor_Factory create(
      Provider<MedicationRepository> repositoryProvider,
      Provider<EgaMedicalCaseInteractor> medicalCaseInteractorProvider,
      Provider<EgaFeatureToggleInteractor> toggleInteractorProvider) {
    // Nothing is resolved here; the providers are only stored until get() is called.
    return new MedicationInteractor_Factory(repositoryProvider, medicalCaseInteractorProvider, toggleInteractorProvider);
  }

  /**
   * The parameter order must match the MedicationInteractor constructor; swapping the two
   * interactor arguments would not compile because their types differ.
   */
  public static MedicationInteractor newInstance(MedicationRepository repository,
      EgaMedicalCaseInteractor medicalCaseInteractor, EgaFeatureToggleInteractor toggleInteractor) {
    return new MedicationInteractor(repository, medicalCaseInteractor, toggleInteractor);
  }
}
