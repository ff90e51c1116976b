/*
 * Supplies the AnamnesisNetworkDataSource binding by delegating to the provides method on an
 * AnamnesisModule.ProviderModule instance. The factory holds that module plus eight providers: the
 * CommunicationProvider, the anamnesis URL string, three converters, and three body parsers for
 * the questionnaire progress, questionnaire and questionnaire response DTOs. get() resolves all
 * eight and passes them, with the module, to the static provideAnamnesisNetworkDataSource. That
 * method calls the module method and rejects a null result. create() and the constructor only
 * store references, so no dependency is resolved before get().
 */
package com.ibm.ega.android.anamnesis.di;

import com.ibm.ega.android.anamnesis.data.converter.QuestionnaireConverter;
import com.ibm.ega.android.anamnesis.data.converter.QuestionnaireProgressConverter;
import com.ibm.ega.android.anamnesis.data.converter.QuestionnaireResponseResourceConverter;
import com.ibm.ega.android.anamnesis.data.repositories.anamnesis.AnamnesisNetworkDataSource;
import com.ibm.ega.android.anamnesis.di.AnamnesisModule.ProviderModule;
import com.ibm.ega.android.anamnesis.models.dto.QuestionnaireDTO;
import com.ibm.ega.android.anamnesis.models.dto.QuestionnaireProgressDTO;
import com.ibm.ega.android.anamnesis.models.dto.QuestionnaireResponseResourceDTO;
import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.http.BodyParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnamnesisModule_ProviderModule_ProvideAnamnesisNetworkDataSourceFactory implements Factory<AnamnesisNetworkDataSource> {
  /**
   * Module instance whose provideAnamnesisNetworkDataSource method actually builds the data
   * source; it is held directly, not through a Provider.
   */
  private final ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  /**
   * Supplies the anamnesis URL as a plain String, resolved only when get() runs.
   */
  private final Provider<String> anamnesisUrlProvider;

  /**
   * Converter for QuestionnaireResponseResource data, passed on as the module method's converter
   * argument.
   */
  private final Provider<QuestionnaireResponseResourceConverter> converterProvider;

  private final Provider<QuestionnaireProgressConverter> questionnaireProgressConverterProvider;

  /**
   * The three BodyParser providers differ only in DTO type: progress, questionnaire and
   * questionnaire response resource.
   */
  private final Provider<BodyParser<QuestionnaireProgressDTO>> questionnaireProgressBodyParserProvider;

  private final Provider<BodyParser<QuestionnaireDTO>> questionnaireBodyParserProvider;

  private final Provider<QuestionnaireConverter> questionnaireConverterProvider;

  private final Provider<BodyParser<QuestionnaireResponseResourceDTO>> questionnaireResponseResourceBodyParserProvider;

  public AnamnesisModule_ProviderModule_ProvideAnamnesisNetworkDataSourceFactory(
      ProviderModule module,
      Provider<CommunicationProvider> communicationProvider,
      Provider<String> anamnesisUrlProvider,
      Provider<QuestionnaireResponseResourceConverter> converterProvider,
      Provider<QuestionnaireProgressConverter> questionnaireProgressConverterProvider,
      Provider<BodyParser<QuestionnaireProgressDTO>> questionnaireProgressBodyParserProvider,
      Provider<BodyParser<QuestionnaireDTO>> questionnaireBodyParserProvider,
      Provider<QuestionnaireConverter> questionnaireConverterProvider,
      Provider<BodyParser<QuestionnaireResponseResourceDTO>> questionnaireResponseResourceBodyParserProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
    this.anamnesisUrlProvider = anamnesisUrlProvider;
    this.converterProvider = converterProvider;
    this.questionnaireProgressConverterProvider = questionnaireProgressConverterProvider;
    this.questionnaireProgressBodyParserProvider = questionnaireProgressBodyParserProvider;
    this.questionnaireBodyParserProvider = questionnaireBodyParserProvider;
    this.questionnaireConverterProvider = questionnaireConverterProvider;
    this.questionnaireResponseResourceBodyParserProvider = questionnaireResponseResourceBodyParserProvider;
  }

  @Override
  public AnamnesisNetworkDataSource get() {
    // Resolves all eight providers on each call and passes them in the module method's parameter
    // order; whether the result is shared is up to the module method and the scoping around this
    // factory.
    return provideAnamnesisNetworkDataSource(module, communicationProvider.get(), anamnesisUrlProvider.get(), converterProvider.get(), questionnaireProgressConverterProvider.get(), questionnaireProgressBodyParserProvider.get(), questionnaireBodyParserProvider.get(), questionnaireConverterProvider.get(), questionnaireResponseResourceBodyParserProvider.get());
  }

  /**
   * Static alternative to the constructor, taking the same nine arguments in the same order.
   */
  public static AnamnesisModule_ProviderModule_ProvideAnamnesisNetworkDataSourceFactory create(
      ProviderModule module,
      Provider<CommunicationProvider> communicationProvider,
      Provider<String> anamnesisUrlProvider,
      Provider<QuestionnaireResponseResourceConverter> converterProvider,
      Provider<QuestionnaireProgressConverter> questionnaireProgressConverterProvider,
      Provider<BodyParser<QuestionnaireProgressDTO>> questionnaireProgressBodyParserProvider,
      Provider<BodyParser<QuestionnaireDTO>> questionnaireBodyParserProvider,
      Provider<QuestionnaireConverter> questionnaireConverterProvider,
      Provider<BodyParser<QuestionnaireResponseResourceDTO>> questionnaireResponseResourceBodyParserProvider) {
    return new AnamnesisModule_ProviderModule_ProvideAnamnesisNetworkDataSourceFactory(module, communicationProvider, anamnesisUrlProvider, converterProvider, questionnaireProgressConverterProvider, questionnaireProgressBodyParserProvider, questionnaireBodyParserProvider, questionnaireConverterProvider, questionnaireResponseResourceBodyParserProvider);
  }

  /**
   * Usable without a factory when all dependencies are at hand. The argument order is fixed: the
   * questionnaire converter sits between the questionnaire body parser and the response resource
   * body parser, so converters and parsers are not grouped together.
   */
  public static AnamnesisNetworkDataSource provideAnamnesisNetworkDataSource(
      ProviderModule instance, CommunicationProvider communicationProvider,
      String anamnesisUrl, QuestionnaireResponseResourceConverter converter,
      QuestionnaireProgressConverter questionnaireProgressConverter,
      BodyParser<QuestionnaireProgressDTO> questionnaireProgressBodyParser,
      BodyParser<QuestionnaireDTO> questionnaireBodyParser,
      QuestionnaireConverter questionnaireConverter,
      BodyParser<QuestionnaireResponseResourceDTO> questionnaireResponseResourceBodyParser) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null data source never reaches the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideAnamnesisNetworkDataSource(communicationProvider, anamnesisUrl, converter, questionnaireProgressConverter, questionnaireProgressBodyParser, questionnaireBodyParser, questionnaireConverter, questionnaireResponseResourceBodyParser));
  }
}
