/*
 * Wires an EncounterConverter out of twelve collaborators: converters for codeable concepts,
 * encounter status, extensions, hospitalization extensions, FHIR resources, hospitalization,
 * identifiers, meta data, organizations, periods, practitioners and codings. Each collaborator
 * arrives as a Provider stored in its own field. get resolves all twelve and passes them to
 * newInstance, which calls the EncounterConverter constructor. The static create and newInstance
 * let other code either build the factory or skip it and construct the converter from values it
 * already has.
 */
package com.ibm.ega.encounter.converter;

import com.ibm.ega.android.communication.converter.CodeableConceptConverter;
import com.ibm.ega.android.communication.converter.ExtensionConverter;
import com.ibm.ega.android.communication.converter.FhirResourceConverter;
import com.ibm.ega.android.communication.converter.IdentifierConverter;
import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.converter.OrganizationConverter;
import com.ibm.ega.android.communication.converter.PeriodConverter;
import com.ibm.ega.android.communication.converter.PractitionerConverter;
import com.ibm.ega.android.communication.converter.coding.CodingConverter;
import com.ibm.ega.android.communication.models.items.Meta;
import com.ibm.ega.android.communication.models.meta.MetaDTO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EncounterConverter_Factory implements Factory<EncounterConverter> {
  private final Provider<CodeableConceptConverter> codeableConceptConverterProvider;

  private final Provider<EncounterStatusConverter> encounterStatusConverterProvider;

  private final Provider<ExtensionConverter> extensionConverterProvider;

  private final Provider<ExtensionHospitalizationConverter> extensionHospitalizationConverterProvider;

  private final Provider<FhirResourceConverter> fhirResourceConverterProvider;

  private final Provider<HospitalizationConverter> hospitalizationConverterProvider;

  private final Provider<IdentifierConverter> identifierConverterProvider;

  /**
   * Declared by its parameterized type, ModelConverter from MetaDTO to Meta, rather than by a
   * concrete class, so Dagger matches its binding on that full generic type.
   */
  private final Provider<ModelConverter<MetaDTO, Meta>> metaConverterProvider;

  private final Provider<OrganizationConverter> organizationConverterProvider;

  private final Provider<PeriodConverter> periodConverterProvider;

  private final Provider<PractitionerConverter> practitionerConverterProvider;

  /**
   * Comes last in every parameter list, matching the constructor, so when a dependency is added,
   * the constructor, create, get and newInstance must all keep the same order.
   */
  private final Provider<CodingConverter> codingConverterProvider;

  /**
   * Only stores the Providers and resolves none of them, so building the factory constructs no
   * converter.
   */
  public EncounterConverter_Factory(
      Provider<CodeableConceptConverter> codeableConceptConverterProvider,
      Provider<EncounterStatusConverter> encounterStatusConverterProvider,
      Provider<ExtensionConverter> extensionConverterProvider,
      Provider<ExtensionHospitalizationConverter> extensionHospitalizationConverterProvider,
      Provider<FhirResourceConverter> fhirResourceConverterProvider,
      Provider<HospitalizationConverter> hospitalizationConverterProvider,
      Provider<IdentifierConverter> identifierConverterProvider,
      Provider<ModelConverter<MetaDTO, Meta>> metaConverterProvider,
      Provider<OrganizationConverter> organizationConverterProvider,
      Provider<PeriodConverter> periodConverterProvider,
      Provider<PractitionerConverter> practitionerConverterProvider,
      Provider<CodingConverter> codingConverterProvider) {
    // Each Provider goes into the field of the same name, and get relies on this one-to-one
    // mapping.
    this.codeableConceptConverterProvider = codeableConceptConverterProvider;
    this.encounterStatusConverterProvider = encounterStatusConverterProvider;
    this.extensionConverterProvider = extensionConverterProvider;
    this.extensionHospitalizationConverterProvider = extensionHospitalizationConverterProvider;
    this.fhirResourceConverterProvider = fhirResourceConverterProvider;
    this.hospitalizationConverterProvider = hospitalizationConverterProvider;
    this.identifierConverterProvider = identifierConverterProvider;
    this.metaConverterProvider = metaConverterProvider;
    this.organizationConverterProvider = organizationConverterProvider;
    this.periodConverterProvider = periodConverterProvider;
    this.practitionerConverterProvider = practitionerConverterProvider;
    this.codingConverterProvider = codingConverterProvider;
  }

  @Override
  public EncounterConverter get() {
    // Resolves the twelve Providers left to right in constructor order on every call and builds a
    // new EncounterConverter each time. If any Provider throws, the ones after it are not resolved
    // and no converter is built.
    return newInstance(codeableConceptConverterProvider.get(), encounterStatusConverterProvider.get(), extensionConverterProvider.get(), extensionHospitalizationConverterProvider.get(), fhirResourceConverterProvider.get(), hospitalizationConverterProvider.get(), identifierConverterProvider.get(), metaConverterProvider.get(), organizationConverterProvider.get(), periodConverterProvider.get(), practitionerConverterProvider.get(), codingConverterProvider.get());
  }

  /**
   * A thin wrapper over the constructor that gives call sites a static entry point.
   */
  public static EncounterConverter_Factory create(
      Provider<CodeableConceptConverter> codeableConceptConverterProvider,
      Provider<EncounterStatusConverter> encounterStatusConverterProvider,
      Provider<ExtensionConverter> extensionConverterProvider,
      Provider<ExtensionHospitalizationConverter> extensionHospitalizationConverterProvider,
      Provider<FhirResourceConverter> fhirResourceConverterProvider,
      Provider<HospitalizationConverter> hospitalizationConverterProvider,
      Provider<IdentifierConverter> identifierConverterProvider,
      Provider<ModelConverter<MetaDTO, Meta>> metaConverterProvider,
      Provider<OrganizationConverter> organizationConverterProvider,
      Provider<PeriodConverter> periodConverterProvider,
      Provider<PractitionerConverter> practitionerConverterProvider,
      Provider<CodingConverter> codingConverterProvider) {
    return new EncounterConverter_Factory(codeableConceptConverterProvider, encounterStatusConverterProvider, extensionConverterProvider, extensionHospitalizationConverterProvider, fhirResourceConverterProvider, hospitalizationConverterProvider, identifierConverterProvider, metaConverterProvider, organizationConverterProvider, periodConverterProvider, practitionerConverterProvider, codingConverterProvider);
  }

  /**
   * Takes converters that are already built and calls the constructor directly, with no Provider
   * and no null check, so code outside Dagger can construct an EncounterConverter from instances
   * it holds.
   */
  public static EncounterConverter newInstance(CodeableConceptConverter codeableConceptConverter,
      EncounterStatusConverter encounterStatusConverter, ExtensionConverter extensionConverter,
      ExtensionHospitalizationConverter extensionHospitalizationConverter,
      FhirResourceConverter fhirResourceConverter,
      HospitalizationConverter hospitalizationConverter, IdentifierConverter identifierConverter,
      ModelConverter<MetaDTO, Meta> metaConverter,
      OrganizationConverter organizationConverter, PeriodConverter periodConverter,
      PractitionerConverter practitionerConverter, CodingConverter codingConverter) {
    // Arguments are forwarded in the order they arrive, and the constructor's order is the
    // contract that every other member here follows.
    return new EncounterConverter(codeableConceptConverter, encounterStatusConverter, extensionConverter, extensionHospitalizationConverter, fhirResourceConverter, hospitalizationConverter, identifierConverter, metaConverter, organizationConverter, periodConverter, practitionerConverter, codingConverter);
  }
}
