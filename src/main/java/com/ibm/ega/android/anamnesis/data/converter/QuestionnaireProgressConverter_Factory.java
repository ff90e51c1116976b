/*
 * Supplies QuestionnaireProgressConverter objects, which take no dependencies. Each get()
 * constructs a new one, while create() returns one shared factory.
 */
package com.ibm.ega.android.anamnesis.data.converter;

import dagger.internal.Factory;

public final class QuestionnaireProgressConverter_Factory implements Factory<QuestionnaireProgressConverter> {
  @Override
  public QuestionnaireProgressConverter get() {
    return newInstance();
  }

  public static QuestionnaireProgressConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static QuestionnaireProgressConverter newInstance() {
    return new QuestionnaireProgressConverter();
  }

  /**
   * Holder class: INSTANCE is created on the first use of create(), and class initialization makes
   * that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final QuestionnaireProgressConverter_Factory INSTANCE = new QuestionnaireProgressConverter_Factory();
  }
}
