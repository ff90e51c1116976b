/*
 * Dagger factory that produces GetMedicationPlanUseCase objects from two interactor providers: one
 * yields MedicationForMedicationPlan values and the other yields Composition values. get draws one
 * value from each provider and passes both to newInstance, which constructs a new use case every
 * time.
 */
package com.ibm.ega.medicationplanxml.usecase;

import com.ibm.ega.android.common.EgaError;
import com.ibm.ega.android.common.Interactor;
import com.ibm.ega.android.medication.models.medication.item.Composition;
import com.ibm.ega.android.medication.models.medication.item.MedicationForMedicationPlan;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMedicationPlanUseCase_Factory implements Factory<GetMedicationPlanUseCase> {
  private final Provider<Interactor<? super String, MedicationForMedicationPlan, EgaError>> medicationInteractorProvider;

  /**
   * Both interactor fields share the same first type argument bound and differ only in result
   * type, so the generics stop the two from being swapped at compile time.
   */
  private final Provider<Interactor<? super String, Composition, EgaError>> compositionInteractorProvider;

  public GetMedicationPlanUseCase_Factory(
      Provider<Interactor<? super String, MedicationForMedicationPlan, EgaError>> medicationInteractorProvider,
      Provider<Interactor<? super String, Composition, EgaError>> compositionInteractorProvider) {
    this.medicationInteractorProvider = medicationInteractorProvider;
    this.compositionInteractorProvider = compositionInteractorProvider;
  }

  @Override
  public GetMedicationPlanUseCase get() {
    // Neither provider value is cached, so two calls to get return two distinct use case objects.
    return newInstance(medicationInteractorProvider.get(), compositionInteractorProvider.get());
  }

  public static GetMedicationPlanUseCase_Factory create(
      Provider<Interactor<? super String, MedicationForMedicationPlan, EgaError>> medicationInteractorProvider,
      Provider<Interactor<? super String, Composition, EgaError>> compositionInteractorProvider) {
    return new GetMedicationPlanUseCase_Factory(medicationInteractorProvider, compositionInteractorProvider);
  }

  public static GetMedicationPlanUseCase newInstance(
      Interactor<? super String, MedicationForMedicationPlan, EgaError> medicationInteractor,
      Interactor<? super String, Composition, EgaError> compositionInteractor) {
    return new GetMedicationPlanUseCase(medicationInteractor, compositionInteractor);
  }
}
