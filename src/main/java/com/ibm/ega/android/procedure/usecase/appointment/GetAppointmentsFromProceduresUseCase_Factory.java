/*
 * Supplies GetAppointmentsFromProceduresUseCase to Dagger from a single appointment interactor
 * Provider. get() resolves that Provider and wraps the result in a new use case on every call.
 * create() builds the factory from a Provider, and newInstance() builds the use case directly from
 * an interactor already in hand.
 */
package com.ibm.ega.android.procedure.usecase.appointment;

import com.ibm.ega.appointment.EgaAppointmentInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAppointmentsFromProceduresUseCase_Factory
    implements Factory<GetAppointmentsFromProceduresUseCase> {
  private final Provider<EgaAppointmentInteractor> appointmentInteractorProvider;

  public GetAppointmentsFromProceduresUseCase_Factory(
      Provider<EgaAppointmentInteractor> appointmentInteractorProvider) {
    this.appointmentInteractorProvider = appointmentInteractorProvider;
  }

  @Override
  public GetAppointmentsFromProceduresUseCase get() {
    // The Provider is queried anew on each call, so whether two use cases share one interactor
    // depends on that Provider's binding.
    return new GetAppointmentsFromProceduresUseCase(appointmentInteractorProvider.get());
  }

  public static GetAppointmentsFromProceduresUseCase_Factory create(
      Provider<EgaAppointmentInteractor> appointmentInteractorProvider) {
    return new GetAppointmentsFromProceduresUseCase_Factory(appointmentInteractorProvider);
  }

  /** Proxies {@link GetAppointmentsFromProceduresUseCase#GetAppointmentsFromProceduresUseCase(EgaAppointmentInteractor)}. */
  public static GetAppointmentsFromProceduresUseCase newInstance(
      EgaAppointmentInteractor appointmentInteractor) {
    return new GetAppointmentsFromProceduresUseCase(appointmentInteractor);
  }
}
