/*
 * Builds TimingPlainConverter objects for Dagger. Each get call takes one RepeatPlainConverter and
 * one CodeableConceptPlainConverter from the injected providers and passes them to the constructor
 * in that order. Nothing is cached here, so every get yields a new converter; the create and
 * newInstance statics let other wiring build the factory or the converter directly.
 */
package com.ibm.ega.android.communication.converter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimingPlainConverter_Factory implements Factory<TimingPlainConverter> {
  private final Provider<RepeatPlainConverter> repeatPlainConverterProvider;

  private final Provider<CodeableConceptPlainConverter> codeableConceptPlainConverterProvider;

  public TimingPlainConverter_Factory(Provider<RepeatPlainConverter> repeatPlainConverterProvider,
      Provider<CodeableConceptPlainConverter> codeableConceptPlainConverterProvider) {
    this.repeatPlainConverterProvider = repeatPlainConverterProvider;
    this.codeableConceptPlainConverterProvider = codeableConceptPlainConverterProvider;
  }

  @Override
  public TimingPlainConverter get() {
    // Both providers are queried on every call, so the two nested converters are shared between
    // timing converters only if their own bindings return shared instances.
    return newInstance(repeatPlainConverterProvider.get(), codeableConceptPlainConverterProvider.get());
  }

  public static TimingPlainConverter_Factory create(
      Provider<RepeatPlainConverter> repeatPlainConverterProvider,
      Provider<CodeableConceptPlainConverter> codeableConceptPlainConverterProvider) {
    return new TimingPlainConverter_Factory(repeatPlainConverterProvider, codeableConceptPlainConverterProvider);
  }

  public static TimingPlainConverter newInstance(RepeatPlainConverter repeatPlainConverter,
      CodeableConceptPlainConverter codeableConceptPlainConverter) {
    return new TimingPlainConverter(repeatPlainConverter, codeableConceptPlainConverter);
  }
}
