/*
 * Supplies the interaction network transformer with no injected dependencies, only the provider
 * module. Each request is delegated to the module and the result is checked for null.
 */
package com.ibm.ega.android.medication.di;

import com.ibm.ega.android.medication.data.repositories.interaction.InteractionNetworkDataSourceTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Its output is what the interaction network data source factory receives through its transformer
 * Provider.
 */
public final class MedicationModule_ProviderModule_ProvideMedicationInteractionNetworkDataSourceTransformerFactory implements Factory<InteractionNetworkDataSourceTransformer> {
  private final MedicationModule.ProviderModule module;

  public MedicationModule_ProviderModule_ProvideMedicationInteractionNetworkDataSourceTransformerFactory(
      MedicationModule.ProviderModule module) {
    this.module = module;
  }

  /**
   * Needs nothing resolved, so every call just runs the module method again.
   */
  @Override
  public InteractionNetworkDataSourceTransformer get() {
    return provideMedicationInteractionNetworkDataSourceTransformer(module);
  }

  public static MedicationModule_ProviderModule_ProvideMedicationInteractionNetworkDataSourceTransformerFactory create(
      MedicationModule.ProviderModule module) {
    return new MedicationModule_ProviderModule_ProvideMedicationInteractionNetworkDataSourceTransformerFactory(module);
  }

  /**
   * Throws NullPointerException when the module returns null.
   */
  public static InteractionNetworkDataSourceTransformer provideMedicationInteractionNetworkDataSourceTransformer(
      MedicationModule.ProviderModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideMedicationInteractionNetworkDataSourceTransformer());
  }
}
