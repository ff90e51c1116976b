/*
 * Supplies a MedicationProvider by passing the current PractitionerProvider.Configuration to the
 * ProviderModule's provideMecicationProvider. The constructor and create store only the module and
 * the configuration Provider. Each get() resolves the configuration and routes it through the
 * static helper of the same name, which makes the module call and checks for null.
 */
package com.ibm.ega.android.practitioner.di;

import com.ibm.ega.android.medication.MedicationProvider;
import com.ibm.ega.android.practitioner.PractitionerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PractitionerModule_ProviderModule_ProvideMecicationProviderFactory implements Factory<MedicationProvider> {
  private final PractitionerModule.ProviderModule module;

  private final Provider<PractitionerProvider.Configuration> configurationProvider;

  public PractitionerModule_ProviderModule_ProvideMecicationProviderFactory(PractitionerModule.ProviderModule module, Provider<PractitionerProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public MedicationProvider get() {
    // Every call resolves the configuration again and calls the module again, since this class
    // holds no earlier result.
    return provideMecicationProvider(module, configurationProvider.get());
  }

  public static PractitionerModule_ProviderModule_ProvideMecicationProviderFactory create(PractitionerModule.ProviderModule module, Provider<PractitionerProvider.Configuration> configurationProvider) {
    return new PractitionerModule_ProviderModule_ProvideMecicationProviderFactory(module, configurationProvider);
  }

  public static MedicationProvider provideMecicationProvider(PractitionerModule.ProviderModule instance, PractitionerProvider.Configuration configuration) {
    // The name provideMecicationProvider must match the module method exactly, because the call
    // binds to it by name.
    return Preconditions.checkNotNullFromProvides(instance.provideMecicationProvider(configuration));
  }
}
