/*
 * Supplies a CommunicationProvider built by ProviderModule from AppointmentProvider.Configuration.
 * The configuration provider is held until get(), which resolves it and passes it with the module
 * to the static provideCommunicationProvider. That method calls the module and throws
 * NullPointerException on a null result. The module method is called again on each get(), so any
 * sharing of one CommunicationProvider depends on that method or on scoping applied around this
 * factory.
 */
package com.ibm.ega.appointment.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.appointment.AppointmentProvider;
import com.ibm.ega.appointment.di.AppointmentModule.ProviderModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppointmentModule_ProviderModule_ProvideCommunicationProviderFactory implements Factory<CommunicationProvider> {
  private final ProviderModule module;

  private final Provider<AppointmentProvider.Configuration> configurationProvider;

  public AppointmentModule_ProviderModule_ProvideCommunicationProviderFactory(ProviderModule module,
      Provider<AppointmentProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public CommunicationProvider get() {
    // The configuration is fetched fresh on each call, so a configuration provider that returns
    // new objects gives each CommunicationProvider its own configuration.
    return provideCommunicationProvider(module, configurationProvider.get());
  }

  public static AppointmentModule_ProviderModule_ProvideCommunicationProviderFactory create(
      ProviderModule module,
      Provider<AppointmentProvider.Configuration> configurationProvider) {
    return new AppointmentModule_ProviderModule_ProvideCommunicationProviderFactory(module, configurationProvider);
  }

  public static CommunicationProvider provideCommunicationProvider(ProviderModule instance,
      AppointmentProvider.Configuration configuration) {
    return Preconditions.checkNotNullFromProvides(instance.provideCommunicationProvider(configuration));
  }
}
