/*
 * Supplies CheckupStatusRequestConverter instances, each wrapping a CheckupExaminationConverter
 * taken from the stored provider. If that provider is a CheckupExaminationConverter_Factory, every
 * get() here also builds a fresh examination converter, because neither factory caches.
 */
package com.ibm.ega.android.procedure.converter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckupStatusRequestConverter_Factory implements Factory<CheckupStatusRequestConverter> {
  private final Provider<CheckupExaminationConverter> checkupExaminationConverterProvider;

  public CheckupStatusRequestConverter_Factory(
      Provider<CheckupExaminationConverter> checkupExaminationConverterProvider) {
    this.checkupExaminationConverterProvider = checkupExaminationConverterProvider;
  }

  @Override
  public CheckupStatusRequestConverter get() {
    return newInstance(checkupExaminationConverterProvider.get());
  }

  public static CheckupStatusRequestConverter_Factory create(
      Provider<CheckupExaminationConverter> checkupExaminationConverterProvider) {
    return new CheckupStatusRequestConverter_Factory(checkupExaminationConverterProvider);
  }

  /**
   * Direct construction path for callers that already hold an examination converter.
   */
  public static CheckupStatusRequestConverter newInstance(
      CheckupExaminationConverter checkupExaminationConverter) {
    return new CheckupStatusRequestConverter(checkupExaminationConverter);
  }
}
