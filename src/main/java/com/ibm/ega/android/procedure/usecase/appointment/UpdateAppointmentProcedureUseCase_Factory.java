/*
 * Builds UpdateAppointmentProcedureUseCase for Dagger from two Savable Providers, one typed for
 * Procedure and one for Appointment, both reporting EgaError. The Providers are kept from
 * construction, and get() resolves both and passes them to a new use case on each call. create()
 * wraps Providers into a factory, and newInstance() builds the use case from dependencies already
 * resolved.
 */
package com.ibm.ega.android.procedure.usecase.appointment;

import com.ibm.ega.android.common.EgaError;
import com.ibm.ega.android.common.Savable;
import com.ibm.ega.android.procedure.models.item.Procedure;
import com.ibm.ega.appointment.models.item.Appointment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateAppointmentProcedureUseCase_Factory
    implements Factory<UpdateAppointmentProcedureUseCase> {
  private final Provider<Savable<Procedure, EgaError>> procedureSavableProvider;
  private final Provider<Savable<Appointment, EgaError>> appointmentSavableProvider;

  public UpdateAppointmentProcedureUseCase_Factory(
      Provider<Savable<Procedure, EgaError>> procedureSavableProvider,
      Provider<Savable<Appointment, EgaError>> appointmentSavableProvider) {
    this.procedureSavableProvider = procedureSavableProvider;
    this.appointmentSavableProvider = appointmentSavableProvider;
  }

  @Override
  public UpdateAppointmentProcedureUseCase get() {
    // The Procedure Savable goes first and the Appointment one second, matching the constructor;
    // their distinct type arguments turn an accidental swap into a compile error rather than a
    // runtime mix-up.
    return new UpdateAppointmentProcedureUseCase(
        procedureSavableProvider.get(), appointmentSavableProvider.get());
  }

  public static UpdateAppointmentProcedureUseCase_Factory create(
      Provider<Savable<Procedure, EgaError>> procedureSavableProvider,
      Provider<Savable<Appointment, EgaError>> appointmentSavableProvider) {
    return new UpdateAppointmentProcedureUseCase_Factory(
        procedureSavableProvider, appointmentSavableProvider);
  }

  /** Proxies {@link UpdateAppointmentProcedureUseCase#UpdateAppointmentProcedureUseCase(Savable, Savable)}. */
  public static UpdateAppointmentProcedureUseCase newInstance(
      Savable<Procedure, EgaError> procedureSavable,
      Savable<Appointment, EgaError> appointmentSavable) {
    return new UpdateAppointmentProcedureUseCase(procedureSavable, appointmentSavable);
  }
}
