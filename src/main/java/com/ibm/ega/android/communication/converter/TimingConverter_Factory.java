/*
 * Produces TimingConverter instances for Dagger from a CodeableConceptConverter provider and a
 * RepeatConverter provider. The providers are captured at construction, and each get resolves
 * both, left to right, before calling newInstance.
 */
package com.ibm.ega.android.communication.converter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimingConverter_Factory implements Factory<TimingConverter> {
  private final Provider<CodeableConceptConverter> codeableConceptConverterProvider;

  private final Provider<RepeatConverter> repeatConverterProvider;

  public TimingConverter_Factory(
      Provider<CodeableConceptConverter> codeableConceptConverterProvider,
      Provider<RepeatConverter> repeatConverterProvider) {
    this.codeableConceptConverterProvider = codeableConceptConverterProvider;
    this.repeatConverterProvider = repeatConverterProvider;
  }

  @Override
  public TimingConverter get() {
    // Every call asks both providers again and returns a new TimingConverter. Sharing of either
    // dependency depends on how it is bound.
    return newInstance(codeableConceptConverterProvider.get(), repeatConverterProvider.get());
  }

  public static TimingConverter_Factory create(
      Provider<CodeableConceptConverter> codeableConceptConverterProvider,
      Provider<RepeatConverter> repeatConverterProvider) {
    return new TimingConverter_Factory(codeableConceptConverterProvider, repeatConverterProvider);
  }

  /**
   * The argument order, codeable concept first and repeat second, must match the TimingConverter
   * constructor.
   */
  public static TimingConverter newInstance(
      CodeableConceptConverter codeableConceptConverter, RepeatConverter repeatConverter) {
    return new TimingConverter(codeableConceptConverter, repeatConverter);
  }
}
