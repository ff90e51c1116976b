/*
 * Builds CodeableConceptPlainConverter objects around one CodingPlainConverter. It keeps the
 * provider and resolves it afresh in each get(), which always returns a new converter rather than
 * a cached one.
 */
package com.ibm.ega.android.communication.converter;

import com.ibm.ega.android.communication.converter.coding.CodingPlainConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CodeableConceptPlainConverter_Factory implements Factory<CodeableConceptPlainConverter> {
  private final Provider<CodingPlainConverter> codingPlainConverterProvider;

  public CodeableConceptPlainConverter_Factory(
      Provider<CodingPlainConverter> codingPlainConverterProvider) {
    this.codingPlainConverterProvider = codingPlainConverterProvider;
  }

  @Override
  public CodeableConceptPlainConverter get() {
    return newInstance(codingPlainConverterProvider.get());
  }

  public static CodeableConceptPlainConverter_Factory create(
      Provider<CodingPlainConverter> codingPlainConverterProvider) {
    return new CodeableConceptPlainConverter_Factory(codingPlainConverterProvider);
  }

  /**
   * Usable without any provider when a CodingPlainConverter is already at hand.
   */
  public static CodeableConceptPlainConverter newInstance(
      CodingPlainConverter codingPlainConverter) {
    return new CodeableConceptPlainConverter(codingPlainConverter);
  }
}
