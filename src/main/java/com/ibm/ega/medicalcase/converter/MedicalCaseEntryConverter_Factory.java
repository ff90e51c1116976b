/*
 * Supplies MedicalCaseEntryConverter instances whose only dependency is a MetaDTO-to-Meta
 * converter taken from a provider. create() stores the provider without calling it. get() resolves
 * it and passes the result to newInstance, so every get() makes a new entry converter.
 */
package com.ibm.ega.medicalcase.converter;

import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.models.items.Meta;
import com.ibm.ega.android.communication.models.meta.MetaDTO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MedicalCaseEntryConverter_Factory
    implements Factory<MedicalCaseEntryConverter> {
  private final Provider<ModelConverter<MetaDTO, Meta>> metaConverterProvider;

  public MedicalCaseEntryConverter_Factory(
      Provider<ModelConverter<MetaDTO, Meta>> metaConverterProvider) {
    this.metaConverterProvider = metaConverterProvider;
  }

  @Override
  public MedicalCaseEntryConverter get() {
    // The meta converter is resolved on each call, so one shared converter needs a caching
    // provider upstream.
    return newInstance(metaConverterProvider.get());
  }

  public static MedicalCaseEntryConverter_Factory create(
      Provider<ModelConverter<MetaDTO, Meta>> metaConverterProvider) {
    return new MedicalCaseEntryConverter_Factory(metaConverterProvider);
  }

  public static MedicalCaseEntryConverter newInstance(
      ModelConverter<MetaDTO, Meta> metaConverter) {
    return new MedicalCaseEntryConverter(metaConverter);
  }
}
