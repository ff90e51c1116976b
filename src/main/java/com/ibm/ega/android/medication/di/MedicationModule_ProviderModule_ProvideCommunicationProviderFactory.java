/*
 * Makes the ProviderModule's provideCommunicationProvider method available to Dagger as a factory
 * of CommunicationProvider. The factory holds the module and a provider of
 * MedicationProvider.Configuration. get resolves the configuration on each call and passes it with
 * the module to the static helper, which invokes the module method and refuses a null result.
 */
package com.ibm.ega.android.medication.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.medication.MedicationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedicationModule_ProviderModule_ProvideCommunicationProviderFactory
    implements Factory<CommunicationProvider> {
  private final MedicationModule.ProviderModule module;

  private final Provider<MedicationProvider.Configuration> configurationProvider;

  public MedicationModule_ProviderModule_ProvideCommunicationProviderFactory(
      MedicationModule.ProviderModule module,
      Provider<MedicationProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public CommunicationProvider get() {
    // The module method runs on every get; whether callers share one CommunicationProvider depends
    // on the module or on a scoped wrapper around this factory, not on this class.
    return provideCommunicationProvider(module, configurationProvider.get());
  }

  public static MedicationModule_ProviderModule_ProvideCommunicationProviderFactory create(
      MedicationModule.ProviderModule module,
      Provider<MedicationProvider.Configuration> configurationProvider) {
    return new MedicationModule_ProviderModule_ProvideCommunicationProviderFactory(
        module, configurationProvider);
  }

  public static CommunicationProvider provideCommunicationProvider(
      MedicationModule.ProviderModule instance, MedicationProvider.Configuration configuration) {
    // checkNotNullFromProvides throws a NullPointerException if the module yields null, so every
    // consumer is handed a non-null CommunicationProvider.
    return Preconditions.checkNotNullFromProvides(instance.provideCommunicationProvider(configuration));
  }
}
