/*
 * Builds the anamnesis object graph from a single Configuration and exposes its
 * EgaAnamnesisInteractor lazily. A caller gets a Builder from builder() and must set the
 * configuration. build() then creates a fresh ProviderModule and the component, whose constructor
 * wires every provider once in initialize(). Data flows from the Configuration to the
 * CommunicationProvider and the anamnesis URL, through two converter chains and three body parsers
 * into the network data source, then with two caches into the repository and finally the
 * interactor. Most providers are DoubleCheck-wrapped, creating each object at most once per
 * component on first use, while the body parsers use SingleCheck.
 */
package com.ibm.ega.android.anamnesis.di;

import com.ibm.ega.android.anamnesis.AnamnesisProvider.Configuration;
import com.ibm.ega.android.anamnesis.EgaAnamnesisInteractor;
import com.ibm.ega.android.anamnesis.data.converter.AnswerConverter;
import com.ibm.ega.android.anamnesis.data.converter.AnswerConverter_Factory;
import com.ibm.ega.android.anamnesis.data.converter.AnswerValueConverter;
import com.ibm.ega.android.anamnesis.data.converter.AnswerValueConverter_Factory;
import com.ibm.ega.android.anamnesis.data.converter.FormConverter;
import com.ibm.ega.android.anamnesis.data.converter.FormConverter_Factory;
import com.ibm.ega.android.anamnesis.data.converter.QuestionConverter;
import com.ibm.ega.android.anamnesis.data.converter.QuestionConverter_Factory;
import com.ibm.ega.android.anamnesis.data.converter.QuestionnaireConverter;
import com.ibm.ega.android.anamnesis.data.converter.QuestionnaireConverter_Factory;
import com.ibm.ega.android.anamnesis.data.converter.QuestionnaireProgressConverter;
import com.ibm.ega.android.anamnesis.data.converter.QuestionnaireProgressConverter_Factory;
import com.ibm.ega.android.anamnesis.data.converter.QuestionnaireResponseResourceConverter;
import com.ibm.ega.android.anamnesis.data.converter.QuestionnaireResponseResourceConverter_Factory;
import com.ibm.ega.android.anamnesis.data.converter.QuestionnaireSectionConverter;
import com.ibm.ega.android.anamnesis.data.converter.QuestionnaireSectionConverter_Factory;
import com.ibm.ega.android.anamnesis.data.repositories.anamnesis.AnamnesisNetworkDataSource;
import com.ibm.ega.android.anamnesis.data.repositories.anamnesis.AnamnesisRepository;
import com.ibm.ega.android.anamnesis.data.repositories.anamnesis.AnamnesisRepository_Factory;
import com.ibm.ega.android.anamnesis.di.AnamnesisComponent.AnamnesisComponentBuilder;
import com.ibm.ega.android.anamnesis.di.AnamnesisModule.ProviderModule;
import com.ibm.ega.android.anamnesis.interactor.AnamnesisInteractor;
import com.ibm.ega.android.anamnesis.interactor.AnamnesisInteractor_Factory;
import com.ibm.ega.android.anamnesis.models.dto.QuestionnaireDTO;
import com.ibm.ega.android.anamnesis.models.dto.QuestionnaireProgressDTO;
import com.ibm.ega.android.anamnesis.models.dto.QuestionnaireResponseResourceDTO;
import com.ibm.ega.android.anamnesis.models.item.Questionnaire;
import com.ibm.ega.android.anamnesis.models.item.QuestionnaireResponseResource;
import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.ContentProviderDetailsConverter;
import com.ibm.ega.android.communication.converter.ContentProviderDetailsConverter_Factory;
import com.ibm.ega.android.communication.converter.MetaConverter;
import com.ibm.ega.android.communication.converter.MetaConverter_Factory;
import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.converter.ReferenceConverter;
import com.ibm.ega.android.communication.converter.ReferenceConverter_Factory;
import com.ibm.ega.android.communication.converter.coding.CodingConverter;
import com.ibm.ega.android.communication.converter.coding.CodingConverter_Factory;
import com.ibm.ega.android.communication.converter.coding.CodingPlainConverter;
import com.ibm.ega.android.communication.converter.coding.CodingPlainConverter_Factory;
import com.ibm.ega.android.communication.http.BodyParser;
import com.ibm.ega.android.communication.models.items.SymmetricKey;
import com.ibm.ega.android.communication.models.meta.SecurityDTO;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerAnamnesisComponent {
  /**
   * Never instantiated, because all entry goes through the static builder() and each build()
   * creates its own independent component.
   */
  private DaggerAnamnesisComponent() {}

  public static AnamnesisComponentBuilder builder() {
    return new Builder();
  }

  /**
   * Holds the one required input until build(); calling configuration() again replaces the earlier
   * value.
   */
  private static final class Builder implements AnamnesisComponentBuilder {
    private Configuration configuration;

    @Override
    public Builder configuration(Configuration configuration) {
      // A null argument fails at once with NullPointerException, so build() only has to catch the
      // case where configuration() was never called.
      this.configuration = Preconditions.checkNotNull(configuration);
      return this;
    }

    @Override
    public AnamnesisComponent build() {
      // Throws IllegalStateException naming Configuration when configuration() was never called,
      // before any provider is wired.
      Preconditions.checkBuilderRequirement(configuration, Configuration.class);
      // Each build() gets a new ProviderModule and a new set of DoubleCheck providers, so two
      // components built from one Builder share no scoped instances, only the Configuration
      // object.
      return new AnamnesisComponentImpl(new ProviderModule(), configuration);
    }
  }

  /**
   * Holds one Provider per binding; the fields are assigned only in initialize() and are read only
   * by later assignments there or by getAnamnesisInteractor().
   */
  private static final class AnamnesisComponentImpl implements AnamnesisComponent {
    private final AnamnesisComponentImpl anamnesisComponentImpl = this;

    /**
     * Wraps the caller's Configuration so it can be passed to module factories; it returns that
     * same object on every get().
     */
    private Provider<Configuration> configurationProvider;

    /**
     * The security converter, the three body parsers and the network data source all draw from
     * this one DoubleCheck provider, so they see the same CommunicationProvider.
     */
    private Provider<CommunicationProvider> provideCommunicationProvider;

    /**
     * Anamnesis URL derived from the configuration by the module and handed only to the network
     * data source.
     */
    private Provider<String> provideAnamnesisUrlProvider;

    private Provider<ContentProviderDetailsConverter> contentProviderDetailsConverterProvider;

    private Provider<ModelConverter<SecurityDTO, SymmetricKey>>
        provideSecurityModelConverterProvider;

    private Provider<MetaConverter> metaConverterProvider;

    private Provider<ReferenceConverter> referenceConverterProvider;

    private Provider<CodingConverter> codingConverterProvider;

    private Provider<AnswerValueConverter> answerValueConverterProvider;

    private Provider<AnswerConverter> answerConverterProvider;

    private Provider<QuestionnaireResponseResourceConverter>
        questionnaireResponseResourceConverterProvider;

    private Provider<QuestionnaireProgressConverter> questionnaireProgressConverterProvider;

    /**
     * The body parser providers are SingleCheck rather than DoubleCheck: they cache their value,
     * but concurrent first calls may create more than one parser.
     */
    private Provider<BodyParser<QuestionnaireProgressDTO>>
        provideQuestionnaireProgressBodyParserProvider;

    private Provider<BodyParser<QuestionnaireDTO>> provideQuestionnaireBodyParserProvider;

    private Provider<QuestionnaireSectionConverter> questionnaireSectionConverterProvider;

    private Provider<FormConverter> formConverterProvider;

    private Provider<QuestionConverter> questionConverterProvider;

    private Provider<CodingPlainConverter> codingPlainConverterProvider;

    private Provider<QuestionnaireConverter> questionnaireConverterProvider;

    private Provider<BodyParser<QuestionnaireResponseResourceDTO>>
        provideQuestionnaireResponseResourceBodyParserProvider;

    private Provider<AnamnesisNetworkDataSource> provideAnamnesisNetworkDataSourceProvider;

    /**
     * Two separate cache bindings, one for QuestionnaireResponseResource and one for
     * Questionnaire, both passed to the repository.
     */
    private Provider<Cache<? super String, QuestionnaireResponseResource>>
        provideQuestionnaireResponseResourceCacheProvider;

    private Provider<Cache<? super String, Questionnaire>> provideQuestionnaireCacheProvider;

    private Provider<AnamnesisRepository> anamnesisRepositoryProvider;

    private Provider<AnamnesisInteractor> anamnesisInteractorProvider;

    private AnamnesisComponentImpl(ProviderModule providerModule, Configuration configuration) {

      initialize(providerModule, configuration);
    }

    /**
     * Assignment order matters: each factory stores the provider fields it is given, so a field
     * must be assigned before any line that passes it. Moving a line above its dependency would
     * pass the still-null field, and that factory would fail on its first get().
     */
    private void initialize(final ProviderModule providerModule, Configuration configuration) {
      this.configurationProvider = InstanceFactory.create(configuration);
      // Created on the first get(), not during initialize(); DoubleCheck then returns that
      // instance to every dependent in this component.
      this.provideCommunicationProvider =
          DoubleCheck.provider(
              AnamnesisModule_ProviderModule_ProvideCommunicationProviderFactory.create(
                  providerModule, configurationProvider));
      this.provideAnamnesisUrlProvider =
          DoubleCheck.provider(
              AnamnesisModule_ProviderModule_ProvideAnamnesisUrlFactory.create(
                  providerModule, configurationProvider));
      // Converters with no dependencies, such as this one, can be wired first.
      this.contentProviderDetailsConverterProvider =
          DoubleCheck.provider(ContentProviderDetailsConverter_Factory.create());
      this.provideSecurityModelConverterProvider =
          DoubleCheck.provider(
              AnamnesisModule_ProviderModule_ProvideSecurityModelConverterFactory.create(
                  providerModule, provideCommunicationProvider));
      // MetaConverter combines the content provider details converter with the
      // SecurityDTO-to-SymmetricKey converter, so both must already be assigned above.
      this.metaConverterProvider =
          DoubleCheck.provider(
              MetaConverter_Factory.create(
                  contentProviderDetailsConverterProvider, provideSecurityModelConverterProvider));
      this.referenceConverterProvider = DoubleCheck.provider(ReferenceConverter_Factory.create());
      this.codingConverterProvider = DoubleCheck.provider(CodingConverter_Factory.create());
      // Response-side chain: CodingConverter feeds AnswerValueConverter, which feeds
      // AnswerConverter, which together with the meta and reference converters builds
      // QuestionnaireResponseResourceConverter. A first request for that converter creates the
      // whole chain beneath it.
      this.answerValueConverterProvider =
          DoubleCheck.provider(AnswerValueConverter_Factory.create(codingConverterProvider));
      this.answerConverterProvider =
          DoubleCheck.provider(AnswerConverter_Factory.create(answerValueConverterProvider));
      this.questionnaireResponseResourceConverterProvider =
          DoubleCheck.provider(
              QuestionnaireResponseResourceConverter_Factory.create(
                  metaConverterProvider, referenceConverterProvider, answerConverterProvider));
      this.questionnaireProgressConverterProvider =
          DoubleCheck.provider(QuestionnaireProgressConverter_Factory.create());
      this.provideQuestionnaireProgressBodyParserProvider =
          SingleCheck.provider(
              AnamnesisModule_ProviderModule_ProvideQuestionnaireProgressBodyParserFactory.create(
                  providerModule, provideCommunicationProvider));
      this.provideQuestionnaireBodyParserProvider =
          SingleCheck.provider(
              AnamnesisModule_ProviderModule_ProvideQuestionnaireBodyParserFactory.create(
                  providerModule, provideCommunicationProvider));
      // Questionnaire-side chain: CodingPlainConverter, then QuestionConverter, FormConverter and
      // QuestionnaireSectionConverter, ending in QuestionnaireConverter. Each line needs the
      // provider assigned just before it.
      this.codingPlainConverterProvider =
          DoubleCheck.provider(CodingPlainConverter_Factory.create());
      this.questionConverterProvider =
          DoubleCheck.provider(QuestionConverter_Factory.create(codingPlainConverterProvider));
      this.formConverterProvider =
          DoubleCheck.provider(FormConverter_Factory.create(questionConverterProvider));
      this.questionnaireSectionConverterProvider =
          DoubleCheck.provider(QuestionnaireSectionConverter_Factory.create(formConverterProvider));
      this.questionnaireConverterProvider =
          DoubleCheck.provider(
              QuestionnaireConverter_Factory.create(questionnaireSectionConverterProvider));
      this.provideQuestionnaireResponseResourceBodyParserProvider =
          SingleCheck.provider(
              AnamnesisModule_ProviderModule_ProvideQuestionnaireResponseResourceBodyParserFactory.create(
                  providerModule, provideCommunicationProvider));
      // The network data source takes nine inputs: the module, the communication provider, the
      // URL, three converters and three body parsers. It must therefore come after all of them are
      // assigned.
      this.provideAnamnesisNetworkDataSourceProvider =
          DoubleCheck.provider(
              AnamnesisModule_ProviderModule_ProvideAnamnesisNetworkDataSourceFactory.create(
                  providerModule,
                  provideCommunicationProvider,
                  provideAnamnesisUrlProvider,
                  questionnaireResponseResourceConverterProvider,
                  questionnaireProgressConverterProvider,
                  provideQuestionnaireProgressBodyParserProvider,
                  provideQuestionnaireBodyParserProvider,
                  questionnaireConverterProvider,
                  provideQuestionnaireResponseResourceBodyParserProvider));
      // The cache factories depend only on the module; DoubleCheck keeps one cache of each kind
      // per component.
      this.provideQuestionnaireResponseResourceCacheProvider =
          DoubleCheck.provider(
              AnamnesisModule_ProviderModule_ProvideQuestionnaireResponseResourceCacheFactory.create(
                  providerModule));
      this.provideQuestionnaireCacheProvider =
          DoubleCheck.provider(
              AnamnesisModule_ProviderModule_ProvideQuestionnaireCacheFactory.create(providerModule));
      // The repository combines the network data source with both caches; as a DoubleCheck
      // singleton it is the one repository the interactor receives.
      this.anamnesisRepositoryProvider =
          DoubleCheck.provider(
              AnamnesisRepository_Factory.create(
                  provideAnamnesisNetworkDataSourceProvider,
                  provideQuestionnaireResponseResourceCacheProvider,
                  provideQuestionnaireCacheProvider));
      this.anamnesisInteractorProvider =
          DoubleCheck.provider(AnamnesisInteractor_Factory.create(anamnesisRepositoryProvider));
    }

    @Override
    public Lazy<EgaAnamnesisInteractor> getAnamnesisInteractor() {
      // The raw Provider cast lets the AnamnesisInteractor provider be returned as a Lazy of
      // EgaAnamnesisInteractor. Nothing is built until the Lazy's get() is called, and since the
      // wrapped provider is a DoubleCheck, every Lazy from this component yields the same
      // interactor.
      return DoubleCheck.lazy((Provider) anamnesisInteractorProvider);
    }
  }
}
