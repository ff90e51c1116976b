/*
 * Derives the appointment URL string from AppointmentProvider.Configuration through
 * ProviderModule.provideAppointmentUrl. The configuration is resolved through its provider on
 * every get(). The URL therefore reflects whatever configuration that provider returns at the time
 * of the call, and the module method is run again each time.
 */
package com.ibm.ega.appointment.di;

import com.ibm.ega.appointment.AppointmentProvider;
import com.ibm.ega.appointment.di.AppointmentModule.ProviderModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppointmentModule_ProviderModule_ProvideAppointmentUrlFactory implements Factory<String> {
  private final ProviderModule module;

  private final Provider<AppointmentProvider.Configuration> configurationProvider;

  public AppointmentModule_ProviderModule_ProvideAppointmentUrlFactory(ProviderModule module,
      Provider<AppointmentProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public String get() {
    return provideAppointmentUrl(module, configurationProvider.get());
  }

  public static AppointmentModule_ProviderModule_ProvideAppointmentUrlFactory create(
      ProviderModule module,
      Provider<AppointmentProvider.Configuration> configurationProvider) {
    return new AppointmentModule_ProviderModule_ProvideAppointmentUrlFactory(module, configurationProvider);
  }

  public static String provideAppointmentUrl(ProviderModule instance,
      AppointmentProvider.Configuration configuration) {
    // A null URL from the module is rejected with NullPointerException, so consumers of this
    // String binding never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideAppointmentUrl(configuration));
  }
}
