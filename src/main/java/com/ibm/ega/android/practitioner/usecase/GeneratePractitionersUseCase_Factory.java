/*
 * Builds GeneratePractitionersUseCase objects for Dagger from eight injected providers: seven
 * interactor or use-case dependencies plus one String reference prefix. The providers are stored
 * at construction and nothing is resolved until get(). get() pulls one value from each provider in
 * declaration order and hands them to newInstance, which calls the use case constructor. create is
 * a static equivalent of the constructor, and newInstance lets callers that already hold the
 * dependencies skip the providers. This class caches nothing, so whether repeated get() calls
 * share dependency instances depends only on how each provider is scoped.
 */
package com.ibm.ega.android.practitioner.usecase;

import com.ibm.ega.android.common.EgaError;
import com.ibm.ega.android.common.Interactor;
import com.ibm.ega.android.medication.models.medication.item.MedicationItem;
import com.ibm.ega.android.organization.interactor.EgaOrganizationInteractor;
import com.ibm.ega.android.practitioner.EgaPractitionerInteractor;
import com.ibm.ega.condition.EgaConditionInteractor;
import com.ibm.ega.encounter.EgaEncounterInteractor;
import com.ibm.ega.immunization.EgaImmunizationInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeneratePractitionersUseCase_Factory implements Factory<GeneratePractitionersUseCase> {
  private final Provider<EgaEncounterInteractor> encounterInteractorProvider;

  private final Provider<EgaImmunizationInteractor> immunizationInteractorProvider;

  /**
   * The wildcard accepts any interactor whose first type argument is String or a supertype of it,
   * such as Object, as long as it yields MedicationItem with EgaError.
   */
  private final Provider<Interactor<? super String, MedicationItem, EgaError>>
      medicationInteractorProvider;

  private final Provider<EgaOrganizationInteractor> organizationInteractorProvider;

  private final Provider<EgaPractitionerInteractor> practitionerInteractorProvider;

  private final Provider<EgaConditionInteractor> conditionInteractorProvider;

  private final Provider<EgaGetPractitionersWithOrganizationsUseCase>
      getPractitionersWithOrganizationsUseCaseProvider;

  /**
   * The only plain String dependency; it is passed through unchanged as the last constructor
   * argument.
   */
  private final Provider<String> uriReferencePrefixProvider;

  /**
   * Providers are stored without null checks, so a null provider only surfaces as a
   * NullPointerException once get() dereferences it.
   */
  public GeneratePractitionersUseCase_Factory(
      Provider<EgaEncounterInteractor> encounterInteractorProvider,
      Provider<EgaImmunizationInteractor> immunizationInteractorProvider,
      Provider<Interactor<? super String, MedicationItem, EgaError>>
          medicationInteractorProvider,
      Provider<EgaOrganizationInteractor> organizationInteractorProvider,
      Provider<EgaPractitionerInteractor> practitionerInteractorProvider,
      Provider<EgaConditionInteractor> conditionInteractorProvider,
      Provider<EgaGetPractitionersWithOrganizationsUseCase>
          getPractitionersWithOrganizationsUseCaseProvider,
      Provider<String> uriReferencePrefixProvider) {
    this.encounterInteractorProvider = encounterInteractorProvider;
    this.immunizationInteractorProvider = immunizationInteractorProvider;
    this.medicationInteractorProvider = medicationInteractorProvider;
    this.organizationInteractorProvider = organizationInteractorProvider;
    this.practitionerInteractorProvider = practitionerInteractorProvider;
    this.conditionInteractorProvider = conditionInteractorProvider;
    this.getPractitionersWithOrganizationsUseCaseProvider =
        getPractitionersWithOrganizationsUseCaseProvider;
    this.uriReferencePrefixProvider = uriReferencePrefixProvider;
  }

  @Override
  public GeneratePractitionersUseCase get() {
    // Every provider is asked again on each call, so every get() returns a new
    // GeneratePractitionersUseCase. The argument order here must stay aligned with newInstance and
    // the use case constructor.
    return newInstance(
        encounterInteractorProvider.get(),
        immunizationInteractorProvider.get(),
        medicationInteractorProvider.get(),
        organizationInteractorProvider.get(),
        practitionerInteractorProvider.get(),
        conditionInteractorProvider.get(),
        getPractitionersWithOrganizationsUseCaseProvider.get(),
        uriReferencePrefixProvider.get());
  }

  /**
   * Equivalent to calling the constructor directly, with no caching or validation of the
   * providers.
   */
  public static GeneratePractitionersUseCase_Factory create(
      Provider<EgaEncounterInteractor> encounterInteractorProvider,
      Provider<EgaImmunizationInteractor> immunizationInteractorProvider,
      Provider<Interactor<? super String, MedicationItem, EgaError>>
          medicationInteractorProvider,
      Provider<EgaOrganizationInteractor> organizationInteractorProvider,
      Provider<EgaPractitionerInteractor> practitionerInteractorProvider,
      Provider<EgaConditionInteractor> conditionInteractorProvider,
      Provider<EgaGetPractitionersWithOrganizationsUseCase>
          getPractitionersWithOrganizationsUseCaseProvider,
      Provider<String> uriReferencePrefixProvider) {
    return new GeneratePractitionersUseCase_Factory(
        encounterInteractorProvider,
        immunizationInteractorProvider,
        medicationInteractorProvider,
        organizationInteractorProvider,
        practitionerInteractorProvider,
        conditionInteractorProvider,
        getPractitionersWithOrganizationsUseCaseProvider,
        uriReferencePrefixProvider);
  }

  /**
   * Passes its arguments straight to the constructor in the same order, for callers that already
   * have the dependencies and need no providers.
   */
  public static GeneratePractitionersUseCase newInstance(
      EgaEncounterInteractor encounterInteractor,
      EgaImmunizationInteractor immunizationInteractor,
      Interactor<? super String, MedicationItem, EgaError> medicationInteractor,
      EgaOrganizationInteractor organizationInteractor,
      EgaPractitionerInteractor practitionerInteractor,
      EgaConditionInteractor conditionInteractor,
      EgaGetPractitionersWithOrganizationsUseCase getPractitionersWithOrganizationsUseCase,
      String uriReferencePrefix) {
    return new GeneratePractitionersUseCase(
        encounterInteractor,
        immunizationInteractor,
        medicationInteractor,
        organizationInteractor,
        practitionerInteractor,
        conditionInteractor,
        getPractitionersWithOrganizationsUseCase,
        uriReferencePrefix);
  }
}
