/*
 * Produces the checkup examination use case by passing an AppointmentInteractor to
 * ProviderModule.provideAppointmentCheckupUsecase. The module is held directly, while the
 * interactor comes through a provider and is resolved once per get() call. Both get() and any
 * direct caller go through the static provideAppointmentCheckupUsecase, which wraps the module
 * call with a null check.
 */
package com.ibm.ega.appointment.di;

import com.ibm.ega.appointment.di.AppointmentModule.ProviderModule;
import com.ibm.ega.appointment.interactor.AppointmentInteractor;
import com.ibm.ega.appointment.usecase.EgaAppointmentCheckupExaminationUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppointmentModule_ProviderModule_ProvideAppointmentCheckupUsecaseFactory implements Factory<EgaAppointmentCheckupExaminationUseCase> {
  private final ProviderModule module;

  /**
   * The constructor only stores this provider, so building the factory does not create an
   * interactor; one is requested each time get() runs.
   */
  private final Provider<AppointmentInteractor> appointmentInteractorProvider;

  public AppointmentModule_ProviderModule_ProvideAppointmentCheckupUsecaseFactory(
      ProviderModule module, Provider<AppointmentInteractor> appointmentInteractorProvider) {
    this.module = module;
    this.appointmentInteractorProvider = appointmentInteractorProvider;
  }

  @Override
  public EgaAppointmentCheckupExaminationUseCase get() {
    return provideAppointmentCheckupUsecase(module, appointmentInteractorProvider.get());
  }

  public static AppointmentModule_ProviderModule_ProvideAppointmentCheckupUsecaseFactory create(
      ProviderModule module, Provider<AppointmentInteractor> appointmentInteractorProvider) {
    return new AppointmentModule_ProviderModule_ProvideAppointmentCheckupUsecaseFactory(module, appointmentInteractorProvider);
  }

  public static EgaAppointmentCheckupExaminationUseCase provideAppointmentCheckupUsecase(
      ProviderModule instance, AppointmentInteractor appointmentInteractor) {
    // A null use case from the module causes NullPointerException here rather than later, when the
    // use case is first used.
    return Preconditions.checkNotNullFromProvides(instance.provideAppointmentCheckupUsecase(appointmentInteractor));
  }
}
