/*
 * Creates an EgaMigrateToCompositionWrapperUseCase by handing a MedicationProvider and an
 * EgaUploadCompositionWrapperUseCase to the ProviderModule. Its inputs match the remove-plan
 * factory: the same two dependencies, resolved lazily through Providers and passed to a module
 * method whose result is checked for null. Nothing is stored, so each get() calls the module
 * again.
 */
package com.ibm.ega.medicationplanxml.di;

import com.ibm.ega.android.medication.MedicationProvider;
import com.ibm.ega.medicationplanxml.usecase.EgaMigrateToCompositionWrapperUseCase;
import com.ibm.ega.medicationplanxml.usecase.EgaUploadCompositionWrapperUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedicationPlanXMLModule_ProviderModule_ProvideMigrateToCompositionWrapperUseCaseFactory
    implements Factory<EgaMigrateToCompositionWrapperUseCase> {
  private final MedicationPlanXMLModule.ProviderModule module;

  /**
   * Resolved in get() before the upload use case, as the first argument.
   */
  private final Provider<MedicationProvider> medicationProvider;

  /**
   * Another factory in this package builds this type from a MedicationProvider, and a separate
   * Provider puts off that construction as well.
   */
  private final Provider<EgaUploadCompositionWrapperUseCase> uploadCompositionWrapperUseCaseProvider;

  public MedicationPlanXMLModule_ProviderModule_ProvideMigrateToCompositionWrapperUseCaseFactory(
      MedicationPlanXMLModule.ProviderModule module,
      Provider<MedicationProvider> medicationProvider,
      Provider<EgaUploadCompositionWrapperUseCase> uploadCompositionWrapperUseCaseProvider) {
    this.module = module;
    this.medicationProvider = medicationProvider;
    this.uploadCompositionWrapperUseCaseProvider = uploadCompositionWrapperUseCaseProvider;
  }

  @Override
  public EgaMigrateToCompositionWrapperUseCase get() {
    // Both providers are asked for values on every call, left to right, before the module method
    // runs.
    return provideMigrateToCompositionWrapperUseCase(module, medicationProvider.get(), uploadCompositionWrapperUseCaseProvider.get());
  }

  public static MedicationPlanXMLModule_ProviderModule_ProvideMigrateToCompositionWrapperUseCaseFactory create(
      MedicationPlanXMLModule.ProviderModule module,
      Provider<MedicationProvider> medicationProvider,
      Provider<EgaUploadCompositionWrapperUseCase> uploadCompositionWrapperUseCaseProvider) {
    return new MedicationPlanXMLModule_ProviderModule_ProvideMigrateToCompositionWrapperUseCaseFactory(
        module, medicationProvider, uploadCompositionWrapperUseCaseProvider);
  }

  public static EgaMigrateToCompositionWrapperUseCase provideMigrateToCompositionWrapperUseCase(
      MedicationPlanXMLModule.ProviderModule instance, MedicationProvider medicationProvider,
      EgaUploadCompositionWrapperUseCase uploadCompositionWrapperUseCase) {
    // Throws instead of returning when the module hands back null.
    return Preconditions.checkNotNullFromProvides(instance.provideMigrateToCompositionWrapperUseCase(medicationProvider, uploadCompositionWrapperUseCase));
  }
}
