/*
 * Builds the network transformer for medication-plan data when Dagger asks for one. Its two inputs
 * are a communication provider and a medication-plan converter, each held as its own Provider.
 * Those are resolved only inside get(), and the resolved instances go to the module method through
 * a static helper that rejects a null result.
 */
package com.ibm.ega.android.medication.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.medication.converter.MedicationForMedicationPlanConverter;
import com.ibm.ega.android.medication.data.repositories.medicationplan.MedicationForMedicationPlanNetworkDatasourceTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedicationModule_ProviderModule_ProvideMedicationForMedicationPlanDatasourceTransformerFactory implements Factory<MedicationForMedicationPlanNetworkDatasourceTransformer> {
  private final MedicationModule.ProviderModule module;

  /**
   * Held as a Provider rather than an instance, so the communication object is only requested when
   * get() runs, not when the factory is built.
   */
  private final Provider<CommunicationProvider> communicationProvider;

  private final Provider<MedicationForMedicationPlanConverter> converterProvider;

  public MedicationModule_ProviderModule_ProvideMedicationForMedicationPlanDatasourceTransformerFactory(
      MedicationModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider,
      Provider<MedicationForMedicationPlanConverter> converterProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public MedicationForMedicationPlanNetworkDatasourceTransformer get() {
    // Java evaluates the arguments from left to right, so the communication provider is resolved
    // before the converter on each call, and both are resolved again on every call.
    return provideMedicationForMedicationPlanDatasourceTransformer(module, communicationProvider.get(), converterProvider.get());
  }

  public static MedicationModule_ProviderModule_ProvideMedicationForMedicationPlanDatasourceTransformerFactory create(
      MedicationModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider,
      Provider<MedicationForMedicationPlanConverter> converterProvider) {
    return new MedicationModule_ProviderModule_ProvideMedicationForMedicationPlanDatasourceTransformerFactory(module, communicationProvider, converterProvider);
  }

  /**
   * Takes already-resolved instances, so code holding concrete objects can build a transformer
   * without any Provider. A null from the module raises NullPointerException.
   */
  public static MedicationForMedicationPlanNetworkDatasourceTransformer provideMedicationForMedicationPlanDatasourceTransformer(
      MedicationModule.ProviderModule module, CommunicationProvider communicationProvider,
      MedicationForMedicationPlanConverter converter) {
    return Preconditions.checkNotNullFromProvides(module.provideMedicationForMedicationPlanDatasourceTransformer(communicationProvider, converter));
  }
}
