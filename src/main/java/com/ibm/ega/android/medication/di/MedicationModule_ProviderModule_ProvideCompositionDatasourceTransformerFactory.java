/*
 * Exposes the ProviderModule's provideCompositionDatasourceTransformer method to Dagger as a
 * factory of CompositionNetworkDatasourceTransformer. It stores the module and providers for a
 * CommunicationProvider and a CompositionConverter. get resolves both on each call, communication
 * first, then the converter, and passes them with the module to the static helper. The helper
 * invokes the module method and throws if it returns null.
 */
package com.ibm.ega.android.medication.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.medication.converter.CompositionConverter;
import com.ibm.ega.android.medication.data.repositories.composition.CompositionNetworkDatasourceTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedicationModule_ProviderModule_ProvideCompositionDatasourceTransformerFactory
    implements Factory<CompositionNetworkDatasourceTransformer> {
  private final MedicationModule.ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  /**
   * Provides the CompositionConverter that the module receives together with the communication
   * provider when building the transformer.
   */
  private final Provider<CompositionConverter> converterProvider;

  public MedicationModule_ProviderModule_ProvideCompositionDatasourceTransformerFactory(
      MedicationModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider,
      Provider<CompositionConverter> converterProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public CompositionNetworkDatasourceTransformer get() {
    // Both providers are queried on every call, so without scoping each get can hand the module a
    // new communication provider and converter.
    return provideCompositionDatasourceTransformer(
        module, communicationProvider.get(), converterProvider.get());
  }

  public static MedicationModule_ProviderModule_ProvideCompositionDatasourceTransformerFactory
      create(
          MedicationModule.ProviderModule module,
          Provider<CommunicationProvider> communicationProvider,
          Provider<CompositionConverter> converterProvider) {
    return new MedicationModule_ProviderModule_ProvideCompositionDatasourceTransformerFactory(
        module, communicationProvider, converterProvider);
  }

  /**
   * Static so a component can call it with values it already resolved; argument order is
   * positional and must match the module method's communication, converter order.
   */
  public static CompositionNetworkDatasourceTransformer provideCompositionDatasourceTransformer(
      MedicationModule.ProviderModule instance,
      CommunicationProvider communicationProvider,
      CompositionConverter converter) {
    // If the module returns null, a NullPointerException is thrown here, keeping a null
    // transformer out of the network data source that depends on it.
    return Preconditions.checkNotNullFromProvides(
        instance.provideCompositionDatasourceTransformer(communicationProvider, converter));
  }
}
