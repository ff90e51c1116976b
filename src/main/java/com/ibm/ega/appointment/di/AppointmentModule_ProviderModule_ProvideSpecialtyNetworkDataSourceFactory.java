/*
 * Supplies the SpecialtyNetworkDataSource from two inputs, a CommunicationProvider and the
 * appointment URL string, each behind its own Provider. get resolves both and calls the static
 * method, which delegates to the module and turns a null result into a NullPointerException. The
 * static method can also be called directly with already resolved values, skipping the providers.
 */
package com.ibm.ega.appointment.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.appointment.data.repositories.specialty.SpecialtyNetworkDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppointmentModule_ProviderModule_ProvideSpecialtyNetworkDataSourceFactory implements Factory<SpecialtyNetworkDataSource> {
  private final AppointmentModule.ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  private final Provider<String> appointmentUrlProvider;

  public AppointmentModule_ProviderModule_ProvideSpecialtyNetworkDataSourceFactory(
      AppointmentModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider,
      Provider<String> appointmentUrlProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
    this.appointmentUrlProvider = appointmentUrlProvider;
  }

  @Override
  public SpecialtyNetworkDataSource get() {
    // Both providers are asked on every get, communication provider first and URL second, matching
    // the parameter order of the module method.
    return provideSpecialtyNetworkDataSource(module, communicationProvider.get(), appointmentUrlProvider.get());
  }

  public static AppointmentModule_ProviderModule_ProvideSpecialtyNetworkDataSourceFactory create(
      AppointmentModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider,
      Provider<String> appointmentUrlProvider) {
    return new AppointmentModule_ProviderModule_ProvideSpecialtyNetworkDataSourceFactory(module, communicationProvider, appointmentUrlProvider);
  }

  public static SpecialtyNetworkDataSource provideSpecialtyNetworkDataSource(
      AppointmentModule.ProviderModule module, CommunicationProvider communicationProvider,
      String appointmentUrl) {
    return Preconditions.checkNotNullFromProvides(module.provideSpecialtyNetworkDataSource(communicationProvider, appointmentUrl));
  }
}
