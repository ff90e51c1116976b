/*
 * Supplies ConditionInteractor instances for Dagger by pulling a repository, a medical case
 * interactor and a feature toggle interactor from three providers and passing them to the
 * constructor in that order.
 */
package com.ibm.ega.condition.interactor;

import com.ibm.ega.android.communication.interactor.toggle.EgaFeatureToggleInteractor;
import com.ibm.ega.condition.data.repositories.condition.ConditionRepository;
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConditionInteractor_Factory implements Factory<ConditionInteractor> {
  private final Provider<ConditionRepository> repositoryProvider;

  private final Provider<EgaMedicalCaseInteractor> medicalCaseInteractorProvider;

  private final Provider<EgaFeatureToggleInteractor> toggleInteractorProvider;

  public ConditionInteractor_Factory(
      Provider<ConditionRepository> repositoryProvider,
      Provider<EgaMedicalCaseInteractor> medicalCaseInteractorProvider,
      Provider<EgaFeatureToggleInteractor> toggleInteractorProvider) {
    this.repositoryProvider = repositoryProvider;
    this.medicalCaseInteractorProvider = medicalCaseInteractorProvider;
    this.toggleInteractorProvider = toggleInteractorProvider;
  }

  /**
   * Calls each provider and builds a new interactor on every get. Any sharing comes from wrappers
   * around this factory or its providers, such as the DoubleCheck the condition component puts
   * around it.
   */
  @Override
  public ConditionInteractor get() {
    return new ConditionInteractor(
        repositoryProvider.get(),
        medicalCaseInteractorProvider.get(),
        toggleInteractorProvider.get());
  }

  /**
   * Only stores the providers and resolves nothing until get is called, so a component can wire
   * this factory before its dependencies can be built.
   */
  public static ConditionInteractor_Factory create(
      Provider<ConditionRepository> repositoryProvider,
      Provider<EgaMedicalCaseInteractor> medicalCaseInteractorProvider,
      Provider<EgaFeatureToggleInteractor> toggleInteractorProvider) {
    return new ConditionInteractor_Factory(
        repositoryProvider, medicalCaseInteractorProvider, toggleInteractorProvider);
  }

  /** Proxies {@link ConditionInteractor#ConditionInteractor(ConditionRepository, EgaMedicalCaseInteractor, EgaFeatureToggleInteractor)}. */
  public static ConditionInteractor newInstance(
      ConditionRepository repository,
      EgaMedicalCaseInteractor medicalCaseInteractor,
      EgaFeatureToggleInteractor toggleInteractor) {
    return new ConditionInteractor(repository, medicalCaseInteractor, toggleInteractor);
  }
}
