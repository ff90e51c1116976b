/*
 * Builds QuestionConverter instances for Dagger. get() reads a CodingPlainConverter from the held
 * provider and hands it to newInstance, which invokes the constructor; create() and the
 * constructor only store that provider.
 */
package com.ibm.ega.android.anamnesis.data.converter;

import com.ibm.ega.android.communication.converter.coding.CodingPlainConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuestionConverter_Factory implements Factory<QuestionConverter> {
  /**
   * The provider is not touched until get() runs, so building the factory does not yet need a
   * CodingPlainConverter.
   */
  private final Provider<CodingPlainConverter> codingPlainConverterProvider;

  public QuestionConverter_Factory(Provider<CodingPlainConverter> codingPlainConverterProvider) {
    this.codingPlainConverterProvider = codingPlainConverterProvider;
  }

  @Override
  public QuestionConverter get() {
    return newInstance(codingPlainConverterProvider.get());
  }

  public static QuestionConverter_Factory create(
      Provider<CodingPlainConverter> codingPlainConverterProvider) {
    return new QuestionConverter_Factory(codingPlainConverterProvider);
  }

  public static QuestionConverter newInstance(CodingPlainConverter codingPlainConverter) {
    return new QuestionConverter(codingPlainConverter);
  }
}
