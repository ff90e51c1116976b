/*
 * Builds an EgaMedicationPlanXMLUseCase by passing a converter and a MedicationProvider, each
 * taken from its own Provider, to the ProviderModule's provide method. The constructor stores the
 * providers unresolved. They are asked for values only when get() runs, so the dependencies are
 * obtained per request rather than at construction.
 */
package com.ibm.ega.medicationplanxml.di;

import com.ibm.ega.android.medication.MedicationProvider;
import com.ibm.ega.medicationplanxml.converter.MedicationPlanCompositionConverter;
import com.ibm.ega.medicationplanxml.usecase.EgaMedicationPlanXMLUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedicationPlanXMLModule_ProviderModule_ProvideMedicationPlanXMLUseCaseFactory
    implements Factory<EgaMedicationPlanXMLUseCase> {
  private final MedicationPlanXMLModule.ProviderModule module;

  /**
   * Held as a Provider rather than an instance, so lookup is put off until get().
   */
  private final Provider<MedicationPlanCompositionConverter> converterProvider;

  private final Provider<MedicationProvider> medicationProvider;

  public MedicationPlanXMLModule_ProviderModule_ProvideMedicationPlanXMLUseCaseFactory(
      MedicationPlanXMLModule.ProviderModule module,
      Provider<MedicationPlanCompositionConverter> converterProvider,
      Provider<MedicationProvider> medicationProvider) {
    this.module = module;
    this.converterProvider = converterProvider;
    this.medicationProvider = medicationProvider;
  }

  @Override
  public EgaMedicationPlanXMLUseCase get() {
    // The converter is resolved first, then the medication provider, by Java's left-to-right
    // argument evaluation, and both go to the static method.
    return provideMedicationPlanXMLUseCase(module, converterProvider.get(), medicationProvider.get());
  }

  public static MedicationPlanXMLModule_ProviderModule_ProvideMedicationPlanXMLUseCaseFactory create(
      MedicationPlanXMLModule.ProviderModule module,
      Provider<MedicationPlanCompositionConverter> converterProvider,
      Provider<MedicationProvider> medicationProvider) {
    return new MedicationPlanXMLModule_ProviderModule_ProvideMedicationPlanXMLUseCaseFactory(
        module, converterProvider, medicationProvider);
  }

  public static EgaMedicationPlanXMLUseCase provideMedicationPlanXMLUseCase(
      MedicationPlanXMLModule.ProviderModule instance,
      MedicationPlanCompositionConverter converter, MedicationProvider medicationProvider) {
    // A null result from the module method is rejected with an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideMedicationPlanXMLUseCase(converter, medicationProvider));
  }
}
