/*
 * Builds GetProcedureOfAppointmentUseCase from a ProcedureInteractor and an
 * EgaAppointmentInteractor. get() reads the procedure interactor first and the appointment
 * interactor second, and passes them in that order to the module. By type, the appointment side
 * matches a chain of factories in this package: Configuration to AppointmentProvider to
 * EgaAppointmentInteractor.
 */
package com.ibm.ega.android.procedure.di;

import com.ibm.ega.android.procedure.interactor.ProcedureInteractor;
import com.ibm.ega.android.procedure.usecase.appointment.GetProcedureOfAppointmentUseCase;
import com.ibm.ega.appointment.EgaAppointmentInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProcedureModule_ProviderModule_ProvideGetProcedureOfAppointmentUseCaseFactory implements Factory<GetProcedureOfAppointmentUseCase> {
  private final ProcedureModule.ProviderModule module;

  private final Provider<ProcedureInteractor> procedureInteractorProvider;

  /**
   * Holds the EgaAppointmentInteractor type that the appointment interactor factory in this
   * package returns.
   */
  private final Provider<EgaAppointmentInteractor> appointmentInteractorProvider;

  public ProcedureModule_ProviderModule_ProvideGetProcedureOfAppointmentUseCaseFactory(
      ProcedureModule.ProviderModule module, Provider<ProcedureInteractor> procedureInteractorProvider,
      Provider<EgaAppointmentInteractor> appointmentInteractorProvider) {
    this.module = module;
    this.procedureInteractorProvider = procedureInteractorProvider;
    this.appointmentInteractorProvider = appointmentInteractorProvider;
  }

  @Override
  public GetProcedureOfAppointmentUseCase get() {
    // Each get() resolves both interactors again before calling the module, so nothing from an
    // earlier call is reused in this factory.
    return provideGetProcedureOfAppointmentUseCase(module, procedureInteractorProvider.get(), appointmentInteractorProvider.get());
  }

  public static ProcedureModule_ProviderModule_ProvideGetProcedureOfAppointmentUseCaseFactory create(
      ProcedureModule.ProviderModule module, Provider<ProcedureInteractor> procedureInteractorProvider,
      Provider<EgaAppointmentInteractor> appointmentInteractorProvider) {
    return new ProcedureModule_ProviderModule_ProvideGetProcedureOfAppointmentUseCaseFactory(module, procedureInteractorProvider, appointmentInteractorProvider);
  }

  public static GetProcedureOfAppointmentUseCase provideGetProcedureOfAppointmentUseCase(
      ProcedureModule.ProviderModule module, ProcedureInteractor procedureInteractor,
      EgaAppointmentInteractor appointmentInteractor) {
    // A null use case from the module makes checkNotNullFromProvides throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideGetProcedureOfAppointmentUseCase(procedureInteractor, appointmentInteractor));
  }
}
