/*
 * Constructs GetProcedureOfAppointmentUseCase for Dagger from two Providers: one for a Gettable
 * that yields Procedure values and one for the appointment interactor. Both Providers are stored
 * at construction and resolved inside get(), which builds a new use case each time. create() is
 * the Provider-based entry point, and newInstance() accepts resolved dependencies instead.
 */
package com.ibm.ega.android.procedure.usecase.appointment;

import com.ibm.ega.android.common.Gettable;
import com.ibm.ega.android.procedure.models.item.Procedure;
import com.ibm.ega.appointment.EgaAppointmentInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProcedureOfAppointmentUseCase_Factory
    implements Factory<GetProcedureOfAppointmentUseCase> {
  /**
   * The lower-bounded first type argument admits a Gettable declared over String or any supertype
   * of it, such as Object or CharSequence, provided its second type argument is Procedure.
   */
  private final Provider<Gettable<? super String, Procedure>> procedureGetableProvider;
  private final Provider<EgaAppointmentInteractor> appointmentInteractorProvider;

  public GetProcedureOfAppointmentUseCase_Factory(
      Provider<Gettable<? super String, Procedure>> procedureGetableProvider,
      Provider<EgaAppointmentInteractor> appointmentInteractorProvider) {
    this.procedureGetableProvider = procedureGetableProvider;
    this.appointmentInteractorProvider = appointmentInteractorProvider;
  }

  @Override
  public GetProcedureOfAppointmentUseCase get() {
    return new GetProcedureOfAppointmentUseCase(
        procedureGetableProvider.get(), appointmentInteractorProvider.get());
  }

  public static GetProcedureOfAppointmentUseCase_Factory create(
      Provider<Gettable<? super String, Procedure>> procedureGetableProvider,
      Provider<EgaAppointmentInteractor> appointmentInteractorProvider) {
    return new GetProcedureOfAppointmentUseCase_Factory(
        procedureGetableProvider, appointmentInteractorProvider);
  }

  /** Proxies {@link GetProcedureOfAppointmentUseCase#GetProcedureOfAppointmentUseCase(Gettable,
   * EgaAppointmentInteractor)}. */
  public static GetProcedureOfAppointmentUseCase newInstance(
      Gettable<? super String, Procedure> procedureGetable,
      EgaAppointmentInteractor appointmentInteractor) {
    return new GetProcedureOfAppointmentUseCase(procedureGetable, appointmentInteractor);
  }
}
