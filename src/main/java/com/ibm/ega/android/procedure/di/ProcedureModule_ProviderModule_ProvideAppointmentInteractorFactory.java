/*
 * Produces an EgaAppointmentInteractor from an AppointmentProvider through the module's
 * provideAppointmentInteractor. The AppointmentProvider type is the one that the
 * appointment-provider factory in this package builds from the procedure Configuration. The
 * resulting interactor type is an input of the procedure-of-appointment use-case factory.
 */
package com.ibm.ega.android.procedure.di;

import com.ibm.ega.appointment.AppointmentProvider;
import com.ibm.ega.appointment.EgaAppointmentInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProcedureModule_ProviderModule_ProvideAppointmentInteractorFactory implements Factory<EgaAppointmentInteractor> {
  private final ProcedureModule.ProviderModule module;

  private final Provider<AppointmentProvider> appointmentProvider;

  public ProcedureModule_ProviderModule_ProvideAppointmentInteractorFactory(ProcedureModule.ProviderModule module,
      Provider<AppointmentProvider> appointmentProvider) {
    this.module = module;
    this.appointmentProvider = appointmentProvider;
  }

  @Override
  public EgaAppointmentInteractor get() {
    // The AppointmentProvider is fetched when get() is called, not when the factory is created, so
    // it is resolved again on each call.
    return provideAppointmentInteractor(module, appointmentProvider.get());
  }

  public static ProcedureModule_ProviderModule_ProvideAppointmentInteractorFactory create(
      ProcedureModule.ProviderModule module, Provider<AppointmentProvider> appointmentProvider) {
    return new ProcedureModule_ProviderModule_ProvideAppointmentInteractorFactory(module, appointmentProvider);
  }

  public static EgaAppointmentInteractor provideAppointmentInteractor(ProcedureModule.ProviderModule module,
      AppointmentProvider appointmentProvider) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException instead of
    // passing null on.
    return Preconditions.checkNotNullFromProvides(module.provideAppointmentInteractor(appointmentProvider));
  }
}
