/*
 * Builds AnswerConverter instances for Dagger by asking the stored provider for an
 * AnswerValueConverter and handing it to the constructor through newInstance. create() and the
 * public constructor only wrap that provider.
 */
package com.ibm.ega.android.anamnesis.data.converter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnswerConverter_Factory implements Factory<AnswerConverter> {
  private final Provider<AnswerValueConverter> answerValueConverterProvider;

  public AnswerConverter_Factory(Provider<AnswerValueConverter> answerValueConverterProvider) {
    this.answerValueConverterProvider = answerValueConverterProvider;
  }

  @Override
  public AnswerConverter get() {
    // The provider is queried on every call, so each get() yields a new AnswerConverter.
    return newInstance(answerValueConverterProvider.get());
  }

  public static AnswerConverter_Factory create(
      Provider<AnswerValueConverter> answerValueConverterProvider) {
    return new AnswerConverter_Factory(answerValueConverterProvider);
  }

  public static AnswerConverter newInstance(AnswerValueConverter answerValueConverter) {
    return new AnswerConverter(answerValueConverter);
  }
}
