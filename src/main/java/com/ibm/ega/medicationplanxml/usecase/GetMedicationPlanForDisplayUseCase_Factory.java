/*
 * Builds GetMedicationPlanForDisplayUseCase objects for Dagger from four providers: one for a
 * composition-wrapper interactor, one for a converter and two for further use cases. The
 * constructor and create only store the providers. get pulls one value from each provider and
 * hands them to newInstance, which calls the use case constructor. get builds a fresh object on
 * every call, so any sharing of instances has to come from the providers themselves.
 */
package com.ibm.ega.medicationplanxml.usecase;

import com.ibm.ega.android.common.EgaError;
import com.ibm.ega.android.common.Interactor;
import com.ibm.ega.android.medication.models.medication.item.CompositionWrapper;
import com.ibm.ega.medicationplanxml.converter.CompositionMedicationPlanConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMedicationPlanForDisplayUseCase_Factory implements Factory<GetMedicationPlanForDisplayUseCase> {
  /**
   * The ? super String bound accepts an interactor whose first type argument is String or any
   * supertype of it, such as Object.
   */
  private final Provider<Interactor<? super String, CompositionWrapper, EgaError>> compositionWrapperInteractorProvider;

  private final Provider<CompositionMedicationPlanConverter> converterProvider;

  private final Provider<EgaGetMedicationPlanUseCase> getMedicationPlanUseCaseProvider;

  private final Provider<EgaMigrateToCompositionWrapperUseCase> migrateToCompositionWrapperUseCaseProvider;

  public GetMedicationPlanForDisplayUseCase_Factory(
      Provider<Interactor<? super String, CompositionWrapper, EgaError>> compositionWrapperInteractorProvider,
      Provider<CompositionMedicationPlanConverter> converterProvider,
      Provider<EgaGetMedicationPlanUseCase> getMedicationPlanUseCaseProvider,
      Provider<EgaMigrateToCompositionWrapperUseCase> migrateToCompositionWrapperUseCaseProvider) {
    this.compositionWrapperInteractorProvider = compositionWrapperInteractorProvider;
    this.converterProvider = converterProvider;
    this.getMedicationPlanUseCaseProvider = getMedicationPlanUseCaseProvider;
    this.migrateToCompositionWrapperUseCaseProvider = migrateToCompositionWrapperUseCaseProvider;
  }

  /**
   * Asks each provider for a value, in field order, on every call. A provider that creates new
   * objects therefore gives each use case its own dependencies. A null provider field fails here
   * with a NullPointerException rather than when the factory is constructed.
   */
  @Override
  public GetMedicationPlanForDisplayUseCase get() {
    return newInstance(compositionWrapperInteractorProvider.get(), converterProvider.get(), getMedicationPlanUseCaseProvider.get(), migrateToCompositionWrapperUseCaseProvider.get());
  }

  /**
   * Equivalent to calling the constructor: no provider is invoked until get runs.
   */
  public static GetMedicationPlanForDisplayUseCase_Factory create(
      Provider<Interactor<? super String, CompositionWrapper, EgaError>> compositionWrapperInteractorProvider,
      Provider<CompositionMedicationPlanConverter> converterProvider,
      Provider<EgaGetMedicationPlanUseCase> getMedicationPlanUseCaseProvider,
      Provider<EgaMigrateToCompositionWrapperUseCase> migrateToCompositionWrapperUseCaseProvider) {
    return new GetMedicationPlanForDisplayUseCase_Factory(compositionWrapperInteractorProvider, converterProvider, getMedicationPlanUseCaseProvider, migrateToCompositionWrapperUseCaseProvider);
  }

  /**
   * Arguments are passed by position, so their order must match the use case constructor's
   * parameter order. Callers that already hold instances can use this to skip the providers.
   */
  public static GetMedicationPlanForDisplayUseCase newInstance(
      Interactor<? super String, CompositionWrapper, EgaError> compositionWrapperInteractor,
      CompositionMedicationPlanConverter converter, EgaGetMedicationPlanUseCase getMedicationPlanUseCase,
      EgaMigrateToCompositionWrapperUseCase migrateToCompositionWrapperUseCase) {
    return new GetMedicationPlanForDisplayUseCase(compositionWrapperInteractor, converter, getMedicationPlanUseCase, migrateToCompositionWrapperUseCase);
  }
}
