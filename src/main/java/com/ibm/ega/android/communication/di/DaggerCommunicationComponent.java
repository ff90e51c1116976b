/*
 * Builds and holds the object graph for the communication layer, from one Configuration that the
 * caller must supply. builder() returns a Builder that checks the configuration and creates the
 * component with fresh module instances. The constructor runs initialize() once, which wires a
 * Provider for every binding in dependency order, so each provider exists before any provider that
 * depends on it. The public getters hand out Lazy wrappers over those providers, so nothing is
 * built until a caller first calls get(). The condition and FHIR resource converters depend on
 * each other, and a DelegateFactory placeholder is patched once both are created.
 */
package com.ibm.ega.android.communication.di;

import com.google.gson.Gson;
import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.common.delegates.CacheClearableDelegate;
import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.LocalUser;
import com.ibm.ega.android.communication.converter.ActivityDefinitionPlainConverter;
import com.ibm.ega.android.communication.converter.ActivityDefinitionPlainConverter_Factory;
import com.ibm.ega.android.communication.converter.AddressConverter;
import com.ibm.ega.android.communication.converter.AddressConverter_Factory;
import com.ibm.ega.android.communication.converter.AllergyIntoleranceConverter;
import com.ibm.ega.android.communication.converter.AllergyIntoleranceConverter_Factory;
import com.ibm.ega.android.communication.converter.CodeableConceptConverter;
import com.ibm.ega.android.communication.converter.CodeableConceptConverter_Factory;
import com.ibm.ega.android.communication.converter.CodeableConceptPlainConverter;
import com.ibm.ega.android.communication.converter.CodeableConceptPlainConverter_Factory;
import com.ibm.ega.android.communication.converter.ComponentConverter;
import com.ibm.ega.android.communication.converter.ComponentConverter_Factory;
import com.ibm.ega.android.communication.converter.ConditionConverter;
import com.ibm.ega.android.communication.converter.ConditionConverter_Factory;
import com.ibm.ega.android.communication.converter.ConditionVerificationStatusConverter;
import com.ibm.ega.android.communication.converter.ConditionVerificationStatusConverter_Factory;
import com.ibm.ega.android.communication.converter.ConsentConverter;
import com.ibm.ega.android.communication.converter.ConsentLogEntryConverter;
import com.ibm.ega.android.communication.converter.ConsentLogEntryConverter_Factory;
import com.ibm.ega.android.communication.converter.ContactPointConverter;
import com.ibm.ega.android.communication.converter.ContactPointConverter_Factory;
import com.ibm.ega.android.communication.converter.ContainedOrganizationConverter;
import com.ibm.ega.android.communication.converter.ContainedOrganizationConverter_Factory;
import com.ibm.ega.android.communication.converter.ContainedPractitionerConverter;
import com.ibm.ega.android.communication.converter.ContainedPractitionerConverter_Factory;
import com.ibm.ega.android.communication.converter.ContentProviderDetailsConverter;
import com.ibm.ega.android.communication.converter.ContentProviderDetailsConverter_Factory;
import com.ibm.ega.android.communication.converter.DayOfWeekConverter;
import com.ibm.ega.android.communication.converter.DayOfWeekConverter_Factory;
import com.ibm.ega.android.communication.converter.DosageConverter;
import com.ibm.ega.android.communication.converter.DosageConverter_Factory;
import com.ibm.ega.android.communication.converter.EvidenceConverter;
import com.ibm.ega.android.communication.converter.EvidenceConverter_Factory;
import com.ibm.ega.android.communication.converter.ExtensionConverter;
import com.ibm.ega.android.communication.converter.ExtensionConverter_Factory;
import com.ibm.ega.android.communication.converter.ExtensionPlainConverter;
import com.ibm.ega.android.communication.converter.ExtensionPlainConverter_Factory;
import com.ibm.ega.android.communication.converter.FhirResourceConverter;
import com.ibm.ega.android.communication.converter.FhirResourceConverter_Factory;
import com.ibm.ega.android.communication.converter.HumanNameConverter;
import com.ibm.ega.android.communication.converter.HumanNameConverter_Factory;
import com.ibm.ega.android.communication.converter.IdentifierConverter;
import com.ibm.ega.android.communication.converter.IdentifierConverter_Factory;
import com.ibm.ega.android.communication.converter.ListItemConverter;
import com.ibm.ega.android.communication.converter.ListItemConverter_Factory;
import com.ibm.ega.android.communication.converter.MedicationStatementConverter;
import com.ibm.ega.android.communication.converter.MedicationStatementConverter_Factory;
import com.ibm.ega.android.communication.converter.MetaConverter;
import com.ibm.ega.android.communication.converter.MetaConverter_Factory;
import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.converter.ObservationConverter;
import com.ibm.ega.android.communication.converter.ObservationConverter_Factory;
import com.ibm.ega.android.communication.converter.PatientConverter;
import com.ibm.ega.android.communication.converter.PatientConverter_Factory;
import com.ibm.ega.android.communication.converter.PeriodConverter;
import com.ibm.ega.android.communication.converter.PeriodConverter_Factory;
import com.ibm.ega.android.communication.converter.PeriodPlainConverter;
import com.ibm.ega.android.communication.converter.PeriodPlainConverter_Factory;
import com.ibm.ega.android.communication.converter.PeriodUnitConverter;
import com.ibm.ega.android.communication.converter.PeriodUnitConverter_Factory;
import com.ibm.ega.android.communication.converter.PeriodUnitPlainConverter;
import com.ibm.ega.android.communication.converter.PeriodUnitPlainConverter_Factory;
import com.ibm.ega.android.communication.converter.QualificationCodeConverter;
import com.ibm.ega.android.communication.converter.QualificationCodeConverter_Factory;
import com.ibm.ega.android.communication.converter.QuantityConverter;
import com.ibm.ega.android.communication.converter.QuantityConverter_Factory;
import com.ibm.ega.android.communication.converter.QuantityPlainConverter;
import com.ibm.ega.android.communication.converter.QuantityPlainConverter_Factory;
import com.ibm.ega.android.communication.converter.RangePlainConverter;
import com.ibm.ega.android.communication.converter.RangePlainConverter_Factory;
import com.ibm.ega.android.communication.converter.ReactionConverter;
import com.ibm.ega.android.communication.converter.ReactionConverter_Factory;
import com.ibm.ega.android.communication.converter.ReferenceConverter;
import com.ibm.ega.android.communication.converter.ReferenceConverter_Factory;
import com.ibm.ega.android.communication.converter.RepeatConverter;
import com.ibm.ega.android.communication.converter.RepeatConverter_Factory;
import com.ibm.ega.android.communication.converter.RepeatPlainConverter;
import com.ibm.ega.android.communication.converter.RepeatPlainConverter_Factory;
import com.ibm.ega.android.communication.converter.TimingConverter;
import com.ibm.ega.android.communication.converter.TimingConverter_Factory;
import com.ibm.ega.android.communication.converter.TimingPlainConverter;
import com.ibm.ega.android.communication.converter.TimingPlainConverter_Factory;
import com.ibm.ega.android.communication.converter.coding.CodingConverter;
import com.ibm.ega.android.communication.converter.coding.CodingConverter_Factory;
import com.ibm.ega.android.communication.converter.coding.CodingPlainConverter;
import com.ibm.ega.android.communication.converter.coding.CodingPlainConverter_Factory;
import com.ibm.ega.android.communication.data.repositories.consent.ConsentNetworkDataSource;
import com.ibm.ega.android.communication.data.repositories.consent.ConsentRepository;
import com.ibm.ega.android.communication.data.repositories.consent.ConsentRepository_Factory;
import com.ibm.ega.android.communication.data.repositories.toggle.FeatureToggleNetworkDataSource;
import com.ibm.ega.android.communication.data.repositories.toggle.FeatureToggleRepository;
import com.ibm.ega.android.communication.data.repositories.toggle.FeatureToggleRepository_Factory;
import com.ibm.ega.android.communication.encryption.AsymmetricKeyEncryptorFactory;
import com.ibm.ega.android.communication.encryption.EncryptionFacade;
import com.ibm.ega.android.communication.encryption.PublicKeyEncryptor;
import com.ibm.ega.android.communication.factory.MetaDTOFactory;
import com.ibm.ega.android.communication.http.BodyParser;
import com.ibm.ega.android.communication.http.EgaMaintenanceInteractor;
import com.ibm.ega.android.communication.http.EgaNetworkConnector;
import com.ibm.ega.android.communication.interactor.consent.EgaConsentInteractor;
import com.ibm.ega.android.communication.interactor.toggle.EgaFeatureToggleInteractor;
import com.ibm.ega.android.communication.models.dto.ActivityDefinitionDTOPlain;
import com.ibm.ega.android.communication.models.dto.ConsentDTO;
import com.ibm.ega.android.communication.models.dto.ErrorMessageDTO;
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO;
import com.ibm.ega.android.communication.models.items.CodeableConcept;
import com.ibm.ega.android.communication.models.items.ErrorMessage;
import com.ibm.ega.android.communication.models.items.Meta;
import com.ibm.ega.android.communication.models.items.SymmetricKey;
import com.ibm.ega.android.communication.models.items.ToggleConfig;
import com.ibm.ega.android.communication.models.mapper.EgaConfigurationConverter;
import com.ibm.ega.android.communication.models.mapper.EgaConfigurationConverter_Factory;
import com.ibm.ega.android.communication.models.meta.CertificateService;
import com.ibm.ega.android.communication.models.meta.MetaDTO;
import com.ibm.ega.android.communication.models.meta.SecurityDTO;
import com.ibm.ega.android.communication.session.RefreshTokenUseCaseProvider;
import com.ibm.ega.android.communication.session.SessionInteractor;
import com.ibm.ega.android.communication.session.TokenInterceptor;
import com.ibm.ega.encryption.engine.DataSignFactory;
import com.ibm.ega.encryption.engine.EncryptionKeyFactory;

import dagger.Lazy;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerCommunicationComponent {
  /**
   * The private constructor allows no instances; the class is only reached through the static
   * builder() method.
   */
  private DaggerCommunicationComponent() {
  }

  public static CommunicationComponent.MedicationComponentBuilder builder() {
    // Each call returns a new, empty Builder, so separate build() calls yield independent
    // components that share no singletons.
    return new Builder();
  }

  /**
   * Holds the one required input until build() runs. The modules are not set here; build() always
   * creates new ones.
   */
  private static final class Builder implements CommunicationComponent.MedicationComponentBuilder {
    /**
     * Stays null until configuration() is called. build() rejects a builder that still has null
     * here.
     */
    private CommunicationProvider.Configuration configuration;

    @Override
    public Builder configuration(CommunicationProvider.Configuration configuration) {
      // Preconditions.checkNotNull throws a NullPointerException at once for a null argument, so a
      // bad value fails at this call rather than later in build(). A second call replaces the
      // first value.
      this.configuration = Preconditions.checkNotNull(configuration);
      return this;
    }

    @Override
    public CommunicationComponent build() {
      // If configuration() was never called, checkBuilderRequirement throws an
      // IllegalStateException that names the Configuration class, so no half-wired component is
      // ever returned.
      Preconditions.checkBuilderRequirement(configuration, CommunicationProvider.Configuration.class);
      // ProviderModule and OkHttpClientModule are created fresh for every built component. Every
      // module-backed binding therefore runs on module state owned by this one component.
      return new CommunicationComponentImpl(new CommunicationModule.ProviderModule(), new CommunicationModule.OkHttpClientModule(), configuration);
    }
  }

  /**
   * Implements CommunicationComponent by keeping one Provider field per binding. Scoped bindings
   * are wrapped in DoubleCheck, which builds one instance per component and caches it under a
   * lock. A few bindings, such as the token interceptor, evidence converter and local user, are
   * left unwrapped, and their factory runs again on each get().
   */
  private static final class CommunicationComponentImpl implements CommunicationComponent {
    private final CommunicationComponentImpl communicationComponentImpl = this;

    /**
     * Wraps the caller's Configuration as a fixed-instance provider. The HTTP client, encryption
     * key factory, certificate service, URL bindings, maintenance interactor and local user all
     * read it.
     */
    private Provider<CommunicationProvider.Configuration> configurationProvider;

    /**
     * Two Provider<String> fields exist, this one and provideConsentUrlProvider. Each comes from
     * its own module factory, so the field that is passed, not the type, decides which URL a
     * consumer receives.
     */
    private Provider<String> provideConfigurationUrlProvider;

    private Provider<AsymmetricKeyEncryptorFactory> provideAsymmetricKeyEncryptorFactoryProvider;

    private Provider<MetaDTOFactory> provideMetaDTOFactoryProvider;

    private Provider<EncryptionFacade> provideEncryptionFacadeProvider;

    private Provider<EncryptionKeyFactory> provideEncryptionKeyFactoryProvider;

    private Provider<DataSignFactory> provideDataSignFactoryProvider;

    private Provider<ContentProviderDetailsConverter> contentProviderDetailsConverterProvider;

    /**
     * Module-provided converter from SecurityDTO to SymmetricKey. It is shared by the module meta
     * converter and by the MetaConverter class binding.
     */
    private Provider<ModelConverter<SecurityDTO, SymmetricKey>> provideSecurityModelConverterProvider;

    /**
     * Two separate meta converter bindings exist: this module-provided ModelConverter and
     * metaConverterProvider, the MetaConverter class. They are built from the same two
     * dependencies but are separate providers, so each caches its own instance.
     */
    private Provider<ModelConverter<MetaDTO, Meta>> provideMetaConverterProvider;

    private Provider<CodingConverter> codingConverterProvider;

    /**
     * The module-built codeable concept converter is a different binding from
     * codeableConceptConverterProvider. The identifier and qualification code converters take this
     * one, and most other converters take the class binding. Changing either one does not affect
     * the other.
     */
    private Provider<ModelConverter<CodeableConceptDTO, CodeableConcept>> provideCodeableConceptConverterProvider;

    private Provider<PublicKeyEncryptor.Factory> providePublicKeyEncryptorFactoryProvider;

    private Provider<ModelConverter<ErrorMessageDTO, ErrorMessage>> provideErrorMessageConverterProvider;

    private Provider<CodingPlainConverter> codingPlainConverterProvider;

    private Provider<ExtensionPlainConverter> extensionPlainConverterProvider;

    private Provider<QuantityPlainConverter> quantityPlainConverterProvider;

    private Provider<RangePlainConverter> rangePlainConverterProvider;

    private Provider<ActivityDefinitionPlainConverter> activityDefinitionPlainConverterProvider;

    private Provider<PeriodUnitPlainConverter> periodUnitPlainConverterProvider;

    private Provider<DayOfWeekConverter> dayOfWeekConverterProvider;

    private Provider<RepeatPlainConverter> repeatPlainConverterProvider;

    private Provider<CodeableConceptPlainConverter> codeableConceptPlainConverterProvider;

    private Provider<TimingPlainConverter> timingPlainConverterProvider;

    private Provider<PeriodPlainConverter> periodPlainConverterProvider;

    /**
     * Singleton network connector. It combines the shared OkHttpClient, session interactor, Gson
     * and error message converter, and the consent data source reaches the network through it.
     */
    private Provider<EgaNetworkConnector> provideNetworkConnectorProvider;

    private Provider<AllergyIntoleranceConverter> allergyIntoleranceConverterProvider;

    /**
     * Holds a DelegateFactory placeholder rather than a DoubleCheck directly. The real, cached
     * provider is installed at the end of the converter wiring in initialize().
     */
    private Provider<ConditionConverter> conditionConverterProvider;

    private Provider<AddressConverter> addressConverterProvider;

    private Provider<ContactPointConverter> contactPointConverterProvider;

    private Provider<IdentifierConverter> identifierConverterProvider;

    private Provider<ContainedOrganizationConverter> containedOrganizationConverterProvider;

    private Provider<HumanNameConverter> humanNameConverterProvider;

    private Provider<QualificationCodeConverter> qualificationCodeConverterProvider;

    private Provider<ContainedPractitionerConverter> containedPractitionerConverterProvider;

    private Provider<ListItemConverter> listItemConverterProvider;

    private Provider<PatientConverter> patientConverterProvider;

    private Provider<QuantityConverter> quantityConverterProvider;

    private Provider<ComponentConverter> componentConverterProvider;

    private Provider<ObservationConverter> observationConverterProvider;

    private Provider<MetaConverter> metaConverterProvider;

    private Provider<ReferenceConverter> referenceConverterProvider;

    private Provider<CodeableConceptConverter> codeableConceptConverterProvider;

    private Provider<PeriodUnitConverter> periodUnitConverterProvider;

    private Provider<RepeatConverter> repeatConverterProvider;

    private Provider<TimingConverter> timingConverterProvider;

    private Provider<DosageConverter> dosageConverterProvider;

    private Provider<MedicationStatementConverter> medicationStatementConverterProvider;

    private Provider<ConditionVerificationStatusConverter> conditionVerificationStatusConverterProvider;

    private Provider<PeriodConverter> periodConverterProvider;

    private Provider<ExtensionConverter> extensionConverterProvider;

    private Provider<ReactionConverter> reactionConverterProvider;

    /**
     * This is the only converter provider not wrapped in DoubleCheck, so each request for it
     * builds a new EvidenceConverter.
     */
    private Provider<EvidenceConverter> evidenceConverterProvider;

    private Provider<FhirResourceConverter> fhirResourceConverterProvider;

    private Provider<CertificateService> provideCertificateServiceProvider;

    private Provider<EgaConfigurationConverter> egaConfigurationConverterProvider;

    private Provider<FeatureToggleNetworkDataSource> provideFeatureToggleDataSourceProvider;

    /**
     * Cache keyed by String for toggle configuration. The same cached instance goes to both the
     * cache-clearing delegate and the feature toggle repository, so clearing through the delegate
     * affects what the repository reads.
     */
    private Provider<Cache<? super String, ToggleConfig>> provideFeatureToggleCacheProvider;

    private Provider<CacheClearableDelegate> provideCacheClearableProvider;

    private Provider<FeatureToggleRepository> featureToggleRepositoryProvider;

    private Provider<EgaFeatureToggleInteractor> provideToggleInteractorProvider;

    /**
     * Wrapped in SingleCheck rather than DoubleCheck. It caches the first result without locking,
     * so concurrent first calls may each run the factory.
     */
    private Provider<BodyParser<ConsentDTO>> provideConsentBodyParserProvider;

    private Provider<ConsentLogEntryConverter> consentLogEntryConverterProvider;

    private Provider<ConsentConverter> provideConsentHistoryConverterProvider;

    private Provider<String> provideConsentUrlProvider;

    private Provider<ConsentNetworkDataSource> provideConsentDataSourceProvider;

    private Provider<ConsentRepository> consentRepositoryProvider;

    private Provider<EgaConsentInteractor> provideConsentInteractorProvider;

    private Provider<SessionInteractor> provideSessionInteractorProvider;

    private Provider<RefreshTokenUseCaseProvider> provideRefreshTokenUseCaseProvider;

    /**
     * Unscoped. Each get() builds a new TokenInterceptor from the shared refresh-token provider
     * and session interactor. In this class only the OkHttpClient provider requests it, and
     * because that client is cached, the interceptor is normally built once.
     */
    private Provider<TokenInterceptor> provideTokenInterceptorProvider;

    /**
     * One OkHttpClient per component, shared by the network connector and the feature toggle data
     * source, so both use the same interceptor and connection settings.
     */
    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<Gson> provideGsonProvider;

    private Provider<BodyParser<ActivityDefinitionDTOPlain>> provideActivityDefinitionDTOPlainBodyParserProvider;

    private Provider<EgaMaintenanceInteractor> maintenanceInteractorProvider;

    /**
     * Unscoped. Every get() on this provider calls the module factory again with the
     * configuration, and nothing in this class keeps the result.
     */
    private Provider<LocalUser> provideLocalUserProvider;

    /**
     * Does no work besides initialize(). Every provider field is therefore set before the
     * component is returned from build().
     */
    private CommunicationComponentImpl(CommunicationModule.ProviderModule providerModuleParam,
        CommunicationModule.OkHttpClientModule okHttpClientModuleParam, CommunicationProvider.Configuration configurationParam) {

      initialize(providerModuleParam, okHttpClientModuleParam, configurationParam);

    }

    /**
     * The statement order is a dependency order, not a style choice. Each factory's create() is
     * given provider fields, so a field used here before it is assigned would be passed as null.
     * New bindings must be inserted after everything they depend on.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final CommunicationModule.ProviderModule providerModuleParam,
        final CommunicationModule.OkHttpClientModule okHttpClientModuleParam, final CommunicationProvider.Configuration configurationParam) {
      // The session interactor and refresh-token provider are created first because the token
      // interceptor, the network connector, the toggle data source and the toggle interactor all
      // depend on them.
      this.provideSessionInteractorProvider = DoubleCheck.provider(CommunicationModule_ProviderModule_ProvideSessionInteractorFactory.create(providerModuleParam));
      this.provideRefreshTokenUseCaseProvider = DoubleCheck.provider(CommunicationModule_ProviderModule_ProvideRefreshTokenUseCaseProviderFactory.create(providerModuleParam));
      // Wraps the caller's value without copying it. Every consumer of the Configuration sees that
      // one object.
      this.configurationProvider = InstanceFactory.create(configurationParam);
      // The interceptor is wired from the refresh-token and session providers created just above.
      // It is not cached here, because the cached OkHttpClient below is its only consumer.
      this.provideTokenInterceptorProvider = CommunicationModule_OkHttpClientModule_ProvideTokenInterceptorFactory.create(okHttpClientModuleParam, provideRefreshTokenUseCaseProvider, provideSessionInteractorProvider);
      // The client needs both the Configuration and the interceptor, so it can be wired only after
      // both of them. Because of DoubleCheck, the first get() builds the client and every later
      // get() returns the same one.
      this.provideOkHttpClientProvider = DoubleCheck.provider(CommunicationModule_OkHttpClientModule_ProvideOkHttpClientFactory.create(okHttpClientModuleParam, configurationProvider, provideTokenInterceptorProvider));
      this.provideGsonProvider = DoubleCheck.provider(CommunicationModule_ProviderModule_ProvideGsonFactory.create(providerModuleParam));
      this.provideMetaDTOFactoryProvider = DoubleCheck.provider(CommunicationModule_ProviderModule_ProvideMetaDTOFactoryFactory.create(providerModuleParam));
      this.provideEncryptionFacadeProvider = DoubleCheck.provider(CommunicationModule_ProviderModule_ProvideEncryptionFacadeFactory.create(providerModuleParam));
      this.provideAsymmetricKeyEncryptorFactoryProvider = DoubleCheck.provider(CommunicationModule_ProviderModule_ProvideAsymmetricKeyEncryptorFactoryFactory.create(providerModuleParam));
      // The encryption key factory is the only encryption-related binding that also receives the
      // Configuration. The meta DTO factory, encryption facade, asymmetric key factory and data
      // sign factory take only the module.
      this.provideEncryptionKeyFactoryProvider = DoubleCheck.provider(CommunicationModule_ProviderModule_ProvideEncryptionKeyFactoryFactory.create(providerModuleParam, configurationProvider));
      this.provideDataSignFactoryProvider = DoubleCheck.provider(CommunicationModule_ProviderModule_ProvideDataSignFactoryFactory.create(providerModuleParam));
      this.contentProviderDetailsConverterProvider = DoubleCheck.provider(ContentProviderDetailsConverter_Factory.create());
      this.provideSecurityModelConverterProvider = DoubleCheck.provider(CommunicationModule_ProviderModule_ProvideSecurityModelConverterFactory.create(providerModuleParam));
      // Pulls in the content provider details converter and the security converter created on the
      // two previous lines, which is why they come first.
      this.provideMetaConverterProvider = DoubleCheck.provider(CommunicationModule_ProviderModule_ProvideMetaConverterFactory.create(providerModuleParam, contentProviderDetailsConverterProvider, provideSecurityModelConverterProvider));
      this.codingConverterProvider = DoubleCheck.provider(CodingConverter_Factory.create());
      // Depends only on the coding converter. It must stay after that line and before identifier
      // and qualification code wiring, which consume it.
      this.provideCodeableConceptConverterProvider = DoubleCheck.provider(CommunicationModule_ProviderModule_ProvideCodeableConceptConverterFactory.create(providerModuleParam, codingConverterProvider));
      this.providePublicKeyEncryptorFactoryProvider = DoubleCheck.provider(CommunicationModule_ProviderModule_ProvidePublicKeyEncryptorFactoryFactory.create(providerModuleParam));
      this.provideErrorMessageConverterProvider = DoubleCheck.provider(CommunicationModule_ProviderModule_ProvideErrorMessageConverterFactory.create(providerModuleParam));
      // The plain converter chain is built from the leaves up: coding, period, period unit and day
      // of week first. Repeat, codeable concept and timing come next, then extension. For example,
      // timingPlain needs repeatPlain, which needs periodUnitPlain and dayOfWeek.
      this.codingPlainConverterProvider = DoubleCheck.provider(CodingPlainConverter_Factory.create());
      this.periodPlainConverterProvider = DoubleCheck.provider(PeriodPlainConverter_Factory.create());
      this.periodUnitPlainConverterProvider = DoubleCheck.provider(PeriodUnitPlainConverter_Factory.create());
      this.dayOfWeekConverterProvider = DoubleCheck.provider(DayOfWeekConverter_Factory.create());
      this.repeatPlainConverterProvider = DoubleCheck.provider(RepeatPlainConverter_Factory.create(periodUnitPlainConverterProvider, dayOfWeekConverterProvider));
      this.codeableConceptPlainConverterProvider = DoubleCheck.provider(CodeableConceptPlainConverter_Factory.create(codingPlainConverterProvider));
      this.timingPlainConverterProvider = DoubleCheck.provider(TimingPlainConverter_Factory.create(repeatPlainConverterProvider, codeableConceptPlainConverterProvider));
      // ExtensionPlainConverter can be wired only here, after timingPlainConverterProvider exists.
      // Moving it above the timing line would pass a null provider.
      this.extensionPlainConverterProvider = DoubleCheck.provider(ExtensionPlainConverter_Factory.create(codingPlainConverterProvider, periodPlainConverterProvider, timingPlainConverterProvider));
      this.quantityPlainConverterProvider = DoubleCheck.provider(QuantityPlainConverter_Factory.create());
      this.rangePlainConverterProvider = DoubleCheck.provider(RangePlainConverter_Factory.create(quantityPlainConverterProvider));
      // The activity definition plain converter is the top of the plain chain and consumes six
      // plain converters, among them the shared codingPlain instance that the codeable concept and
      // extension converters also use.
      this.activityDefinitionPlainConverterProvider = DoubleCheck.provider(ActivityDefinitionPlainConverter_Factory.create(extensionPlainConverterProvider, codeableConceptPlainConverterProvider, codingPlainConverterProvider, quantityPlainConverterProvider, rangePlainConverterProvider, repeatPlainConverterProvider));
      // Every input here is a cached singleton, so all consumers of the connector share one HTTP
      // client, one Gson and one session interactor.
      this.provideNetworkConnectorProvider = DoubleCheck.provider(CommunicationModule_ProviderModule_ProvideNetworkConnectorFactory.create(providerModuleParam, provideOkHttpClientProvider, provideSessionInteractorProvider, provideGsonProvider, provideErrorMessageConverterProvider));
      // This class-based MetaConverter is not exposed by a getter. In this class its only consumer
      // is the condition converter wiring further down.
      this.metaConverterProvider = DoubleCheck.provider(MetaConverter_Factory.create(contentProviderDetailsConverterProvider, provideSecurityModelConverterProvider));
      this.codeableConceptConverterProvider = DoubleCheck.provider(CodeableConceptConverter_Factory.create(codingConverterProvider));
      this.conditionVerificationStatusConverterProvider = DoubleCheck.provider(ConditionVerificationStatusConverter_Factory.create());
      this.referenceConverterProvider = DoubleCheck.provider(ReferenceConverter_Factory.create());
      this.periodConverterProvider = DoubleCheck.provider(PeriodConverter_Factory.create());
      this.periodUnitConverterProvider = DoubleCheck.provider(PeriodUnitConverter_Factory.create());
      // RepeatConverter takes both the non-plain periodUnitConverterProvider and the plain
      // periodUnitPlainConverterProvider, so both must already be assigned at this point.
      this.repeatConverterProvider = DoubleCheck.provider(RepeatConverter_Factory.create(dayOfWeekConverterProvider, periodUnitConverterProvider, periodUnitPlainConverterProvider));
      this.timingConverterProvider = DoubleCheck.provider(TimingConverter_Factory.create(codeableConceptConverterProvider, repeatConverterProvider));
      // Extension conversion depends on coding, period, reference and timing. Allergy, list item,
      // patient, observation, medication statement and condition converters all share this one
      // cached instance.
      this.extensionConverterProvider = DoubleCheck.provider(ExtensionConverter_Factory.create(codingConverterProvider, periodConverterProvider, referenceConverterProvider, timingConverterProvider));
      this.reactionConverterProvider = DoubleCheck.provider(ReactionConverter_Factory.create(codeableConceptConverterProvider));
      this.allergyIntoleranceConverterProvider = DoubleCheck.provider(AllergyIntoleranceConverter_Factory.create(codeableConceptConverterProvider, referenceConverterProvider, extensionConverterProvider, reactionConverterProvider));
      // ConditionConverter needs the FHIR resource converter, and the FHIR resource converter
      // needs ConditionConverter. An empty DelegateFactory is created first so that
      // FhirResourceConverter can be given a provider before the real condition binding is built.
      this.conditionConverterProvider = new DelegateFactory<>();
      this.addressConverterProvider = DoubleCheck.provider(AddressConverter_Factory.create());
      this.contactPointConverterProvider = DoubleCheck.provider(ContactPointConverter_Factory.create());
      // Uses the module-provided codeable concept converter
      // (provideCodeableConceptConverterProvider), not the class binding that the neighbouring
      // converters receive.
      this.identifierConverterProvider = DoubleCheck.provider(IdentifierConverter_Factory.create(provideCodeableConceptConverterProvider));
      this.containedOrganizationConverterProvider = DoubleCheck.provider(ContainedOrganizationConverter_Factory.create(codeableConceptConverterProvider, addressConverterProvider, contactPointConverterProvider, identifierConverterProvider));
      this.humanNameConverterProvider = DoubleCheck.provider(HumanNameConverter_Factory.create());
      this.qualificationCodeConverterProvider = DoubleCheck.provider(QualificationCodeConverter_Factory.create(provideCodeableConceptConverterProvider));
      // The practitioner converter reuses the address, contact point and identifier singletons
      // that the organization converter received. Both contained resource converters therefore see
      // the same instances.
      this.containedPractitionerConverterProvider = DoubleCheck.provider(ContainedPractitionerConverter_Factory.create(addressConverterProvider, contactPointConverterProvider, identifierConverterProvider, humanNameConverterProvider, qualificationCodeConverterProvider));
      this.listItemConverterProvider = DoubleCheck.provider(ListItemConverter_Factory.create(codeableConceptConverterProvider, extensionConverterProvider, referenceConverterProvider));
      this.patientConverterProvider = DoubleCheck.provider(PatientConverter_Factory.create(humanNameConverterProvider, identifierConverterProvider, extensionConverterProvider));
      this.quantityConverterProvider = DoubleCheck.provider(QuantityConverter_Factory.create());
      this.componentConverterProvider = DoubleCheck.provider(ComponentConverter_Factory.create(codeableConceptConverterProvider));
      this.observationConverterProvider = DoubleCheck.provider(ObservationConverter_Factory.create(codeableConceptConverterProvider, quantityConverterProvider, referenceConverterProvider, componentConverterProvider, extensionConverterProvider));
      this.dosageConverterProvider = DoubleCheck.provider(DosageConverter_Factory.create(quantityConverterProvider, timingConverterProvider));
      this.medicationStatementConverterProvider = DoubleCheck.provider(MedicationStatementConverter_Factory.create(codeableConceptConverterProvider, dosageConverterProvider, extensionConverterProvider, patientConverterProvider, periodConverterProvider, referenceConverterProvider));
      // Receives the still-empty condition placeholder along with seven other converters. A get()
      // on that placeholder before setDelegate would throw an IllegalStateException. No caller can
      // do that here, because initialize() runs in the constructor before the component is
      // returned.
      this.fhirResourceConverterProvider = DoubleCheck.provider(FhirResourceConverter_Factory.create(allergyIntoleranceConverterProvider, conditionConverterProvider, containedOrganizationConverterProvider, containedPractitionerConverterProvider, listItemConverterProvider, patientConverterProvider, observationConverterProvider, medicationStatementConverterProvider));
      // Left without DoubleCheck, so every ConditionConverter created gets a new EvidenceConverter
      // that shares the cached reference converter.
      this.evidenceConverterProvider = EvidenceConverter_Factory.create(referenceConverterProvider);
      // Closes the cycle. From this point on, get() on the placeholder is forwarded to a
      // DoubleCheck provider, so getConditionConverter() and the FHIR resource converter both
      // resolve to one cached ConditionConverter. This call must come after the FHIR resource
      // converter line and must not be moved earlier.
      DelegateFactory.setDelegate(conditionConverterProvider, DoubleCheck.provider(ConditionConverter_Factory.create(metaConverterProvider, codeableConceptConverterProvider, conditionVerificationStatusConverterProvider, referenceConverterProvider, fhirResourceConverterProvider, periodConverterProvider, extensionConverterProvider, evidenceConverterProvider)));
      // The certificate service depends only on the module and the Configuration, so its position
      // after the converter block is free. It only needs configurationProvider to exist.
      this.provideCertificateServiceProvider = DoubleCheck.provider(CommunicationModule_ProviderModule_ProvideCertificateServiceFactory.create(providerModuleParam, configurationProvider));
      this.egaConfigurationConverterProvider = DoubleCheck.provider(EgaConfigurationConverter_Factory.create());
      this.provideConfigurationUrlProvider = DoubleCheck.provider(CommunicationModule_ProviderModule_ProvideConfigurationUrlFactory.create(providerModuleParam, configurationProvider));
      // The toggle data source talks to the network on its own, using the shared OkHttpClient,
      // Gson and session instead of the network connector. It uses the configuration URL provider
      // from the line before, not the consent URL.
      this.provideFeatureToggleDataSourceProvider = DoubleCheck.provider(CommunicationModule_ProviderModule_ProvideFeatureToggleDataSourceFactory.create(providerModuleParam, provideSessionInteractorProvider, provideOkHttpClientProvider, provideGsonProvider, provideErrorMessageConverterProvider, egaConfigurationConverterProvider, provideConfigurationUrlProvider));
      this.provideFeatureToggleCacheProvider = DoubleCheck.provider(CommunicationModule_ProviderModule_ProvideFeatureToggleCacheFactory.create(providerModuleParam));
      // The cache must be cached by DoubleCheck on the line before. If it were not, the
      // cache-clearing delegate and the repository could receive two different caches, and
      // clearing one would leave the other full.
      this.provideCacheClearableProvider = DoubleCheck.provider(CommunicationModule_ProviderModule_ProvideCacheClearableFactory.create(providerModuleParam, provideFeatureToggleCacheProvider));
      // The repository combines the remote source, the cache and the clearing delegate. The toggle
      // interactor on the next line wraps it together with the session interactor.
      this.featureToggleRepositoryProvider = DoubleCheck.provider(FeatureToggleRepository_Factory.create(provideFeatureToggleDataSourceProvider, provideFeatureToggleCacheProvider, provideCacheClearableProvider));
      this.provideToggleInteractorProvider = DoubleCheck.provider(CommunicationModule_ProviderModule_ProvideToggleInteractorFactory.create(providerModuleParam, featureToggleRepositoryProvider, provideSessionInteractorProvider));
      // Built with SingleCheck from the shared Gson. The consent data source is its only consumer
      // in this class, and getConsentBodyParser() also exposes it.
      this.provideConsentBodyParserProvider = SingleCheck.provider(CommunicationModule_ProviderModule_ProvideConsentBodyParserFactory.create(providerModuleParam, provideGsonProvider));
      this.consentLogEntryConverterProvider = DoubleCheck.provider(ConsentLogEntryConverter_Factory.create());
      // The consent history converter reuses the plain codeable concept converter from the plain
      // chain, which therefore has to be wired before this line.
      this.provideConsentHistoryConverterProvider = DoubleCheck.provider(CommunicationModule_ProviderModule_ProvideConsentHistoryConverterFactory.create(providerModuleParam, consentLogEntryConverterProvider, codeableConceptPlainConverterProvider));
      this.provideConsentUrlProvider = DoubleCheck.provider(CommunicationModule_ProviderModule_ProvideConsentUrlFactory.create(providerModuleParam, configurationProvider));
      // Consent data flows from the network connector, through the body parser and the history
      // converter, to the repository on the next line and then to the consent interactor. Each
      // link is a cached singleton.
      this.provideConsentDataSourceProvider = DoubleCheck.provider(CommunicationModule_ProviderModule_ProvideConsentDataSourceFactory.create(providerModuleParam, provideNetworkConnectorProvider, provideConsentBodyParserProvider, provideConsentHistoryConverterProvider, provideConsentUrlProvider));
      this.consentRepositoryProvider = DoubleCheck.provider(ConsentRepository_Factory.create(provideConsentDataSourceProvider));
      this.provideConsentInteractorProvider = DoubleCheck.provider(CommunicationModule_ProviderModule_ProvideConsentInteractorFactory.create(providerModuleParam, consentRepositoryProvider));
      // Second SingleCheck body parser. Like the consent parser, it depends only on the shared
      // Gson.
      this.provideActivityDefinitionDTOPlainBodyParserProvider = SingleCheck.provider(CommunicationModule_ProviderModule_ProvideActivityDefinitionDTOPlainBodyParserFactory.create(providerModuleParam, provideGsonProvider));
      // The maintenance interactor is produced by a module factory that takes only the
      // Configuration, so it is independent of the session and the HTTP client wired above.
      this.maintenanceInteractorProvider = DoubleCheck.provider(CommunicationModule_ProviderModule_ProvideFactory.create(providerModuleParam, configurationProvider));
      // The last binding, and the only one after the token interceptor and evidence converter that
      // is left uncached.
      this.provideLocalUserProvider = CommunicationModule_ProviderModule_ProvideLocalUserFactory.create(providerModuleParam, configurationProvider);
    }

    /**
     * Every getter returns DoubleCheck.lazy over one provider field. If the field is already a
     * DoubleCheck, which also implements Lazy, that same object is returned, so repeated calls
     * share one instance.
     */
    @Override
    public Lazy<SessionInteractor> getSessionInteractor() {
      // For example, calling getSessionInteractor() twice and then get() on each result yields the
      // same SessionInteractor that the network connector and the token interceptor received.
      return DoubleCheck.lazy(provideSessionInteractorProvider);
    }

    @Override
    public Lazy<RefreshTokenUseCaseProvider> getRefreshTokenUseCaseProvider() {
      return DoubleCheck.lazy(provideRefreshTokenUseCaseProvider);
    }

    @Override
    public Lazy<OkHttpClient> getOkHttpClient() {
      // The Lazy returned here wraps the same cached client that was injected into the network
      // connector and the toggle data source, not a new client.
      return DoubleCheck.lazy(provideOkHttpClientProvider);
    }

    @Override
    public Lazy<Gson> getDefaultGson() {
      return DoubleCheck.lazy(provideGsonProvider);
    }

    @Override
    public Lazy<MetaDTOFactory> getMetaDTOFactory() {
      return DoubleCheck.lazy(provideMetaDTOFactoryProvider);
    }

    @Override
    public Lazy<EncryptionFacade> getEncryptionFacade() {
      return DoubleCheck.lazy(provideEncryptionFacadeProvider);
    }

    @Override
    public Lazy<AsymmetricKeyEncryptorFactory> getAsymmetricKeyEncryptorFactory() {
      return DoubleCheck.lazy(provideAsymmetricKeyEncryptorFactoryProvider);
    }

    @Override
    public Lazy<EncryptionKeyFactory> getEncryptionKeyFactory() {
      return DoubleCheck.lazy(provideEncryptionKeyFactoryProvider);
    }

    @Override
    public Lazy<DataSignFactory> getDataSignFactory() {
      return DoubleCheck.lazy(provideDataSignFactoryProvider);
    }

    @Override
    public Lazy<ModelConverter<MetaDTO, Meta>> getMetaConverter() {
      return DoubleCheck.lazy(provideMetaConverterProvider);
    }

    @Override
    public Lazy<ModelConverter<SecurityDTO, SymmetricKey>> getSecurityModelConverter() {
      return DoubleCheck.lazy(provideSecurityModelConverterProvider);
    }

    @Override
    public Lazy<ModelConverter<CodeableConceptDTO, CodeableConcept>> getCodeableConceptConverter() {
      return DoubleCheck.lazy(provideCodeableConceptConverterProvider);
    }

    @Override
    public Lazy<PublicKeyEncryptor.Factory> getPublicKeyEncryptorFactory() {
      return DoubleCheck.lazy(providePublicKeyEncryptorFactoryProvider);
    }

    @Override
    public Lazy<ModelConverter<ErrorMessageDTO, ErrorMessage>> getErrorMessageConverter() {
      return DoubleCheck.lazy(provideErrorMessageConverterProvider);
    }

    @Override
    public Lazy<ActivityDefinitionPlainConverter> getActivityDefinitionPlainConverter() {
      return DoubleCheck.lazy(activityDefinitionPlainConverterProvider);
    }

    @Override
    public Lazy<EgaNetworkConnector> getNetworkConnector() {
      return DoubleCheck.lazy(provideNetworkConnectorProvider);
    }

    @Override
    public Lazy<ConditionConverter> getConditionConverter() {
      // Returns the DelegateFactory placeholder, wrapped for laziness. Its get() forwards to the
      // cached ConditionConverter installed by setDelegate during construction.
      return DoubleCheck.lazy(conditionConverterProvider);
    }

    @Override
    public Lazy<CertificateService> getCertificateService() {
      return DoubleCheck.lazy(provideCertificateServiceProvider);
    }

    @Override
    public Lazy<EgaFeatureToggleInteractor> getFeatureToggleInteractor() {
      return DoubleCheck.lazy(provideToggleInteractorProvider);
    }

    @Override
    public Lazy<EgaConsentInteractor> getConsentInteractor() {
      return DoubleCheck.lazy(provideConsentInteractorProvider);
    }

    @Override
    public Lazy<BodyParser<ConsentDTO>> getConsentBodyParser() {
      // Because the provider is a SingleCheck, which is not a Lazy, each call here creates a new
      // DoubleCheck wrapper. All of those wrappers still read through the same SingleCheck cache.
      return DoubleCheck.lazy(provideConsentBodyParserProvider);
    }

    @Override
    public Lazy<BodyParser<ActivityDefinitionDTOPlain>> getActivityDefinitionDTOPlainBodyParser() {
      return DoubleCheck.lazy(provideActivityDefinitionDTOPlainBodyParserProvider);
    }

    @Override
    public Lazy<EgaMaintenanceInteractor> getMaintenanceInteractor() {
      return DoubleCheck.lazy(maintenanceInteractorProvider);
    }

    @Override
    public Lazy<LocalUser> getLocalUser() {
      // The provider is unscoped, so each call creates a new DoubleCheck over it. Two
      // Lazy<LocalUser> objects each call the module factory on their own first get(), and nothing
      // in this class makes them share the result. Repeated get() on one Lazy returns its first
      // value.
      return DoubleCheck.lazy(provideLocalUserProvider);
    }
  }
}
