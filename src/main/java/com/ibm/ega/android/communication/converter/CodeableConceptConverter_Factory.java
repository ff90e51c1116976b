/*
 * Builds CodeableConceptConverter objects around a single CodingConverter. get() resolves that
 * converter from the stored provider on each call and creates a new CodeableConceptConverter every
 * time.
 */
package com.ibm.ega.android.communication.converter;

import com.ibm.ega.android.communication.converter.coding.CodingConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CodeableConceptConverter_Factory implements Factory<CodeableConceptConverter> {
  private final Provider<CodingConverter> codingConverterProvider;

  public CodeableConceptConverter_Factory(Provider<CodingConverter> codingConverterProvider) {
    this.codingConverterProvider = codingConverterProvider;
  }

  @Override
  public CodeableConceptConverter get() {
    return newInstance(codingConverterProvider.get());
  }

  public static CodeableConceptConverter_Factory create(
      Provider<CodingConverter> codingConverterProvider) {
    return new CodeableConceptConverter_Factory(codingConverterProvider);
  }

  /**
   * Direct construction; the provider stored in this factory plays no part here.
   */
  public static CodeableConceptConverter newInstance(CodingConverter codingConverter) {
    return new CodeableConceptConverter(codingConverter);
  }
}
