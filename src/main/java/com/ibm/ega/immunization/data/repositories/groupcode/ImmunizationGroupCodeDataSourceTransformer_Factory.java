/*
 * Supplies ImmunizationGroupCodeDataSourceTransformer instances to Dagger, each built around an
 * ImmunizationGroupConverter drawn from a stored Provider. get resolves the provider on every call
 * and passes the converter to newInstance, which calls the transformer's constructor. Every get
 * therefore returns a new transformer.
 */
package com.ibm.ega.immunization.data.repositories.groupcode;

import com.ibm.ega.immunization.models.groupcode.ImmunizationGroupConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A provider-instance of {@link ImmunizationGroupCodeDataSourceTransformer} with the following dependencies :
 *
 * <ul>
 *   <li>{@link ImmunizationGroupConverter}
 * </ul>
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ImmunizationGroupCodeDataSourceTransformer_Factory implements Factory<ImmunizationGroupCodeDataSourceTransformer> {
  private final Provider<ImmunizationGroupConverter> converterProvider;

  public ImmunizationGroupCodeDataSourceTransformer_Factory(
      Provider<ImmunizationGroupConverter> converterProvider) {
    this.converterProvider = converterProvider;
  }

  // A single provider lookup per call means the transformer receives whatever converter the
  // provider hands out at that moment, new or shared.
  @Override
  public ImmunizationGroupCodeDataSourceTransformer get() {
    return newInstance(converterProvider.get());
  }

  public static ImmunizationGroupCodeDataSourceTransformer_Factory create(
      Provider<ImmunizationGroupConverter> converterProvider) {
    return new ImmunizationGroupCodeDataSourceTransformer_Factory(converterProvider);
  }

  public static ImmunizationGroupCodeDataSourceTransformer newInstance(
      ImmunizationGroupConverter converter) {
    return new ImmunizationGroupCodeDataSourceTransformer(converter);
  }
}
