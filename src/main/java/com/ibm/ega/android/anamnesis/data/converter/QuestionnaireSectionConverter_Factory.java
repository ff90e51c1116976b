/*
 * Builds QuestionnaireSectionConverter instances for Dagger. get() takes a FormConverter from the
 * held provider and hands it to newInstance, which calls the constructor; create() only wraps the
 * provider.
 */
package com.ibm.ega.android.anamnesis.data.converter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuestionnaireSectionConverter_Factory implements Factory<QuestionnaireSectionConverter> {
  private final Provider<FormConverter> formConverterProvider;

  public QuestionnaireSectionConverter_Factory(
      Provider<FormConverter> formConverterProvider) {
    this.formConverterProvider = formConverterProvider;
  }

  @Override
  public QuestionnaireSectionConverter get() {
    // Resolves the FormConverter again on each call and returns a fresh section converter.
    return newInstance(formConverterProvider.get());
  }

  public static QuestionnaireSectionConverter_Factory create(
      Provider<FormConverter> formConverterProvider) {
    return new QuestionnaireSectionConverter_Factory(formConverterProvider);
  }

  public static QuestionnaireSectionConverter newInstance(FormConverter formConverter) {
    return new QuestionnaireSectionConverter(formConverter);
  }
}
