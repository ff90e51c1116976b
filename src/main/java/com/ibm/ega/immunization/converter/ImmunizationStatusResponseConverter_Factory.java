/*
 * Supplies ImmunizationStatusResponseConverter instances to Dagger, each built from a Provider of
 * CodeableConceptPlainConverter. The provider given to create or the constructor is kept for the
 * factory's lifetime. Each get call resolves it and passes the result to newInstance, which
 * constructs the converter. Callers that already hold a CodeableConceptPlainConverter can call
 * newInstance and skip the provider lookup.
 */
package com.ibm.ega.immunization.converter;

import com.ibm.ega.android.communication.converter.CodeableConceptPlainConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A provider-instance of {@link ImmunizationStatusResponseConverter} with the following dependencies :
 *
 * <ul>
 *   <li>{@link CodeableConceptPlainConverter}
 * </ul>
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ImmunizationStatusResponseConverter_Factory implements Factory<ImmunizationStatusResponseConverter> {
  private final Provider<CodeableConceptPlainConverter> codeableConceptPlainConverterProvider;

  public ImmunizationStatusResponseConverter_Factory(
      Provider<CodeableConceptPlainConverter> codeableConceptPlainConverterProvider) {
    this.codeableConceptPlainConverterProvider = codeableConceptPlainConverterProvider;
  }

  @Override
  public ImmunizationStatusResponseConverter get() {
    return newInstance(codeableConceptPlainConverterProvider.get());
  }

  public static ImmunizationStatusResponseConverter_Factory create(
      Provider<CodeableConceptPlainConverter> codeableConceptPlainConverterProvider) {
    return new ImmunizationStatusResponseConverter_Factory(codeableConceptPlainConverterProvider);
  }

  // This calls the constructor directly with no caching, so two calls yield two distinct
  // converters even when given the same argument.
  public static ImmunizationStatusResponseConverter newInstance(
      CodeableConceptPlainConverter codeableConceptPlainConverter) {
    return new ImmunizationStatusResponseConverter(codeableConceptPlainConverter);
  }
}
