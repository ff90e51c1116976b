/*
 * Supplies a Gson instance for Dagger, derived from a CommunicationProvider through
 * ProviderModule.provideGson. Every get() resolves the communication provider and calls the module
 * again, so Gson reuse depends on how this factory is wrapped.
 */
package com.ibm.ega.medicationplanxml.di;

import com.google.gson.Gson;
import com.ibm.ega.android.communication.CommunicationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedicationPlanXMLModule_ProviderModule_ProvideGsonFactory implements Factory<Gson> {
  private final MedicationPlanXMLModule.ProviderModule module;

  /**
   * Resolved only inside get(), not at construction, so the communication provider is not built
   * until Gson is first requested.
   */
  private final Provider<CommunicationProvider> communicationProvider;

  public MedicationPlanXMLModule_ProviderModule_ProvideGsonFactory(
      MedicationPlanXMLModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
  }

  @Override
  public Gson get() {
    return provideGson(module, communicationProvider.get());
  }

  public static MedicationPlanXMLModule_ProviderModule_ProvideGsonFactory create(
      MedicationPlanXMLModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    return new MedicationPlanXMLModule_ProviderModule_ProvideGsonFactory(module, communicationProvider);
  }

  public static Gson provideGson(MedicationPlanXMLModule.ProviderModule module,
      CommunicationProvider communicationProvider) {
    // Rejects a null Gson from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideGson(communicationProvider));
  }
}
