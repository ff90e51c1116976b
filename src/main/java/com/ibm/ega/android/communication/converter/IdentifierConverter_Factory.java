/*
 * Builds IdentifierConverter instances for injection around a converter from CodeableConceptDTO to
 * CodeableConcept, which is requested through a provider when get() runs.
 */
package com.ibm.ega.android.communication.converter;

import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO;
import com.ibm.ega.android.communication.models.items.CodeableConcept;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IdentifierConverter_Factory implements Factory<IdentifierConverter> {
  /**
   * Typed by the ModelConverter interface rather than a concrete class, so whatever binding exists
   * for ModelConverter<CodeableConceptDTO, CodeableConcept> supplies this dependency.
   */
  private final Provider<ModelConverter<CodeableConceptDTO, CodeableConcept>> codeableConceptConverterProvider;

  public IdentifierConverter_Factory(
      Provider<ModelConverter<CodeableConceptDTO, CodeableConcept>> codeableConceptConverterProvider) {
    this.codeableConceptConverterProvider = codeableConceptConverterProvider;
  }

  @Override
  public IdentifierConverter get() {
    return newInstance(codeableConceptConverterProvider.get());
  }

  public static IdentifierConverter_Factory create(
      Provider<ModelConverter<CodeableConceptDTO, CodeableConcept>> codeableConceptConverterProvider) {
    return new IdentifierConverter_Factory(codeableConceptConverterProvider);
  }

  public static IdentifierConverter newInstance(
      ModelConverter<CodeableConceptDTO, CodeableConcept> codeableConceptConverter) {
    // Each call creates a new IdentifierConverter that wraps the given converter.
    return new IdentifierConverter(codeableConceptConverter);
  }
}
