/*
 * Builds the medication module URL holder from the medication configuration. The configuration is
 * resolved from its Provider and passed to the module, and the holder it returns is checked for
 * null. The medication-plan network data source factory receives this holder rather than a plain
 * String.
 */
package com.ibm.ega.android.medication.di;

import com.ibm.ega.android.medication.MedicationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedicationModule_ProviderModule_ProvideMedicationUrlLHolderFactory implements Factory<MedicationComponent.MedicationModuleUrlHolder> {
  private final MedicationModule.ProviderModule module;

  /**
   * Resolved lazily in get(), so constructing this factory does not require the configuration to
   * exist yet.
   */
  private final Provider<MedicationProvider.Configuration> configurationProvider;

  public MedicationModule_ProviderModule_ProvideMedicationUrlLHolderFactory(
      MedicationModule.ProviderModule module, Provider<MedicationProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public MedicationComponent.MedicationModuleUrlHolder get() {
    // The configuration is fetched again for every holder requested, and no holder is kept between
    // calls.
    return provideMedicationUrlLHolder(module, configurationProvider.get());
  }

  public static MedicationModule_ProviderModule_ProvideMedicationUrlLHolderFactory create(
      MedicationModule.ProviderModule module,
      Provider<MedicationProvider.Configuration> configurationProvider) {
    return new MedicationModule_ProviderModule_ProvideMedicationUrlLHolderFactory(module, configurationProvider);
  }

  /**
   * Spelled provideMedicationUrlLHolder to match the module method it calls. It throws
   * NullPointerException when that method returns null.
   */
  public static MedicationComponent.MedicationModuleUrlHolder provideMedicationUrlLHolder(
      MedicationModule.ProviderModule module, MedicationProvider.Configuration configuration) {
    return Preconditions.checkNotNullFromProvides(module.provideMedicationUrlLHolder(configuration));
  }
}
