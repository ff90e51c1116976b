/*
 * Creates the get-plan use case for Dagger by resolving the medication provider and handing it to
 * ProviderModule.provideGetMedicationPlanUseCase. Nothing is cached here, but in the component the
 * medication provider behind it is the cached one, so each new use case shares that single
 * medication provider.
 */
package com.ibm.ega.medicationplanxml.di;

import com.ibm.ega.android.medication.MedicationProvider;
import com.ibm.ega.medicationplanxml.usecase.EgaGetMedicationPlanUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedicationPlanXMLModule_ProviderModule_ProvideGetMedicationPlanUseCaseFactory implements Factory<EgaGetMedicationPlanUseCase> {
  private final MedicationPlanXMLModule.ProviderModule module;

  private final Provider<MedicationProvider> medicationProvider;

  public MedicationPlanXMLModule_ProviderModule_ProvideGetMedicationPlanUseCaseFactory(
      MedicationPlanXMLModule.ProviderModule module,
      Provider<MedicationProvider> medicationProvider) {
    this.module = module;
    this.medicationProvider = medicationProvider;
  }

  @Override
  public EgaGetMedicationPlanUseCase get() {
    // Invokes the module again on every get(), resolving the medication provider each time.
    return provideGetMedicationPlanUseCase(module, medicationProvider.get());
  }

  public static MedicationPlanXMLModule_ProviderModule_ProvideGetMedicationPlanUseCaseFactory create(
      MedicationPlanXMLModule.ProviderModule module,
      Provider<MedicationProvider> medicationProvider) {
    return new MedicationPlanXMLModule_ProviderModule_ProvideGetMedicationPlanUseCaseFactory(module, medicationProvider);
  }

  public static EgaGetMedicationPlanUseCase provideGetMedicationPlanUseCase(
      MedicationPlanXMLModule.ProviderModule module, MedicationProvider medicationProvider) {
    // Guards against a null return from the module method by throwing a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideGetMedicationPlanUseCase(medicationProvider));
  }
}
