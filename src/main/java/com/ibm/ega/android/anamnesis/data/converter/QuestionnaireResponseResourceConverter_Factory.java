/*
 * Builds QuestionnaireResponseResourceConverter instances for Dagger from three dependencies: a
 * MetaConverter, a ReferenceConverter and an AnswerConverter. The constructor and create() only
 * store the three providers. get() resolves each one and passes them to newInstance, which calls
 * the converter's constructor. newInstance can also be used directly when the three converters are
 * already built.
 */
package com.ibm.ega.android.anamnesis.data.converter;

import com.ibm.ega.android.communication.converter.MetaConverter;
import com.ibm.ega.android.communication.converter.ReferenceConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuestionnaireResponseResourceConverter_Factory implements Factory<QuestionnaireResponseResourceConverter> {
  private final Provider<MetaConverter> metaConverterProvider;

  private final Provider<ReferenceConverter> referenceConverterProvider;

  private final Provider<AnswerConverter> answerConverterProvider;

  public QuestionnaireResponseResourceConverter_Factory(
      Provider<MetaConverter> metaConverterProvider,
      Provider<ReferenceConverter> referenceConverterProvider,
      Provider<AnswerConverter> answerConverterProvider) {
    this.metaConverterProvider = metaConverterProvider;
    this.referenceConverterProvider = referenceConverterProvider;
    this.answerConverterProvider = answerConverterProvider;
  }

  @Override
  public QuestionnaireResponseResourceConverter get() {
    // Each call resolves all three providers and builds a new converter, so any reuse of the
    // underlying converters depends on how the providers are scoped.
    return newInstance(metaConverterProvider.get(), referenceConverterProvider.get(), answerConverterProvider.get());
  }

  public static QuestionnaireResponseResourceConverter_Factory create(
      Provider<MetaConverter> metaConverterProvider,
      Provider<ReferenceConverter> referenceConverterProvider,
      Provider<AnswerConverter> answerConverterProvider) {
    return new QuestionnaireResponseResourceConverter_Factory(metaConverterProvider, referenceConverterProvider, answerConverterProvider);
  }

  /**
   * Argument order is meta, reference, answer, matching the constructor of
   * QuestionnaireResponseResourceConverter.
   */
  public static QuestionnaireResponseResourceConverter newInstance(
      MetaConverter metaConverter, ReferenceConverter referenceConverter,
      AnswerConverter answerConverter) {
    return new QuestionnaireResponseResourceConverter(metaConverter, referenceConverter, answerConverter);
  }
}
