/*
 * Builds the MedicalCaseProvider node of the appointment dependency graph from the module and the
 * component's Configuration. Each get reads a Configuration from the stored provider and passes
 * it, with the module, to the static method, which delegates to the module. Any caching belongs to
 * whatever wraps this factory.
 */
package com.ibm.ega.appointment.di;

import com.ibm.ega.appointment.AppointmentProvider;
import com.ibm.ega.medicalcase.MedicalCaseProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppointmentModule_ProviderModule_ProvideMedicalCaseProviderFactory implements Factory<MedicalCaseProvider> {
  private final AppointmentModule.ProviderModule module;
  private final Provider<AppointmentProvider.Configuration> configurationProvider;

  public AppointmentModule_ProviderModule_ProvideMedicalCaseProviderFactory(
      AppointmentModule.ProviderModule module,
      Provider<AppointmentProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public MedicalCaseProvider get() {
    return provideMedicalCaseProvider(module, configurationProvider.get());
  }

  public static AppointmentModule_ProviderModule_ProvideMedicalCaseProviderFactory create(
      AppointmentModule.ProviderModule module,
      Provider<AppointmentProvider.Configuration> configurationProvider) {
    return new AppointmentModule_ProviderModule_ProvideMedicalCaseProviderFactory(module, configurationProvider);
  }

  public static MedicalCaseProvider provideMedicalCaseProvider(
      AppointmentModule.ProviderModule module, AppointmentProvider.Configuration configuration) {
    // checkNotNullFromProvides turns a null from the module method into a NullPointerException, so
    // callers never receive null from this path.
    return Preconditions.checkNotNullFromProvides(module.provideMedicalCaseProvider(configuration));
  }
}
