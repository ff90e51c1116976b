/*
 * Builds AddProcedureToAppointmentUseCase for Dagger from two Providers, one for a procedure
 * Savable and one for the appointment interactor. The Providers are stored at construction and
 * only resolved inside get(), which constructs a fresh use case each time. Whether two use cases
 * share a dependency therefore depends on how each Provider is bound. create() wraps Providers
 * into a factory, while newInstance() skips Providers and takes dependencies already in hand.
 */
package com.ibm.ega.android.procedure.usecase.appointment;

import com.ibm.ega.android.common.EgaError;
import com.ibm.ega.android.common.Savable;
import com.ibm.ega.android.procedure.models.item.Procedure;
import com.ibm.ega.appointment.EgaAppointmentInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddProcedureToAppointmentUseCase_Factory
    implements Factory<AddProcedureToAppointmentUseCase> {
  private final Provider<Savable<Procedure, EgaError>> procedureSavableProvider;
  private final Provider<EgaAppointmentInteractor> appointmentInteractorProvider;

  public AddProcedureToAppointmentUseCase_Factory(
      Provider<Savable<Procedure, EgaError>> procedureSavableProvider,
      Provider<EgaAppointmentInteractor> appointmentInteractorProvider) {
    this.procedureSavableProvider = procedureSavableProvider;
    this.appointmentInteractorProvider = appointmentInteractorProvider;
  }

  @Override
  public AddProcedureToAppointmentUseCase get() {
    // Resolves the Savable Provider first and the interactor Provider second, matching the use
    // case constructor's parameter order, and returns a new object on every call, never a cached
    // one.
    return new AddProcedureToAppointmentUseCase(
        procedureSavableProvider.get(), appointmentInteractorProvider.get());
  }

  public static AddProcedureToAppointmentUseCase_Factory create(
      Provider<Savable<Procedure, EgaError>> procedureSavableProvider,
      Provider<EgaAppointmentInteractor> appointmentInteractorProvider) {
    return new AddProcedureToAppointmentUseCase_Factory(
        procedureSavableProvider, appointmentInteractorProvider);
  }

  /** Proxies {@link AddProcedureToAppointmentUseCase#AddProcedureToAppointmentUseCase(Savable,
   * EgaAppointmentInteractor)}. */
  public static AddProcedureToAppointmentUseCase newInstance(
      Savable<Procedure, EgaError> procedureSavable,
      EgaAppointmentInteractor appointmentInteractor) {
    return new AddProcedureToAppointmentUseCase(procedureSavable, appointmentInteractor);
  }
}
