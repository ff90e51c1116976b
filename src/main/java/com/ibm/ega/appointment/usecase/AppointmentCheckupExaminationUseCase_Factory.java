/*
 * Supplies AppointmentCheckupExaminationUseCase objects for Dagger from a provider of
 * EgaAppointmentInteractor. get() reads the interactor from that provider and passes it to
 * newInstance, which calls the use case constructor. Nothing else is stored, so each get() returns
 * a new use case.
 */
package com.ibm.ega.appointment.usecase;

import com.ibm.ega.appointment.EgaAppointmentInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppointmentCheckupExaminationUseCase_Factory implements Factory<AppointmentCheckupExaminationUseCase> {
  private final Provider<EgaAppointmentInteractor> appointmentInteractorProvider;

  public AppointmentCheckupExaminationUseCase_Factory(
      Provider<EgaAppointmentInteractor> appointmentInteractorProvider) {
    this.appointmentInteractorProvider = appointmentInteractorProvider;
  }

  @Override
  public AppointmentCheckupExaminationUseCase get() {
    return newInstance(appointmentInteractorProvider.get());
  }

  public static AppointmentCheckupExaminationUseCase_Factory create(
      Provider<EgaAppointmentInteractor> appointmentInteractorProvider) {
    return new AppointmentCheckupExaminationUseCase_Factory(appointmentInteractorProvider);
  }

  public static AppointmentCheckupExaminationUseCase newInstance(
      EgaAppointmentInteractor appointmentInteractor) {
    // The interactor goes straight to the constructor; this method does no null check of its own.
    return new AppointmentCheckupExaminationUseCase(appointmentInteractor);
  }
}
