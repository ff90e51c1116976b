/*
 * Builds a MedicalCaseConverter from two inputs, an entry converter and a MetaDTO-to-Meta
 * converter, each taken from its own provider. create() only stores the providers and resolves
 * nothing. get() resolves both and hands them to newInstance, which calls the constructor. Whether
 * those inputs are shared between converters depends on how the supplied providers cache.
 */
package com.ibm.ega.medicalcase.converter;

import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.models.items.Meta;
import com.ibm.ega.android.communication.models.meta.MetaDTO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MedicalCaseConverter_Factory implements Factory<MedicalCaseConverter> {
  private final Provider<MedicalCaseEntryConverter> medicalCaseEntryConverterProvider;

  private final Provider<ModelConverter<MetaDTO, Meta>> metaConverterProvider;

  public MedicalCaseConverter_Factory(
      Provider<MedicalCaseEntryConverter> medicalCaseEntryConverterProvider,
      Provider<ModelConverter<MetaDTO, Meta>> metaConverterProvider) {
    this.medicalCaseEntryConverterProvider = medicalCaseEntryConverterProvider;
    this.metaConverterProvider = metaConverterProvider;
  }

  @Override
  public MedicalCaseConverter get() {
    // Resolves the entry converter first, then the meta converter, and builds a new
    // MedicalCaseConverter on every call.
    return newInstance(medicalCaseEntryConverterProvider.get(), metaConverterProvider.get());
  }

  public static MedicalCaseConverter_Factory create(
      Provider<MedicalCaseEntryConverter> medicalCaseEntryConverterProvider,
      Provider<ModelConverter<MetaDTO, Meta>> metaConverterProvider) {
    return new MedicalCaseConverter_Factory(
        medicalCaseEntryConverterProvider, metaConverterProvider);
  }

  /**
   * Takes dependencies that are already built, in constructor order, so a caller can make a
   * converter without any provider.
   */
  public static MedicalCaseConverter newInstance(
      MedicalCaseEntryConverter medicalCaseEntryConverter,
      ModelConverter<MetaDTO, Meta> metaConverter) {
    return new MedicalCaseConverter(medicalCaseEntryConverter, metaConverter);
  }
}
