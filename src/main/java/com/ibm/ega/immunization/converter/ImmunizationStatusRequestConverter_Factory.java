/*
 * Supplies ImmunizationStatusRequestConverter instances to Dagger from a single Provider of
 * VaccinationAdministrationConverter. create or the constructor wraps that provider. Each get asks
 * it for its current value and passes the value to newInstance, and newInstance runs the
 * converter's constructor, so every get returns a new ImmunizationStatusRequestConverter.
 */
package com.ibm.ega.immunization.converter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A provider-instance of {@link ImmunizationStatusRequestConverter} with the following dependencies :
 *
 * <ul>
 *   <li>{@link VaccinationAdministrationConverter}
 * </ul>
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ImmunizationStatusRequestConverter_Factory implements Factory<ImmunizationStatusRequestConverter> {
  private final Provider<VaccinationAdministrationConverter> vaccinationAdministrationConverterProvider;

  public ImmunizationStatusRequestConverter_Factory(
      Provider<VaccinationAdministrationConverter> vaccinationAdministrationConverterProvider) {
    this.vaccinationAdministrationConverterProvider = vaccinationAdministrationConverterProvider;
  }

  // The provider is queried here rather than in the constructor, so the dependency is resolved
  // again for each converter built. Whether those values are shared depends on the provider.
  @Override
  public ImmunizationStatusRequestConverter get() {
    return newInstance(vaccinationAdministrationConverterProvider.get());
  }

  public static ImmunizationStatusRequestConverter_Factory create(
      Provider<VaccinationAdministrationConverter> vaccinationAdministrationConverterProvider) {
    return new ImmunizationStatusRequestConverter_Factory(vaccinationAdministrationConverterProvider);
  }

  public static ImmunizationStatusRequestConverter newInstance(
      VaccinationAdministrationConverter vaccinationAdministrationConverter) {
    return new ImmunizationStatusRequestConverter(vaccinationAdministrationConverter);
  }
}
