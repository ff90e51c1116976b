/*
 * Builds FormConverter instances for Dagger by taking a QuestionConverter from the stored provider
 * in get() and passing it to the constructor via newInstance. create() only wraps the provider.
 */
package com.ibm.ega.android.anamnesis.data.converter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormConverter_Factory implements Factory<FormConverter> {
  private final Provider<QuestionConverter> questionConverterProvider;

  public FormConverter_Factory(Provider<QuestionConverter> questionConverterProvider) {
    this.questionConverterProvider = questionConverterProvider;
  }

  @Override
  public FormConverter get() {
    // There is no caching here: each call constructs a fresh FormConverter.
    return newInstance(questionConverterProvider.get());
  }

  public static FormConverter_Factory create(
      Provider<QuestionConverter> questionConverterProvider) {
    return new FormConverter_Factory(questionConverterProvider);
  }

  public static FormConverter newInstance(QuestionConverter questionConverter) {
    return new FormConverter(questionConverter);
  }
}
