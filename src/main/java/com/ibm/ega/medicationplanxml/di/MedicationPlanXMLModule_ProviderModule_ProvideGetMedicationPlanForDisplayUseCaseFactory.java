/*
 * Assembles the display use case for Dagger from three dependencies: the medication provider, the
 * get-plan use case and the migrate-to-composition-wrapper use case.
 * ProviderModule.provideGetMedicationPlanForDisplayUseCase combines them. get() has no caching, so
 * each call resolves all three providers and asks the module again. The component leaves this
 * factory unscoped, while the barcode factory that pulls from it caches its own result.
 */
package com.ibm.ega.medicationplanxml.di;

import com.ibm.ega.android.medication.MedicationProvider;
import com.ibm.ega.medicationplanxml.usecase.EgaGetMedicationPlanForDisplayUseCase;
import com.ibm.ega.medicationplanxml.usecase.EgaGetMedicationPlanUseCase;
import com.ibm.ega.medicationplanxml.usecase.EgaMigrateToCompositionWrapperUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedicationPlanXMLModule_ProviderModule_ProvideGetMedicationPlanForDisplayUseCaseFactory implements Factory<EgaGetMedicationPlanForDisplayUseCase> {
  private final MedicationPlanXMLModule.ProviderModule module;

  /**
   * In the component this is the DoubleCheck-wrapped provider, so every display use case shares
   * one medication provider.
   */
  private final Provider<MedicationProvider> medicationProvider;

  /**
   * Points at an unscoped provider, so each display use case gets its own get-plan use case built
   * from the shared medication provider.
   */
  private final Provider<EgaGetMedicationPlanUseCase> getMedicationPlanUseCaseProvider;

  /**
   * Also unscoped, so each resolution yields a fresh migrate use case that in turn holds a fresh
   * upload use case.
   */
  private final Provider<EgaMigrateToCompositionWrapperUseCase> migrateToCompositionWrapperUseCaseProvider;

  public MedicationPlanXMLModule_ProviderModule_ProvideGetMedicationPlanForDisplayUseCaseFactory(
      MedicationPlanXMLModule.ProviderModule module,
      Provider<MedicationProvider> medicationProvider,
      Provider<EgaGetMedicationPlanUseCase> getMedicationPlanUseCaseProvider,
      Provider<EgaMigrateToCompositionWrapperUseCase> migrateToCompositionWrapperUseCaseProvider) {
    this.module = module;
    this.medicationProvider = medicationProvider;
    this.getMedicationPlanUseCaseProvider = getMedicationPlanUseCaseProvider;
    this.migrateToCompositionWrapperUseCaseProvider = migrateToCompositionWrapperUseCaseProvider;
  }

  @Override
  public EgaGetMedicationPlanForDisplayUseCase get() {
    // Calls the providers in this order: medication, get-plan, then migrate. A failure in any of
    // them propagates before the module is called.
    return provideGetMedicationPlanForDisplayUseCase(module, medicationProvider.get(), getMedicationPlanUseCaseProvider.get(), migrateToCompositionWrapperUseCaseProvider.get());
  }

  public static MedicationPlanXMLModule_ProviderModule_ProvideGetMedicationPlanForDisplayUseCaseFactory create(
      MedicationPlanXMLModule.ProviderModule module, Provider<MedicationProvider> medicationProvider,
      Provider<EgaGetMedicationPlanUseCase> getMedicationPlanUseCaseProvider,
      Provider<EgaMigrateToCompositionWrapperUseCase> migrateToCompositionWrapperUseCaseProvider) {
    return new MedicationPlanXMLModule_ProviderModule_ProvideGetMedicationPlanForDisplayUseCaseFactory(module, medicationProvider, getMedicationPlanUseCaseProvider, migrateToCompositionWrapperUseCaseProvider);
  }

  public static EgaGetMedicationPlanForDisplayUseCase provideGetMedicationPlanForDisplayUseCase(
      MedicationPlanXMLModule.ProviderModule module, MedicationProvider medicationProvider,
      EgaGetMedicationPlanUseCase getMedicationPlanUseCase,
      EgaMigrateToCompositionWrapperUseCase migrateToCompositionWrapperUseCase) {
    return Preconditions.checkNotNullFromProvides(module.provideGetMedicationPlanForDisplayUseCase(medicationProvider, getMedicationPlanUseCase, migrateToCompositionWrapperUseCase));
  }
}
