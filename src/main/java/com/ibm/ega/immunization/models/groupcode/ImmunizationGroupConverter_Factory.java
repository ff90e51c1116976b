/*
 * Builds ImmunizationGroupConverter objects for Dagger, handing each one a converter between
 * CodeableConceptDTOPlain and CodeableConcept that the stored provider supplies. The provider is
 * resolved only when get() runs, and every get() yields a new ImmunizationGroupConverter.
 */
package com.ibm.ega.immunization.models.groupcode;

import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTOPlain;
import com.ibm.ega.android.communication.models.items.CodeableConcept;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImmunizationGroupConverter_Factory implements Factory<ImmunizationGroupConverter> {
  /**
   * Provider of the plain codeable concept converter, whose type arguments must match the
   * converter binding exactly, with the DTO first and the domain item second.
   */
  private final Provider<ModelConverter<CodeableConceptDTOPlain, CodeableConcept>> codeableConceptPlainConverterProvider;

  public ImmunizationGroupConverter_Factory(
      Provider<ModelConverter<CodeableConceptDTOPlain, CodeableConcept>> codeableConceptPlainConverterProvider) {
    this.codeableConceptPlainConverterProvider = codeableConceptPlainConverterProvider;
  }

  @Override
  public ImmunizationGroupConverter get() {
    return newInstance(codeableConceptPlainConverterProvider.get());
  }

  public static ImmunizationGroupConverter_Factory create(
      Provider<ModelConverter<CodeableConceptDTOPlain, CodeableConcept>> codeableConceptPlainConverterProvider) {
    return new ImmunizationGroupConverter_Factory(codeableConceptPlainConverterProvider);
  }

  /**
   * Direct construction path for callers that already hold the concept converter.
   */
  public static ImmunizationGroupConverter newInstance(
      ModelConverter<CodeableConceptDTOPlain, CodeableConcept> codeableConceptPlainConverter) {
    return new ImmunizationGroupConverter(codeableConceptPlainConverter);
  }
}
