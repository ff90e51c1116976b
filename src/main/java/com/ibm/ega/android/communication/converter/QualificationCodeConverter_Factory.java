/*
 * Builds QualificationCodeConverter instances for Dagger from one provider of a CodeableConceptDTO
 * to CodeableConcept model converter. get resolves that provider on each call and passes the
 * result to newInstance.
 */
package com.ibm.ega.android.communication.converter;

import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO;
import com.ibm.ega.android.communication.models.items.CodeableConcept;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QualificationCodeConverter_Factory implements Factory<QualificationCodeConverter> {
  /**
   * Declared through the generic ModelConverter interface, so Dagger needs a binding for that
   * exact parameterized type, not for a concrete converter class.
   */
  private final Provider<ModelConverter<CodeableConceptDTO, CodeableConcept>> codeableConceptConverterProvider;

  public QualificationCodeConverter_Factory(
      Provider<ModelConverter<CodeableConceptDTO, CodeableConcept>> codeableConceptConverterProvider) {
    this.codeableConceptConverterProvider = codeableConceptConverterProvider;
  }

  @Override
  public QualificationCodeConverter get() {
    // A new QualificationCodeConverter is made on every call. Whether its inner converter is
    // shared depends on the provider's binding.
    return newInstance(codeableConceptConverterProvider.get());
  }

  public static QualificationCodeConverter_Factory create(
      Provider<ModelConverter<CodeableConceptDTO, CodeableConcept>> codeableConceptConverterProvider) {
    return new QualificationCodeConverter_Factory(codeableConceptConverterProvider);
  }

  public static QualificationCodeConverter newInstance(
      ModelConverter<CodeableConceptDTO, CodeableConcept> codeableConceptConverter) {
    return new QualificationCodeConverter(codeableConceptConverter);
  }
}
