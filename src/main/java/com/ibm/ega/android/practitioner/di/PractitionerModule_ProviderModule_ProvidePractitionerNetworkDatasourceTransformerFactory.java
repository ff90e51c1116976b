/*
 * Produces a PractitionerNetworkDatasourceTransformer by passing a CommunicationProvider and a
 * PractitionerConverter to the module's providePractitionerNetworkDatasourceTransformer method,
 * each taken from its Provider at call time. Every get() repeats both lookups and the module call.
 * The static provide method performs the same null-checked module call for callers that already
 * hold the arguments.
 */
package com.ibm.ega.android.practitioner.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.PractitionerConverter;
import com.ibm.ega.android.practitioner.data.repositories.practitioner.PractitionerNetworkDatasourceTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PractitionerModule_ProviderModule_ProvidePractitionerNetworkDatasourceTransformerFactory implements Factory<PractitionerNetworkDatasourceTransformer> {
  private final PractitionerModule.ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  /**
   * Read once per get() call; the factory keeps no converter of its own between calls.
   */
  private final Provider<PractitionerConverter> practitionerConverterProvider;

  public PractitionerModule_ProviderModule_ProvidePractitionerNetworkDatasourceTransformerFactory(
      PractitionerModule.ProviderModule module, Provider<CommunicationProvider> communicationProvider,
      Provider<PractitionerConverter> practitionerConverterProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
    this.practitionerConverterProvider = practitionerConverterProvider;
  }

  @Override
  public PractitionerNetworkDatasourceTransformer get() {
    // The communication provider is fetched before the converter, following Java's left-to-right
    // evaluation of arguments.
    return providePractitionerNetworkDatasourceTransformer(module, communicationProvider.get(), practitionerConverterProvider.get());
  }

  public static PractitionerModule_ProviderModule_ProvidePractitionerNetworkDatasourceTransformerFactory create(
      PractitionerModule.ProviderModule module, Provider<CommunicationProvider> communicationProvider,
      Provider<PractitionerConverter> practitionerConverterProvider) {
    return new PractitionerModule_ProviderModule_ProvidePractitionerNetworkDatasourceTransformerFactory(module, communicationProvider, practitionerConverterProvider);
  }

  public static PractitionerNetworkDatasourceTransformer providePractitionerNetworkDatasourceTransformer(
      PractitionerModule.ProviderModule instance, CommunicationProvider communicationProvider,
      PractitionerConverter practitionerConverter) {
    // A null return from the module is rejected here with a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.providePractitionerNetworkDatasourceTransformer(communicationProvider, practitionerConverter));
  }
}
