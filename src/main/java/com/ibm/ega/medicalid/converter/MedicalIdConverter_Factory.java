/*
 * Supplies MedicalIdConverter objects for dependency injection, built around a Meta converter
 * taken from an injected provider. The component wraps this factory in DoubleCheck, so one
 * converter serves each component.
 */
package com.ibm.ega.medicalid.converter;

import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.models.items.Meta;
import com.ibm.ega.android.communication.models.meta.MetaDTO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MedicalIdConverter_Factory implements Factory<MedicalIdConverter> {
  private final Provider<ModelConverter<MetaDTO, Meta>> metaConverterProvider;

  public MedicalIdConverter_Factory(
      Provider<ModelConverter<MetaDTO, Meta>> metaConverterProvider) {
    this.metaConverterProvider = metaConverterProvider;
  }

  @Override
  public MedicalIdConverter get() {
    // The Meta converter is fetched at call time, not in the constructor, so a provider that is
    // itself cached hands every converter the same Meta converter.
    return newInstance(metaConverterProvider.get());
  }

  public static MedicalIdConverter_Factory create(
      Provider<ModelConverter<MetaDTO, Meta>> metaConverterProvider) {
    return new MedicalIdConverter_Factory(metaConverterProvider);
  }

  public static MedicalIdConverter newInstance(ModelConverter<MetaDTO, Meta> metaConverter) {
    return new MedicalIdConverter(metaConverter);
  }
}
