/*
 * Makes the ProviderModule's provideCompositionNetworkDataSource method available to Dagger as a
 * factory of CompositionNetworkDataSource. The factory stores the module and five providers:
 * communication provider, medication URL holder, CompositionNetworkDatasourceTransformer, error
 * message converter and Gson. get resolves all five on every call in that order and passes them,
 * with the module, to the static helper, which forwards them unchanged to the module method and
 * throws if the result is null.
 * MedicationModule_ProviderModule_ProvideCompositionDatasourceTransformerFactory in this package
 * is one factory that can back the transformer provider.
 */
package com.ibm.ega.android.medication.di;

import com.google.gson.Gson;
import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.ErrorMessageConverter;
import com.ibm.ega.android.medication.data.repositories.composition.CompositionNetworkDataSource;
import com.ibm.ega.android.medication.data.repositories.composition.CompositionNetworkDatasourceTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedicationModule_ProviderModule_ProvideCompositionNetworkDataSourceFactory
    implements Factory<CompositionNetworkDataSource> {
  private final MedicationModule.ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  /**
   * Supplies MedicationComponent.MedicationModuleUrlHolder, which the module receives as its own
   * argument beside the communication provider rather than as a bare URL string.
   */
  private final Provider<MedicationComponent.MedicationModuleUrlHolder> medicationUrlHolderProvider;

  private final Provider<CompositionNetworkDatasourceTransformer> transformerProvider;

  /**
   * Provides the ErrorMessageConverter passed through to the module; this factory itself never
   * uses it.
   */
  private final Provider<ErrorMessageConverter> errorMessageConverterProvider;

  /**
   * Gson instance handed to the module along with the other four dependencies; the factory does
   * not configure or inspect it.
   */
  private final Provider<Gson> gsonProvider;

  public MedicationModule_ProviderModule_ProvideCompositionNetworkDataSourceFactory(
      MedicationModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider,
      Provider<MedicationComponent.MedicationModuleUrlHolder> medicationUrlHolderProvider,
      Provider<CompositionNetworkDatasourceTransformer> transformerProvider,
      Provider<ErrorMessageConverter> errorMessageConverterProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
    this.medicationUrlHolderProvider = medicationUrlHolderProvider;
    this.transformerProvider = transformerProvider;
    this.errorMessageConverterProvider = errorMessageConverterProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CompositionNetworkDataSource get() {
    // Six dependencies are fetched fresh each time, always in communication, URL holder,
    // transformer, error converter, Gson order; reordering here would pass arguments to the wrong
    // parameters whenever two share a type.
    return provideCompositionNetworkDataSource(
        module,
        communicationProvider.get(),
        medicationUrlHolderProvider.get(),
        transformerProvider.get(),
        errorMessageConverterProvider.get(),
        gsonProvider.get());
  }

  public static MedicationModule_ProviderModule_ProvideCompositionNetworkDataSourceFactory create(
      MedicationModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider,
      Provider<MedicationComponent.MedicationModuleUrlHolder> medicationUrlHolderProvider,
      Provider<CompositionNetworkDatasourceTransformer> transformerProvider,
      Provider<ErrorMessageConverter> errorMessageConverterProvider,
      Provider<Gson> gsonProvider) {
    return new MedicationModule_ProviderModule_ProvideCompositionNetworkDataSourceFactory(
        module,
        communicationProvider,
        medicationUrlHolderProvider,
        transformerProvider,
        errorMessageConverterProvider,
        gsonProvider);
  }

  /**
   * Static so a component holding resolved values can build the data source without providers; all
   * five dependency arguments are positional.
   */
  public static CompositionNetworkDataSource provideCompositionNetworkDataSource(
      MedicationModule.ProviderModule instance,
      CommunicationProvider communicationProvider,
      MedicationComponent.MedicationModuleUrlHolder medicationUrlHolder,
      CompositionNetworkDatasourceTransformer transformer,
      ErrorMessageConverter errorMessageConverter,
      Gson gson) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // consumers always receive a real data source.
    return Preconditions.checkNotNullFromProvides(
        instance.provideCompositionNetworkDataSource(
            communicationProvider, medicationUrlHolder, transformer, errorMessageConverter, gson));
  }
}
