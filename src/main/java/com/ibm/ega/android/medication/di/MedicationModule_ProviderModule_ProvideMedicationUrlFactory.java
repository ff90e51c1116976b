/*
 * Derives a String from the medication configuration by passing the configuration, resolved from
 * its Provider, to the module method. The String is checked for null before it is returned. Its
 * result can feed the factories here that take a String URL.
 */
package com.ibm.ega.android.medication.di;

import com.ibm.ega.android.medication.MedicationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedicationModule_ProviderModule_ProvideMedicationUrlFactory implements Factory<String> {
  private final MedicationModule.ProviderModule module;

  /**
   * Resolved only when get() runs, so the configuration in place at that moment is what the module
   * reads.
   */
  private final Provider<MedicationProvider.Configuration> configurationProvider;

  public MedicationModule_ProviderModule_ProvideMedicationUrlFactory(
      MedicationModule.ProviderModule module, Provider<MedicationProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public String get() {
    // Resolves the configuration again on every call, so each request produces a new String
    // computation by the module.
    return provideMedicationUrl(module, configurationProvider.get());
  }

  public static MedicationModule_ProviderModule_ProvideMedicationUrlFactory create(
      MedicationModule.ProviderModule module,
      Provider<MedicationProvider.Configuration> configurationProvider) {
    return new MedicationModule_ProviderModule_ProvideMedicationUrlFactory(module, configurationProvider);
  }

  /**
   * Throws NullPointerException if the module yields null for the URL, so a missing configured
   * value fails here rather than later in a data source.
   */
  public static String provideMedicationUrl(MedicationModule.ProviderModule module,
      MedicationProvider.Configuration configuration) {
    return Preconditions.checkNotNullFromProvides(module.provideMedicationUrl(configuration));
  }
}
