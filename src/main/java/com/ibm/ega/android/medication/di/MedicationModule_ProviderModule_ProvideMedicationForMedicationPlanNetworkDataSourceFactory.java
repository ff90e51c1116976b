/*
 * Builds the network data source for medications in a medication plan. It gathers five
 * dependencies: communication, the module URL holder, the plan transformer, an error message
 * converter and Gson. Each is kept as a Provider and resolved only when get() runs, then
 * everything is passed with the module to a static method that rejects a null result. The
 * transformer Provider is normally backed by the factory that builds the medication-plan
 * transformer.
 */
package com.ibm.ega.android.medication.di;

import com.google.gson.Gson;
import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.ErrorMessageConverter;
import com.ibm.ega.android.medication.data.repositories.medicationplan.MedicationForMedicationPlanNetworkDataSource;
import com.ibm.ega.android.medication.data.repositories.medicationplan.MedicationForMedicationPlanNetworkDatasourceTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedicationModule_ProviderModule_ProvideMedicationForMedicationPlanNetworkDataSourceFactory implements Factory<MedicationForMedicationPlanNetworkDataSource> {
  private final MedicationModule.ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  /**
   * This data source receives the URL holder type rather than a plain URL String like the form and
   * medication data sources do, so the binding it needs differs from theirs.
   */
  private final Provider<MedicationComponent.MedicationModuleUrlHolder> medicationUrlHolderProvider;

  private final Provider<MedicationForMedicationPlanNetworkDatasourceTransformer> transformerProvider;

  /**
   * Supplies the converter handed to the module for turning error responses into messages.
   */
  private final Provider<ErrorMessageConverter> errorMessageConverterProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Only stores the six Providers and calls none of them, so constructing the factory creates no
   * dependency objects.
   */
  public MedicationModule_ProviderModule_ProvideMedicationForMedicationPlanNetworkDataSourceFactory(
      MedicationModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider,
      Provider<MedicationComponent.MedicationModuleUrlHolder> medicationUrlHolderProvider,
      Provider<MedicationForMedicationPlanNetworkDatasourceTransformer> transformerProvider,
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
  public MedicationForMedicationPlanNetworkDataSource get() {
    // The five Providers are called in argument order, from communication through Gson, on every
    // request, so a dependency that is not scoped elsewhere is created anew for each data source.
    return provideMedicationForMedicationPlanNetworkDataSource(module, communicationProvider.get(), medicationUrlHolderProvider.get(), transformerProvider.get(), errorMessageConverterProvider.get(), gsonProvider.get());
  }

  public static MedicationModule_ProviderModule_ProvideMedicationForMedicationPlanNetworkDataSourceFactory create(
      MedicationModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider,
      Provider<MedicationComponent.MedicationModuleUrlHolder> medicationUrlHolderProvider,
      Provider<MedicationForMedicationPlanNetworkDatasourceTransformer> transformerProvider,
      Provider<ErrorMessageConverter> errorMessageConverterProvider,
      Provider<Gson> gsonProvider) {
    return new MedicationModule_ProviderModule_ProvideMedicationForMedicationPlanNetworkDataSourceFactory(module, communicationProvider, medicationUrlHolderProvider, transformerProvider, errorMessageConverterProvider, gsonProvider);
  }

  /**
   * The parameter order must match the module method's signature, and the result is checked with
   * checkNotNullFromProvides, which throws NullPointerException if the module returns null.
   */
  public static MedicationForMedicationPlanNetworkDataSource provideMedicationForMedicationPlanNetworkDataSource(
      MedicationModule.ProviderModule module, CommunicationProvider communicationProvider,
      MedicationComponent.MedicationModuleUrlHolder medicationUrlHolder,
      MedicationForMedicationPlanNetworkDatasourceTransformer transformer,
      ErrorMessageConverter errorMessageConverter, Gson gson) {
    return Preconditions.checkNotNullFromProvides(module.provideMedicationForMedicationPlanNetworkDataSource(communicationProvider, medicationUrlHolder, transformer, errorMessageConverter, gson));
  }
}
