/*
 * Derives an AppointmentProvider from ProcedureProvider.Configuration by calling the module's
 * provideAppointmentProvider. The communication and encounter provider factories in this package
 * take the same Configuration type. The AppointmentProvider type this factory returns is the input
 * of the appointment interactor factory.
 */
package com.ibm.ega.android.procedure.di;

import com.ibm.ega.android.procedure.ProcedureProvider;
import com.ibm.ega.appointment.AppointmentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProcedureModule_ProviderModule_ProvideAppointmentProviderFactory implements Factory<AppointmentProvider> {
  private final ProcedureModule.ProviderModule module;

  private final Provider<ProcedureProvider.Configuration> configurationProvider;

  public ProcedureModule_ProviderModule_ProvideAppointmentProviderFactory(ProcedureModule.ProviderModule module,
      Provider<ProcedureProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public AppointmentProvider get() {
    // The Configuration is read from its Provider on every get(), and the module builds the result
    // from that value.
    return provideAppointmentProvider(module, configurationProvider.get());
  }

  public static ProcedureModule_ProviderModule_ProvideAppointmentProviderFactory create(
      ProcedureModule.ProviderModule module, Provider<ProcedureProvider.Configuration> configurationProvider) {
    return new ProcedureModule_ProviderModule_ProvideAppointmentProviderFactory(module, configurationProvider);
  }

  public static AppointmentProvider provideAppointmentProvider(ProcedureModule.ProviderModule module,
      ProcedureProvider.Configuration configuration) {
    // A null AppointmentProvider from the module makes checkNotNullFromProvides throw
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideAppointmentProvider(configuration));
  }
}
