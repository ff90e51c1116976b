/*
 * Builds HospitalizationConverter instances whose only dependency is a CodeableConceptConverter,
 * which is taken from a Provider when get is called and passed through newInstance to the
 * constructor.
 */
package com.ibm.ega.encounter.converter;

import com.ibm.ega.android.communication.converter.CodeableConceptConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HospitalizationConverter_Factory implements Factory<HospitalizationConverter> {
  private final Provider<CodeableConceptConverter> codeableConceptConverterProvider;

  public HospitalizationConverter_Factory(
      Provider<CodeableConceptConverter> codeableConceptConverterProvider) {
    this.codeableConceptConverterProvider = codeableConceptConverterProvider;
  }

  @Override
  public HospitalizationConverter get() {
    // Nothing is cached: each get resolves the Provider again and constructs a new
    // HospitalizationConverter.
    return newInstance(codeableConceptConverterProvider.get());
  }

  public static HospitalizationConverter_Factory create(
      Provider<CodeableConceptConverter> codeableConceptConverterProvider) {
    return new HospitalizationConverter_Factory(codeableConceptConverterProvider);
  }

  /**
   * Lets callers that already hold a CodeableConceptConverter build the converter without a
   * Provider.
   */
  public static HospitalizationConverter newInstance(
      CodeableConceptConverter codeableConceptConverter) {
    return new HospitalizationConverter(codeableConceptConverter);
  }
}
