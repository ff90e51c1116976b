/*
 * Creates VaccinationAdministrationConverter objects for Dagger from one Provider of
 * CodeableConceptPlainConverter. The factory holds only that provider. get resolves it each time
 * it runs and forwards the value to newInstance, which calls the converter's constructor. Nothing
 * is cached between calls, so each request produces a separate VaccinationAdministrationConverter.
 */
package com.ibm.ega.immunization.converter;

import com.ibm.ega.android.communication.converter.CodeableConceptPlainConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A provider-instance of {@link VaccinationAdministrationConverter} with the following dependencies :
 *
 * <ul>
 *   <li>{@link CodeableConceptPlainConverter}
 * </ul>
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class VaccinationAdministrationConverter_Factory implements Factory<VaccinationAdministrationConverter> {
  private final Provider<CodeableConceptPlainConverter> codeableConceptPlainConverterProvider;

  public VaccinationAdministrationConverter_Factory(
      Provider<CodeableConceptPlainConverter> codeableConceptPlainConverterProvider) {
    this.codeableConceptPlainConverterProvider = codeableConceptPlainConverterProvider;
  }

  // Each call yields a new converter. Whether the CodeableConceptPlainConverter inside it is
  // shared with other converters is up to the provider.
  @Override
  public VaccinationAdministrationConverter get() {
    return newInstance(codeableConceptPlainConverterProvider.get());
  }

  public static VaccinationAdministrationConverter_Factory create(
      Provider<CodeableConceptPlainConverter> codeableConceptPlainConverterProvider) {
    return new VaccinationAdministrationConverter_Factory(codeableConceptPlainConverterProvider);
  }

  public static VaccinationAdministrationConverter newInstance(
      CodeableConceptPlainConverter codeableConceptPlainConverter) {
    return new VaccinationAdministrationConverter(codeableConceptPlainConverter);
  }
}
