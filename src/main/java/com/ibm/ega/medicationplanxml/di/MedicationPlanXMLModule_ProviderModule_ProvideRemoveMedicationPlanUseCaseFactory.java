/*
 * Assembles an EgaRemoveMedicationPlanUseCase from a MedicationProvider and an
 * EgaUploadCompositionWrapperUseCase through the ProviderModule. The constructor only stores the
 * module and the two Providers. get() pulls the values, passes them to the static provide method
 * and null-checks the module's result before returning it. Because no result is kept, repeated
 * get() calls reach the module each time.
 */
package com.ibm.ega.medicationplanxml.di;

import com.ibm.ega.android.medication.MedicationProvider;
import com.ibm.ega.medicationplanxml.usecase.EgaRemoveMedicationPlanUseCase;
import com.ibm.ega.medicationplanxml.usecase.EgaUploadCompositionWrapperUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedicationPlanXMLModule_ProviderModule_ProvideRemoveMedicationPlanUseCaseFactory
    implements Factory<EgaRemoveMedicationPlanUseCase> {
  private final MedicationPlanXMLModule.ProviderModule module;

  /**
   * Deferred lookup, called once per get() invocation.
   */
  private final Provider<MedicationProvider> medicationProvider;

  /**
   * Supplies the upload use case that the remove use case is built with.
   */
  private final Provider<EgaUploadCompositionWrapperUseCase> uploadCompositionWrapperUseCaseProvider;

  public MedicationPlanXMLModule_ProviderModule_ProvideRemoveMedicationPlanUseCaseFactory(
      MedicationPlanXMLModule.ProviderModule module,
      Provider<MedicationProvider> medicationProvider,
      Provider<EgaUploadCompositionWrapperUseCase> uploadCompositionWrapperUseCaseProvider) {
    this.module = module;
    this.medicationProvider = medicationProvider;
    this.uploadCompositionWrapperUseCaseProvider = uploadCompositionWrapperUseCaseProvider;
  }

  @Override
  public EgaRemoveMedicationPlanUseCase get() {
    // The medication provider is resolved before the upload use case, in the same order as the
    // static method's parameters.
    return provideRemoveMedicationPlanUseCase(module, medicationProvider.get(), uploadCompositionWrapperUseCaseProvider.get());
  }

  public static MedicationPlanXMLModule_ProviderModule_ProvideRemoveMedicationPlanUseCaseFactory create(
      MedicationPlanXMLModule.ProviderModule module,
      Provider<MedicationProvider> medicationProvider,
      Provider<EgaUploadCompositionWrapperUseCase> uploadCompositionWrapperUseCaseProvider) {
    return new MedicationPlanXMLModule_ProviderModule_ProvideRemoveMedicationPlanUseCaseFactory(
        module, medicationProvider, uploadCompositionWrapperUseCaseProvider);
  }

  public static EgaRemoveMedicationPlanUseCase provideRemoveMedicationPlanUseCase(
      MedicationPlanXMLModule.ProviderModule instance, MedicationProvider medicationProvider,
      EgaUploadCompositionWrapperUseCase uploadCompositionWrapperUseCase) {
    // A null from the module ends in an exception here.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoveMedicationPlanUseCase(medicationProvider, uploadCompositionWrapperUseCase));
  }
}
