/*
 * Supplies CheckupStatusResponseConverter instances built around a CodeableConceptPlainConverter,
 * the same single dependency the examination converter factory uses. get() resolves the provider
 * anew on every call and passes the result to newInstance, so each call returns a new response
 * converter.
 */
package com.ibm.ega.android.procedure.converter;

import com.ibm.ega.android.communication.converter.CodeableConceptPlainConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckupStatusResponseConverter_Factory implements
    Factory<CheckupStatusResponseConverter> {
  private final Provider<CodeableConceptPlainConverter> codeableConceptPlainConverterProvider;

  public CheckupStatusResponseConverter_Factory(
      Provider<CodeableConceptPlainConverter> codeableConceptPlainConverterProvider) {
    this.codeableConceptPlainConverterProvider = codeableConceptPlainConverterProvider;
  }

  @Override
  public CheckupStatusResponseConverter get() {
    return newInstance(codeableConceptPlainConverterProvider.get());
  }

  public static CheckupStatusResponseConverter_Factory create(
      Provider<CodeableConceptPlainConverter> codeableConceptPlainConverterProvider) {
    return new CheckupStatusResponseConverter_Factory(codeableConceptPlainConverterProvider);
  }

  /**
   * Bypasses the provider, so a caller can build the converter directly from an existing
   * CodeableConceptPlainConverter.
   */
  public static CheckupStatusResponseConverter newInstance(
      CodeableConceptPlainConverter codeableConceptPlainConverter) {
    return new CheckupStatusResponseConverter(codeableConceptPlainConverter);
  }
}
