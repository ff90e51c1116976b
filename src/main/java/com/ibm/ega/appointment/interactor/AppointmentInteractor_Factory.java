/*
 * Builds AppointmentInteractor objects for Dagger from three providers: a repository, a medical
 * case interactor and a feature toggle interactor. get() takes one value from each provider and
 * passes them to newInstance, which calls the constructor. create() is a static way to build the
 * factory itself. The factory keeps nothing but the three providers, so each get() yields a new
 * interactor.
 */
package com.ibm.ega.appointment.interactor;

import com.ibm.ega.android.communication.interactor.toggle.EgaFeatureToggleInteractor;
import com.ibm.ega.appointment.data.repositories.appointment.AppointmentRepository;
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppointmentInteractor_Factory implements Factory<AppointmentInteractor> {
  private final Provider<AppointmentRepository> repositoryProvider;

  private final Provider<EgaMedicalCaseInteractor> medicalCaseInteractorProvider;

  private final Provider<EgaFeatureToggleInteractor> toggleInteractorProvider;

  public AppointmentInteractor_Factory(Provider<AppointmentRepository> repositoryProvider,
      Provider<EgaMedicalCaseInteractor> medicalCaseInteractorProvider,
      Provider<EgaFeatureToggleInteractor> toggleInteractorProvider) {
    this.repositoryProvider = repositoryProvider;
    this.medicalCaseInteractorProvider = medicalCaseInteractorProvider;
    this.toggleInteractorProvider = toggleInteractorProvider;
  }

  @Override
  public AppointmentInteractor get() {
    // Java evaluates arguments left to right, so the repository provider is asked first and the
    // toggle provider last. Each call here constructs a new interactor.
    return newInstance(repositoryProvider.get(), medicalCaseInteractorProvider.get(), toggleInteractorProvider.get());
  }

  public static AppointmentInteractor_Factory create(Provider<AppointmentRepository> repositoryProvider,
      Provider<EgaMedicalCaseInteractor> medicalCaseInteractorProvider,
      Provider<EgaFeatureToggleInteractor> toggleInteractorProvider) {
    return new AppointmentInteractor_Factory(repositoryProvider, medicalCaseInteractorProvider, toggleInteractorProvider);
  }

  public static AppointmentInteractor newInstance(AppointmentRepository repository,
      EgaMedicalCaseInteractor medicalCaseInteractor, EgaFeatureToggleInteractor toggleInteractor) {
    return new AppointmentInteractor(repository, medicalCaseInteractor, toggleInteractor);
  }
}
