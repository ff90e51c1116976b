/*
 * Builds the appointment-type network data source from a CommunicationProvider and a URL string,
 * both resolved lazily through providers. get() fetches the communication provider first and the
 * URL second. It then calls provideAppointmentTypeNetworkDataSource, which forwards both to the
 * module and null-checks the result. Unlike the appointment network data source factory, no
 * converter is supplied, so the module receives only these two values.
 */
package com.ibm.ega.appointment.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.appointment.data.repositories.type.AppointmentTypeNetworkDataSource;
import com.ibm.ega.appointment.di.AppointmentModule.ProviderModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppointmentModule_ProviderModule_ProvideAppointmentTypeNetworkDataSourceFactory implements Factory<AppointmentTypeNetworkDataSource> {
  private final ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  /**
   * Any Provider<String> wired here is passed through as appointmentUrl unchanged; this class
   * applies no check or transformation to the string.
   */
  private final Provider<String> appointmentUrlProvider;

  public AppointmentModule_ProviderModule_ProvideAppointmentTypeNetworkDataSourceFactory(
      ProviderModule module, Provider<CommunicationProvider> communicationProvider,
      Provider<String> appointmentUrlProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
    this.appointmentUrlProvider = appointmentUrlProvider;
  }

  @Override
  public AppointmentTypeNetworkDataSource get() {
    // If the communication provider throws, the URL provider is never called.
    return provideAppointmentTypeNetworkDataSource(module, communicationProvider.get(), appointmentUrlProvider.get());
  }

  public static AppointmentModule_ProviderModule_ProvideAppointmentTypeNetworkDataSourceFactory create(
      ProviderModule module, Provider<CommunicationProvider> communicationProvider,
      Provider<String> appointmentUrlProvider) {
    return new AppointmentModule_ProviderModule_ProvideAppointmentTypeNetworkDataSourceFactory(module, communicationProvider, appointmentUrlProvider);
  }

  public static AppointmentTypeNetworkDataSource provideAppointmentTypeNetworkDataSource(
      ProviderModule instance, CommunicationProvider communicationProvider,
      String appointmentUrl) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppointmentTypeNetworkDataSource(communicationProvider, appointmentUrl));
  }
}
