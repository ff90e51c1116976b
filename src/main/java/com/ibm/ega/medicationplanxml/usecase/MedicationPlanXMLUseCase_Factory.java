/*
 * Dagger factory for MedicationPlanXMLUseCase that wires together seven dependencies: a
 * plan-composition converter, interactors for medications and compositions, a base URL string, a
 * module path string, an ABDA medication interactor and its converter. The constructor and create
 * only keep the providers. get resolves all seven on each call, and newInstance forwards them by
 * position to the use case constructor, so every call to get yields a new object.
 */
package com.ibm.ega.medicationplanxml.usecase;

import com.ibm.ega.android.common.EgaError;
import com.ibm.ega.android.common.Interactor;
import com.ibm.ega.android.medication.converter.MedicationAbdaConverter;
import com.ibm.ega.android.medication.interactor.EgaAbdaMedicationInteractor;
import com.ibm.ega.android.medication.models.medication.item.Composition;
import com.ibm.ega.android.medication.models.medication.item.MedicationForMedicationPlan;
import com.ibm.ega.medicationplanxml.converter.MedicationPlanCompositionConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MedicationPlanXMLUseCase_Factory implements Factory<MedicationPlanXMLUseCase> {
  private final Provider<MedicationPlanCompositionConverter> converterProvider;

  private final Provider<Interactor<? super String, MedicationForMedicationPlan, EgaError>> medicationInteractorProvider;

  private final Provider<Interactor<? super String, Composition, EgaError>> compositionInteractorProvider;

  /**
   * baseUrlProvider and the next field have the same Provider<String> type, so the compiler cannot
   * tell them apart. Wiring them in the wrong order still compiles and only shows up at runtime,
   * with the base URL and module path exchanged.
   */
  private final Provider<String> baseUrlProvider;

  private final Provider<String> medicationForMedicationPlanModulePathProvider;

  private final Provider<EgaAbdaMedicationInteractor> abdaMedicationInteractorProvider;

  private final Provider<MedicationAbdaConverter> medicationAbdaConverterProvider;

  public MedicationPlanXMLUseCase_Factory(Provider<MedicationPlanCompositionConverter> converterProvider,
      Provider<Interactor<? super String, MedicationForMedicationPlan, EgaError>> medicationInteractorProvider,
      Provider<Interactor<? super String, Composition, EgaError>> compositionInteractorProvider,
      Provider<String> baseUrlProvider,
      Provider<String> medicationForMedicationPlanModulePathProvider,
      Provider<EgaAbdaMedicationInteractor> abdaMedicationInteractorProvider,
      Provider<MedicationAbdaConverter> medicationAbdaConverterProvider) {
    this.converterProvider = converterProvider;
    this.medicationInteractorProvider = medicationInteractorProvider;
    this.compositionInteractorProvider = compositionInteractorProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.medicationForMedicationPlanModulePathProvider = medicationForMedicationPlanModulePathProvider;
    this.abdaMedicationInteractorProvider = abdaMedicationInteractorProvider;
    this.medicationAbdaConverterProvider = medicationAbdaConverterProvider;
  }

  @Override
  public MedicationPlanXMLUseCase get() {
    // Resolves the providers in field order (converter, medication interactor, composition
    // interactor, base URL, module path, ABDA interactor, ABDA converter), which is the order
    // newInstance expects.
    return newInstance(converterProvider.get(), medicationInteractorProvider.get(), compositionInteractorProvider.get(), baseUrlProvider.get(), medicationForMedicationPlanModulePathProvider.get(), abdaMedicationInteractorProvider.get(), medicationAbdaConverterProvider.get());
  }

  public static MedicationPlanXMLUseCase_Factory create(
      Provider<MedicationPlanCompositionConverter> converterProvider,
      Provider<Interactor<? super String, MedicationForMedicationPlan, EgaError>> medicationInteractorProvider,
      Provider<Interactor<? super String, Composition, EgaError>> compositionInteractorProvider,
      Provider<String> baseUrlProvider,
      Provider<String> medicationForMedicationPlanModulePathProvider,
      Provider<EgaAbdaMedicationInteractor> abdaMedicationInteractorProvider,
      Provider<MedicationAbdaConverter> medicationAbdaConverterProvider) {
    return new MedicationPlanXMLUseCase_Factory(converterProvider, medicationInteractorProvider, compositionInteractorProvider, baseUrlProvider, medicationForMedicationPlanModulePathProvider, abdaMedicationInteractorProvider, medicationAbdaConverterProvider);
  }

  /**
   * The two String parameters sit side by side as the fourth and fifth arguments. For example,
   * passing a module path as baseUrl and a URL as medicationForMedicationPlanModulePath still
   * compiles, so the argument order here and in get must stay identical to the constructor's.
   */
  public static MedicationPlanXMLUseCase newInstance(MedicationPlanCompositionConverter converter,
      Interactor<? super String, MedicationForMedicationPlan, EgaError> medicationInteractor,
      Interactor<? super String, Composition, EgaError> compositionInteractor,
      String baseUrl, String medicationForMedicationPlanModulePath, EgaAbdaMedicationInteractor abdaMedicationInteractor, MedicationAbdaConverter medicationAbdaConverter) {
    return new MedicationPlanXMLUseCase(converter, medicationInteractor, compositionInteractor, baseUrl, medicationForMedicationPlanModulePath, abdaMedicationInteractor, medicationAbdaConverter);
  }
}
