/*
 * Builds AnswerValueConverter instances for Dagger. get() fetches a CodingConverter from the held
 * provider and passes it to newInstance, which calls the constructor, while create() only wraps
 * the provider in a new factory.
 */
package com.ibm.ega.android.anamnesis.data.converter;

import com.ibm.ega.android.communication.converter.coding.CodingConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnswerValueConverter_Factory implements Factory<AnswerValueConverter> {
  private final Provider<CodingConverter> codingConverterProvider;

  public AnswerValueConverter_Factory(Provider<CodingConverter> codingConverterProvider) {
    this.codingConverterProvider = codingConverterProvider;
  }

  @Override
  public AnswerValueConverter get() {
    return newInstance(codingConverterProvider.get());
  }

  public static AnswerValueConverter_Factory create(
      Provider<CodingConverter> codingConverterProvider) {
    return new AnswerValueConverter_Factory(codingConverterProvider);
  }

  /**
   * Static entry that skips the provider, for callers that already hold a CodingConverter.
   */
  public static AnswerValueConverter newInstance(CodingConverter codingConverter) {
    return new AnswerValueConverter(codingConverter);
  }
}
