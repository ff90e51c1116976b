/*
 * Produces FhirResourceConverter instances for injection, wiring in eight resource-specific
 * converters such as those for allergies, conditions, patients and observations. The factory
 * stores one provider per converter and reads all eight only when get() is called. The cost of
 * building those converters, and any failure, therefore falls at request time rather than when the
 * factory is created. create() wraps the same providers in a new factory, and newInstance()
 * accepts ready-made converters for callers that already hold them.
 */
package com.ibm.ega.android.communication.converter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FhirResourceConverter_Factory implements Factory<FhirResourceConverter> {
  /**
   * One provider per converter dependency. This factory reads each one once per get() call and
   * never caches the result.
   */
  private final Provider<AllergyIntoleranceConverter> allergyIntoleranceConverterProvider;

  private final Provider<ConditionConverter> conditionConverterProvider;

  private final Provider<ContainedOrganizationConverter> containedOrganizationConverterProvider;

  private final Provider<ContainedPractitionerConverter> containedPractitionerConverterProvider;

  private final Provider<ListItemConverter> listItemConverterProvider;

  private final Provider<PatientConverter> patientConverterProvider;

  private final Provider<ObservationConverter> observationConverterProvider;

  private final Provider<MedicationStatementConverter> medicationStatementConverterProvider;

  /**
   * Stores the eight providers without calling them, so constructing the factory creates no
   * converter.
   */
  public FhirResourceConverter_Factory(
      Provider<AllergyIntoleranceConverter> allergyIntoleranceConverterProvider,
      Provider<ConditionConverter> conditionConverterProvider,
      Provider<ContainedOrganizationConverter> containedOrganizationConverterProvider,
      Provider<ContainedPractitionerConverter> containedPractitionerConverterProvider,
      Provider<ListItemConverter> listItemConverterProvider,
      Provider<PatientConverter> patientConverterProvider,
      Provider<ObservationConverter> observationConverterProvider,
      Provider<MedicationStatementConverter> medicationStatementConverterProvider) {
    this.allergyIntoleranceConverterProvider = allergyIntoleranceConverterProvider;
    this.conditionConverterProvider = conditionConverterProvider;
    this.containedOrganizationConverterProvider = containedOrganizationConverterProvider;
    this.containedPractitionerConverterProvider = containedPractitionerConverterProvider;
    this.listItemConverterProvider = listItemConverterProvider;
    this.patientConverterProvider = patientConverterProvider;
    this.observationConverterProvider = observationConverterProvider;
    this.medicationStatementConverterProvider = medicationStatementConverterProvider;
  }

  @Override
  public FhirResourceConverter get() {
    // All eight providers are queried in argument order, allergy intolerance first and medication
    // statement last. If any provider throws, the remaining ones are not called and no
    // FhirResourceConverter is built.
    return newInstance(
        allergyIntoleranceConverterProvider.get(),
        conditionConverterProvider.get(),
        containedOrganizationConverterProvider.get(),
        containedPractitionerConverterProvider.get(),
        listItemConverterProvider.get(),
        patientConverterProvider.get(),
        observationConverterProvider.get(),
        medicationStatementConverterProvider.get());
  }

  public static FhirResourceConverter_Factory create(
      Provider<AllergyIntoleranceConverter> allergyIntoleranceConverterProvider,
      Provider<ConditionConverter> conditionConverterProvider,
      Provider<ContainedOrganizationConverter> containedOrganizationConverterProvider,
      Provider<ContainedPractitionerConverter> containedPractitionerConverterProvider,
      Provider<ListItemConverter> listItemConverterProvider,
      Provider<PatientConverter> patientConverterProvider,
      Provider<ObservationConverter> observationConverterProvider,
      Provider<MedicationStatementConverter> medicationStatementConverterProvider) {
    // Each create() call yields a separate factory holding the same provider references.
    return new FhirResourceConverter_Factory(
        allergyIntoleranceConverterProvider,
        conditionConverterProvider,
        containedOrganizationConverterProvider,
        containedPractitionerConverterProvider,
        listItemConverterProvider,
        patientConverterProvider,
        observationConverterProvider,
        medicationStatementConverterProvider);
  }

  public static FhirResourceConverter newInstance(
      AllergyIntoleranceConverter allergyIntoleranceConverter,
      ConditionConverter conditionConverter,
      ContainedOrganizationConverter containedOrganizationConverter,
      ContainedPractitionerConverter containedPractitionerConverter,
      ListItemConverter listItemConverter,
      PatientConverter patientConverter,
      ObservationConverter observationConverter,
      MedicationStatementConverter medicationStatementConverter) {
    // Each call builds a new FhirResourceConverter. The arguments follow the constructor's
    // parameter order.
    return new FhirResourceConverter(
        allergyIntoleranceConverter,
        conditionConverter,
        containedOrganizationConverter,
        containedPractitionerConverter,
        listItemConverter,
        patientConverter,
        observationConverter,
        medicationStatementConverter);
  }
}
