/*
 * Builds the network data source for medication interactions. It combines an interaction
 * transformer, a communication provider, a base URL String and Gson. All four are pulled from
 * Providers when get() runs and passed with the module to a static method that checks the result
 * for null. The transformer Provider is normally backed by the interaction transformer factory in
 * this package.
 */
package com.ibm.ega.android.medication.di;

import com.google.gson.Gson;
import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.medication.data.repositories.interaction.InteractionNetworkDataSource;
import com.ibm.ega.android.medication.data.repositories.interaction.InteractionNetworkDataSourceTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedicationModule_ProviderModule_ProvideMedicationInteractionNetworkDataSourceFactory implements Factory<InteractionNetworkDataSource> {
  private final MedicationModule.ProviderModule module;

  /**
   * Comes first among the dependencies here, unlike the other data-source factories where
   * communication leads, so the argument order must be kept in line with the module method.
   */
  private final Provider<InteractionNetworkDataSourceTransformer> transformerProvider;

  private final Provider<CommunicationProvider> communicationProvider;

  /**
   * A bare String binding, so it receives whichever String the component supplies for this
   * parameter.
   */
  private final Provider<String> baseUrlProvider;

  private final Provider<Gson> gsonProvider;

  public MedicationModule_ProviderModule_ProvideMedicationInteractionNetworkDataSourceFactory(
      MedicationModule.ProviderModule module,
      Provider<InteractionNetworkDataSourceTransformer> transformerProvider,
      Provider<CommunicationProvider> communicationProvider, Provider<String> baseUrlProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.transformerProvider = transformerProvider;
    this.communicationProvider = communicationProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public InteractionNetworkDataSource get() {
    // Resolves the transformer, communication, base URL and Gson from left to right on each call,
    // so nothing is reused between calls by this factory.
    return provideMedicationInteractionNetworkDataSource(module, transformerProvider.get(), communicationProvider.get(), baseUrlProvider.get(), gsonProvider.get());
  }

  public static MedicationModule_ProviderModule_ProvideMedicationInteractionNetworkDataSourceFactory create(
      MedicationModule.ProviderModule module,
      Provider<InteractionNetworkDataSourceTransformer> transformerProvider,
      Provider<CommunicationProvider> communicationProvider, Provider<String> baseUrlProvider,
      Provider<Gson> gsonProvider) {
    return new MedicationModule_ProviderModule_ProvideMedicationInteractionNetworkDataSourceFactory(module, transformerProvider, communicationProvider, baseUrlProvider, gsonProvider);
  }

  /**
   * Parameters follow the module method's order, and a null return raises NullPointerException
   * rather than being handed to callers.
   */
  public static InteractionNetworkDataSource provideMedicationInteractionNetworkDataSource(
      MedicationModule.ProviderModule module,
      InteractionNetworkDataSourceTransformer transformer,
      CommunicationProvider communicationProvider, String baseUrl, Gson gson) {
    return Preconditions.checkNotNullFromProvides(module.provideMedicationInteractionNetworkDataSource(transformer, communicationProvider, baseUrl, gson));
  }
}
