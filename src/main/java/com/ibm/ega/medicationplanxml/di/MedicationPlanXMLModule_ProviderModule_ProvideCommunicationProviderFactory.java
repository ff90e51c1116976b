/*
 * Supplies a CommunicationProvider for Dagger by reading the configuration from its provider and
 * delegating to ProviderModule.provideCommunicationProvider. get() resolves the configuration anew
 * on every call and does no caching of its own, so any single-instance behaviour must come from
 * whatever wraps this factory.
 */
package com.ibm.ega.medicationplanxml.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.medicationplanxml.MedicationPlanXMLProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedicationPlanXMLModule_ProviderModule_ProvideCommunicationProviderFactory implements Factory<CommunicationProvider> {
  private final MedicationPlanXMLModule.ProviderModule module;

  private final Provider<MedicationPlanXMLProvider.Configuration> configurationProvider;

  public MedicationPlanXMLModule_ProviderModule_ProvideCommunicationProviderFactory(
      MedicationPlanXMLModule.ProviderModule module,
      Provider<MedicationPlanXMLProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public CommunicationProvider get() {
    return provideCommunicationProvider(module, configurationProvider.get());
  }

  public static MedicationPlanXMLModule_ProviderModule_ProvideCommunicationProviderFactory create(
      MedicationPlanXMLModule.ProviderModule module,
      Provider<MedicationPlanXMLProvider.Configuration> configurationProvider) {
    return new MedicationPlanXMLModule_ProviderModule_ProvideCommunicationProviderFactory(module, configurationProvider);
  }

  /**
   * Static so callers can invoke the module method without a factory instance. A null result from
   * the module throws NullPointerException instead of entering the graph.
   */
  public static CommunicationProvider provideCommunicationProvider(
      MedicationPlanXMLModule.ProviderModule module,
      MedicationPlanXMLProvider.Configuration configuration) {
    return Preconditions.checkNotNullFromProvides(module.provideCommunicationProvider(configuration));
  }
}
