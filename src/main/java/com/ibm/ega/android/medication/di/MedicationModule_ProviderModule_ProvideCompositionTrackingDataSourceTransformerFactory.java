/*
 * Makes the ProviderModule's provideCompositionTrackingDataSourceTransformer method available to
 * Dagger as a factory of CompositionTrackingNetworkDataSourceTransformer. It holds the module and
 * providers for a CommunicationProvider and a CompositionTrackingConverter. get resolves both on
 * each call, communication first, then the converter, and hands them with the module to the static
 * helper. The helper invokes the module method and rejects a null result.
 */
package com.ibm.ega.android.medication.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.medication.converter.CompositionTrackingConverter;
import com.ibm.ega.android.medication.data.repositories.compositiontracking.CompositionTrackingNetworkDataSourceTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedicationModule_ProviderModule_ProvideCompositionTrackingDataSourceTransformerFactory
    implements Factory<CompositionTrackingNetworkDataSourceTransformer> {
  private final MedicationModule.ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  /**
   * Provides the CompositionTrackingConverter that the module receives alongside the communication
   * provider when building the transformer.
   */
  private final Provider<CompositionTrackingConverter> converterProvider;

  public MedicationModule_ProviderModule_ProvideCompositionTrackingDataSourceTransformerFactory(
      MedicationModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider,
      Provider<CompositionTrackingConverter> converterProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public CompositionTrackingNetworkDataSourceTransformer get() {
    // Both providers are asked again on every call, so whether transformers share a converter
    // depends on how the converter provider is scoped.
    return provideCompositionTrackingDataSourceTransformer(
        module, communicationProvider.get(), converterProvider.get());
  }

  public static
      MedicationModule_ProviderModule_ProvideCompositionTrackingDataSourceTransformerFactory
          create(
              MedicationModule.ProviderModule module,
              Provider<CommunicationProvider> communicationProvider,
              Provider<CompositionTrackingConverter> converterProvider) {
    return new MedicationModule_ProviderModule_ProvideCompositionTrackingDataSourceTransformerFactory(
        module, communicationProvider, converterProvider);
  }

  /**
   * Static so a component with resolved values can build the transformer directly; argument order
   * must match the module method's communication, converter order.
   */
  public static CompositionTrackingNetworkDataSourceTransformer
      provideCompositionTrackingDataSourceTransformer(
          MedicationModule.ProviderModule instance,
          CommunicationProvider communicationProvider,
          CompositionTrackingConverter converter) {
    // A null transformer from the module raises a NullPointerException here rather than passing a
    // null into whatever data source depends on it.
    return Preconditions.checkNotNullFromProvides(
        instance.provideCompositionTrackingDataSourceTransformer(
            communicationProvider, converter));
  }
}
