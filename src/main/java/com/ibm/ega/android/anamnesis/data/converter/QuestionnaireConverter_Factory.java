/*
 * Builds QuestionnaireConverter instances for Dagger. get() pulls a QuestionnaireSectionConverter
 * from the stored provider and passes it through newInstance to the constructor. create() and the
 * constructor only keep the provider, so nothing is resolved until get() is called.
 */
package com.ibm.ega.android.anamnesis.data.converter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuestionnaireConverter_Factory implements Factory<QuestionnaireConverter> {
  private final Provider<QuestionnaireSectionConverter> questionnaireSectionConverterProvider;

  public QuestionnaireConverter_Factory(
      Provider<QuestionnaireSectionConverter> questionnaireSectionConverterProvider) {
    this.questionnaireSectionConverterProvider = questionnaireSectionConverterProvider;
  }

  @Override
  public QuestionnaireConverter get() {
    // A new QuestionnaireConverter is constructed on every call; any sharing of the section
    // converter depends on how its provider is scoped.
    return newInstance(questionnaireSectionConverterProvider.get());
  }

  public static QuestionnaireConverter_Factory create(
      Provider<QuestionnaireSectionConverter> questionnaireSectionConverterProvider) {
    return new QuestionnaireConverter_Factory(questionnaireSectionConverterProvider);
  }

  public static QuestionnaireConverter newInstance(
      QuestionnaireSectionConverter questionnaireSectionConverter) {
    return new QuestionnaireConverter(questionnaireSectionConverter);
  }
}
