/*
 * Produces the MedicationProvider from a MedicationPlanXMLProvider.Configuration that is looked up
 * through its Provider on every get() call. The ProviderModule turns that configuration into the
 * provider. The use case factories shown here take the same MedicationProvider type as an input.
 */
package com.ibm.ega.medicationplanxml.di;

import com.ibm.ega.android.medication.MedicationProvider;
import com.ibm.ega.medicationplanxml.MedicationPlanXMLProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedicationPlanXMLModule_ProviderModule_ProvideMedicationProviderFactory
    implements Factory<MedicationProvider> {
  private final MedicationPlanXMLModule.ProviderModule module;

  /**
   * Queried once per get(), because this factory does not keep the configuration.
   */
  private final Provider<MedicationPlanXMLProvider.Configuration> configurationProvider;

  public MedicationPlanXMLModule_ProviderModule_ProvideMedicationProviderFactory(
      MedicationPlanXMLModule.ProviderModule module,
      Provider<MedicationPlanXMLProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public MedicationProvider get() {
    return provideMedicationProvider(module, configurationProvider.get());
  }

  public static MedicationPlanXMLModule_ProviderModule_ProvideMedicationProviderFactory create(
      MedicationPlanXMLModule.ProviderModule module,
      Provider<MedicationPlanXMLProvider.Configuration> configurationProvider) {
    return new MedicationPlanXMLModule_ProviderModule_ProvideMedicationProviderFactory(module, configurationProvider);
  }

  /**
   * A null from the module's method becomes an exception rather than being returned.
   */
  public static MedicationProvider provideMedicationProvider(
      MedicationPlanXMLModule.ProviderModule instance, MedicationPlanXMLProvider.Configuration configuration) {
    return Preconditions.checkNotNullFromProvides(instance.provideMedicationProvider(configuration));
  }
}
