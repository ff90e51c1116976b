/*
 * Builds an EgaGeneratePractitionersUseCase from eight dependencies: five data providers
 * (encounter, immunization, medication, organization, condition), the practitioner interactor, the
 * practitioners-with-organizations use case and a URI reference prefix string. Each dependency
 * sits behind its own Provider, so none is resolved until get() runs. get() resolves all eight and
 * passes them, with the module, to the static provideGeneratePractitionersUseCase. That helper
 * calls the module and null-checks the result, and create mirrors the constructor.
 */
package com.ibm.ega.android.practitioner.di;

import com.ibm.ega.android.medication.MedicationProvider;
import com.ibm.ega.android.organization.OrganizationProvider;
import com.ibm.ega.android.practitioner.EgaPractitionerInteractor;
import com.ibm.ega.android.practitioner.usecase.EgaGeneratePractitionersUseCase;
import com.ibm.ega.android.practitioner.usecase.EgaGetPractitionersWithOrganizationsUseCase;
import com.ibm.ega.condition.ConditionProvider;
import com.ibm.ega.encounter.EncounterProvider;
import com.ibm.ega.immunization.ImmunizationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PractitionerModule_ProviderModule_ProvideGeneratePractitionersUseCaseFactory implements Factory<EgaGeneratePractitionersUseCase> {
  private final PractitionerModule.ProviderModule module;

  private final Provider<EncounterProvider> encounterProvider;

  private final Provider<ImmunizationProvider> immunizationProvider;

  private final Provider<MedicationProvider> medicationProvider;

  private final Provider<OrganizationProvider> organizationProvider;

  private final Provider<ConditionProvider> conditionProvider;

  private final Provider<EgaPractitionerInteractor> practitionerInteractorProvider;

  private final Provider<EgaGetPractitionersWithOrganizationsUseCase> getPractitionersWithOrganizationsUseCaseProvider;

  /**
   * The prefix is the only untyped String among the dependencies. Because of that, the compiler
   * catches a swap among the other arguments but would not catch a misplaced String.
   */
  private final Provider<String> uriReferencePrefixProvider;

  /**
   * Only stores the nine references, so building the factory resolves no dependency and has no
   * effect on the providers.
   */
  public PractitionerModule_ProviderModule_ProvideGeneratePractitionersUseCaseFactory(
      PractitionerModule.ProviderModule module, Provider<EncounterProvider> encounterProvider,
      Provider<ImmunizationProvider> immunizationProvider, Provider<MedicationProvider> medicationProvider,
      Provider<OrganizationProvider> organizationProvider, Provider<ConditionProvider> conditionProvider,
      Provider<EgaPractitionerInteractor> practitionerInteractorProvider,
      Provider<EgaGetPractitionersWithOrganizationsUseCase> getPractitionersWithOrganizationsUseCaseProvider,
      Provider<String> uriReferencePrefixProvider) {
    this.module = module;
    this.encounterProvider = encounterProvider;
    this.immunizationProvider = immunizationProvider;
    this.medicationProvider = medicationProvider;
    this.organizationProvider = organizationProvider;
    this.conditionProvider = conditionProvider;
    this.practitionerInteractorProvider = practitionerInteractorProvider;
    this.getPractitionersWithOrganizationsUseCaseProvider = getPractitionersWithOrganizationsUseCaseProvider;
    this.uriReferencePrefixProvider = uriReferencePrefixProvider;
  }

  @Override
  public EgaGeneratePractitionersUseCase get() {
    // Java evaluates these arguments left to right, so the encounter provider is resolved first
    // and the prefix last. If any resolution throws, the later providers are never called and no
    // use case is built.
    return provideGeneratePractitionersUseCase(module, encounterProvider.get(), immunizationProvider.get(), medicationProvider.get(), organizationProvider.get(), conditionProvider.get(), practitionerInteractorProvider.get(), getPractitionersWithOrganizationsUseCaseProvider.get(), uriReferencePrefixProvider.get());
  }

  /**
   * The parameter order matches the constructor, and get() keeps the same order when calling the
   * module, so all three lists must change together.
   */
  public static PractitionerModule_ProviderModule_ProvideGeneratePractitionersUseCaseFactory create(
      PractitionerModule.ProviderModule module, Provider<EncounterProvider> encounterProvider,
      Provider<ImmunizationProvider> immunizationProvider, Provider<MedicationProvider> medicationProvider,
      Provider<OrganizationProvider> organizationProvider, Provider<ConditionProvider> conditionProvider,
      Provider<EgaPractitionerInteractor> practitionerInteractorProvider,
      Provider<EgaGetPractitionersWithOrganizationsUseCase> getPractitionersWithOrganizationsUseCaseProvider,
      Provider<String> uriReferencePrefixProvider) {
    return new PractitionerModule_ProviderModule_ProvideGeneratePractitionersUseCaseFactory(module, encounterProvider, immunizationProvider, medicationProvider, organizationProvider, conditionProvider, practitionerInteractorProvider, getPractitionersWithOrganizationsUseCaseProvider, uriReferencePrefixProvider);
  }

  /**
   * The arguments go to the module method in the same order they arrive, so a signature change on
   * the module side must be mirrored here.
   */
  public static EgaGeneratePractitionersUseCase provideGeneratePractitionersUseCase(
      PractitionerModule.ProviderModule instance, EncounterProvider encounterProvider,
      ImmunizationProvider immunizationProvider, MedicationProvider medicationProvider,
      OrganizationProvider organizationProvider, ConditionProvider conditionProvider,
      EgaPractitionerInteractor practitionerInteractor,
      EgaGetPractitionersWithOrganizationsUseCase getPractitionersWithOrganizations, String uriReferencePrefix) {
    // The module's result is null-checked, so a null use case fails here with a
    // NullPointerException instead of later at its first use.
    return Preconditions.checkNotNullFromProvides(instance.provideGeneratePractitionersUseCase(encounterProvider, immunizationProvider, medicationProvider, organizationProvider, conditionProvider, practitionerInteractor, getPractitionersWithOrganizations, uriReferencePrefix));
  }
}
