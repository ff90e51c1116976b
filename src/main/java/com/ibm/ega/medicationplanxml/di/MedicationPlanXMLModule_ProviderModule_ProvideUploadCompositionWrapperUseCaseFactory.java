/*
 * Builds an EgaUploadCompositionWrapperUseCase from a single MedicationProvider through the
 * ProviderModule. The migrate and remove factories in this package both take this use case type as
 * a dependency, so this one has the shortest input list of the three.
 */
package com.ibm.ega.medicationplanxml.di;

import com.ibm.ega.android.medication.MedicationProvider;
import com.ibm.ega.medicationplanxml.usecase.EgaUploadCompositionWrapperUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedicationPlanXMLModule_ProviderModule_ProvideUploadCompositionWrapperUseCaseFactory
    implements Factory<EgaUploadCompositionWrapperUseCase> {
  private final MedicationPlanXMLModule.ProviderModule module;

  /**
   * Looked up on each get(), so no MedicationProvider is obtained until a use case is requested.
   */
  private final Provider<MedicationProvider> medicationProvider;

  public MedicationPlanXMLModule_ProviderModule_ProvideUploadCompositionWrapperUseCaseFactory(
      MedicationPlanXMLModule.ProviderModule module,
      Provider<MedicationProvider> medicationProvider) {
    this.module = module;
    this.medicationProvider = medicationProvider;
  }

  @Override
  public EgaUploadCompositionWrapperUseCase get() {
    return provideUploadCompositionWrapperUseCase(module, medicationProvider.get());
  }

  /**
   * Does the same as the constructor, and instances share no state.
   */
  public static MedicationPlanXMLModule_ProviderModule_ProvideUploadCompositionWrapperUseCaseFactory create(
      MedicationPlanXMLModule.ProviderModule module,
      Provider<MedicationProvider> medicationProvider) {
    return new MedicationPlanXMLModule_ProviderModule_ProvideUploadCompositionWrapperUseCaseFactory(module, medicationProvider);
  }

  /**
   * Works without a factory instance; a null from the module triggers an exception.
   */
  public static EgaUploadCompositionWrapperUseCase provideUploadCompositionWrapperUseCase(
      MedicationPlanXMLModule.ProviderModule instance, MedicationProvider medicationProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideUploadCompositionWrapperUseCase(medicationProvider));
  }
}
