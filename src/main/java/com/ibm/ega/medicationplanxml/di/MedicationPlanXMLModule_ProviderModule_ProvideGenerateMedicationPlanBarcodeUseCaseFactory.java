/*
 * Builds the barcode generation use case for Dagger from two inputs, the display use case and a
 * document provider, and hands both to ProviderModule.provideGenerateMedicationPlanBarcodeUseCase.
 * In the component this factory sits behind DoubleCheck, so its get() runs once per component. The
 * display use case it pulls then stays tied to that single barcode instance.
 */
package com.ibm.ega.medicationplanxml.di;

import com.ibm.ega.document.DocumentProvider;
import com.ibm.ega.medicationplanxml.usecase.EgaGenerateMedicationPlanBarcodeUseCase;
import com.ibm.ega.medicationplanxml.usecase.EgaGetMedicationPlanForDisplayUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedicationPlanXMLModule_ProviderModule_ProvideGenerateMedicationPlanBarcodeUseCaseFactory implements Factory<EgaGenerateMedicationPlanBarcodeUseCase> {
  private final MedicationPlanXMLModule.ProviderModule module;

  /**
   * Holds a provider of EgaGetMedicationPlanForDisplayUseCase; the component passes its unscoped
   * display provider here.
   */
  private final Provider<EgaGetMedicationPlanForDisplayUseCase> medicationPlanUseCaseProvider;

  private final Provider<DocumentProvider> documentProvider;

  public MedicationPlanXMLModule_ProviderModule_ProvideGenerateMedicationPlanBarcodeUseCaseFactory(
      MedicationPlanXMLModule.ProviderModule module,
      Provider<EgaGetMedicationPlanForDisplayUseCase> medicationPlanUseCaseProvider,
      Provider<DocumentProvider> documentProvider) {
    this.module = module;
    this.medicationPlanUseCaseProvider = medicationPlanUseCaseProvider;
    this.documentProvider = documentProvider;
  }

  @Override
  public EgaGenerateMedicationPlanBarcodeUseCase get() {
    // Resolves the display use case before the document provider, matching the argument order of
    // the module method, and resolves both anew on each call.
    return provideGenerateMedicationPlanBarcodeUseCase(module, medicationPlanUseCaseProvider.get(), documentProvider.get());
  }

  public static MedicationPlanXMLModule_ProviderModule_ProvideGenerateMedicationPlanBarcodeUseCaseFactory create(
      MedicationPlanXMLModule.ProviderModule module,
      Provider<EgaGetMedicationPlanForDisplayUseCase> medicationPlanUseCaseProvider,
      Provider<DocumentProvider> documentProvider) {
    return new MedicationPlanXMLModule_ProviderModule_ProvideGenerateMedicationPlanBarcodeUseCaseFactory(module, medicationPlanUseCaseProvider, documentProvider);
  }

  public static EgaGenerateMedicationPlanBarcodeUseCase provideGenerateMedicationPlanBarcodeUseCase(
      MedicationPlanXMLModule.ProviderModule module, EgaGetMedicationPlanForDisplayUseCase getMedicationPlanForDisplayUseCase,
      DocumentProvider documentProvider) {
    // A null from the module surfaces here as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideGenerateMedicationPlanBarcodeUseCase(getMedicationPlanForDisplayUseCase, documentProvider));
  }
}
