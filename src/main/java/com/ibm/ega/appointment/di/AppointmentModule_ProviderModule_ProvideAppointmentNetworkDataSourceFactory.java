/*
 * Creates the appointment network data source from a CommunicationProvider, the appointment URL
 * string and an AppointmentConverter. All three arrive as providers and are resolved in that order
 * inside get(). They are then passed with the module to provideAppointmentNetworkDataSource, which
 * calls the module method and refuses a null result. The URL is injected by its plain String type,
 * so whichever Provider<String> is supplied here becomes the appointmentUrl argument.
 */
package com.ibm.ega.appointment.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.appointment.converter.AppointmentConverter;
import com.ibm.ega.appointment.data.repositories.appointment.AppointmentNetworkDataSource;
import com.ibm.ega.appointment.di.AppointmentModule.ProviderModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppointmentModule_ProviderModule_ProvideAppointmentNetworkDataSourceFactory implements Factory<AppointmentNetworkDataSource> {
  private final ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  /**
   * Nothing in this class checks the String; its value is handed to the module unchanged as
   * appointmentUrl.
   */
  private final Provider<String> appointmentUrlProvider;

  private final Provider<AppointmentConverter> appointmentConverterProvider;

  public AppointmentModule_ProviderModule_ProvideAppointmentNetworkDataSourceFactory(
      ProviderModule module, Provider<CommunicationProvider> communicationProvider,
      Provider<String> appointmentUrlProvider,
      Provider<AppointmentConverter> appointmentConverterProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
    this.appointmentUrlProvider = appointmentUrlProvider;
    this.appointmentConverterProvider = appointmentConverterProvider;
  }

  @Override
  public AppointmentNetworkDataSource get() {
    // Each call pulls fresh values from all three providers. So if a provider returns new objects,
    // this data source gets its own communication provider or converter.
    return provideAppointmentNetworkDataSource(module, communicationProvider.get(), appointmentUrlProvider.get(), appointmentConverterProvider.get());
  }

  public static AppointmentModule_ProviderModule_ProvideAppointmentNetworkDataSourceFactory create(
      ProviderModule module, Provider<CommunicationProvider> communicationProvider,
      Provider<String> appointmentUrlProvider,
      Provider<AppointmentConverter> appointmentConverterProvider) {
    return new AppointmentModule_ProviderModule_ProvideAppointmentNetworkDataSourceFactory(module, communicationProvider, appointmentUrlProvider, appointmentConverterProvider);
  }

  public static AppointmentNetworkDataSource provideAppointmentNetworkDataSource(
      ProviderModule instance, CommunicationProvider communicationProvider,
      String appointmentUrl, AppointmentConverter appointmentConverter) {
    // The module call's result is null-checked, so a null data source throws NullPointerException
    // at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideAppointmentNetworkDataSource(communicationProvider, appointmentUrl, appointmentConverter));
  }
}
