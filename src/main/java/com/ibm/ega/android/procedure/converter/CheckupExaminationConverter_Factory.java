/*
 * Supplies CheckupExaminationConverter instances to Dagger, each built from a
 * CodeableConceptPlainConverter obtained from the single stored provider. get() resolves the
 * provider on every call and delegates to newInstance, so each call yields a new converter.
 * Whether the inner converter is shared depends on the provider's scope.
 */
package com.ibm.ega.android.procedure.converter;

import com.ibm.ega.android.communication.converter.CodeableConceptPlainConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckupExaminationConverter_Factory implements Factory<CheckupExaminationConverter> {
  private final Provider<CodeableConceptPlainConverter> codeableConceptPlainConverterProvider;

  public CheckupExaminationConverter_Factory(
      Provider<CodeableConceptPlainConverter> codeableConceptPlainConverterProvider) {
    this.codeableConceptPlainConverterProvider = codeableConceptPlainConverterProvider;
  }

  @Override
  public CheckupExaminationConverter get() {
    return newInstance(codeableConceptPlainConverterProvider.get());
  }

  public static CheckupExaminationConverter_Factory create(
      Provider<CodeableConceptPlainConverter> codeableConceptPlainConverterProvider) {
    return new CheckupExaminationConverter_Factory(codeableConceptPlainConverterProvider);
  }

  public static CheckupExaminationConverter newInstance(
      CodeableConceptPlainConverter codeableConceptPlainConverter) {
    return new CheckupExaminationConverter(codeableConceptPlainConverter);
  }
}
