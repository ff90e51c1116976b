/*
 * Builds and holds the object graph for the immunization feature using Dagger's runtime helpers,
 * starting from one caller-supplied configuration object. The builder checks that the
 * configuration is present, then creates the component, whose initialize method wires every
 * provider in dependency order. The configuration yields a shared communication provider and base
 * URL. These feed the network data sources, which combine with in-memory caches into repositories;
 * interactors and use cases sit on top of the repositories. Most providers are wrapped so each
 * object is built once per component and shared, and the public getters hand out Lazy handles, so
 * nothing is constructed until a caller invokes get.
 */
package com.ibm.ega.immunization.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.common.EgaError;
import com.ibm.ega.android.common.Listable;
import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.ActivityDefinitionPlainConverter;
import com.ibm.ega.android.communication.converter.ActivityDefinitionPlainConverter_Factory;
import com.ibm.ega.android.communication.converter.AddressConverter;
import com.ibm.ega.android.communication.converter.AddressConverter_Factory;
import com.ibm.ega.android.communication.converter.CodeableConceptConverter;
import com.ibm.ega.android.communication.converter.CodeableConceptConverter_Factory;
import com.ibm.ega.android.communication.converter.CodeableConceptPlainConverter;
import com.ibm.ega.android.communication.converter.CodeableConceptPlainConverter_Factory;
import com.ibm.ega.android.communication.converter.ConsentConverter;
import com.ibm.ega.android.communication.converter.ConsentConverter_Factory;
import com.ibm.ega.android.communication.converter.ConsentLogEntryConverter;
import com.ibm.ega.android.communication.converter.ConsentLogEntryConverter_Factory;
import com.ibm.ega.android.communication.converter.ContactPointConverter;
import com.ibm.ega.android.communication.converter.ContactPointConverter_Factory;
import com.ibm.ega.android.communication.converter.ContentProviderDetailsConverter;
import com.ibm.ega.android.communication.converter.ContentProviderDetailsConverter_Factory;
import com.ibm.ega.android.communication.converter.DayOfWeekConverter;
import com.ibm.ega.android.communication.converter.DayOfWeekConverter_Factory;
import com.ibm.ega.android.communication.converter.ExtensionConverter;
import com.ibm.ega.android.communication.converter.ExtensionConverter_Factory;
import com.ibm.ega.android.communication.converter.ExtensionPlainConverter;
import com.ibm.ega.android.communication.converter.ExtensionPlainConverter_Factory;
import com.ibm.ega.android.communication.converter.HumanNameConverter;
import com.ibm.ega.android.communication.converter.HumanNameConverter_Factory;
import com.ibm.ega.android.communication.converter.IdentifierConverter;
import com.ibm.ega.android.communication.converter.IdentifierConverter_Factory;
import com.ibm.ega.android.communication.converter.MetaConverter;
import com.ibm.ega.android.communication.converter.MetaConverter_Factory;
import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.converter.PeriodConverter;
import com.ibm.ega.android.communication.converter.PeriodConverter_Factory;
import com.ibm.ega.android.communication.converter.PeriodPlainConverter;
import com.ibm.ega.android.communication.converter.PeriodPlainConverter_Factory;
import com.ibm.ega.android.communication.converter.PeriodUnitConverter;
import com.ibm.ega.android.communication.converter.PeriodUnitConverter_Factory;
import com.ibm.ega.android.communication.converter.PeriodUnitPlainConverter;
import com.ibm.ega.android.communication.converter.PeriodUnitPlainConverter_Factory;
import com.ibm.ega.android.communication.converter.PractitionerConverter;
import com.ibm.ega.android.communication.converter.PractitionerConverter_Factory;
import com.ibm.ega.android.communication.converter.QualificationCodeConverter;
import com.ibm.ega.android.communication.converter.QualificationCodeConverter_Factory;
import com.ibm.ega.android.communication.converter.QuantityPlainConverter;
import com.ibm.ega.android.communication.converter.QuantityPlainConverter_Factory;
import com.ibm.ega.android.communication.converter.RangePlainConverter;
import com.ibm.ega.android.communication.converter.RangePlainConverter_Factory;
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
import com.ibm.ega.android.communication.data.repositories.activitydefinition.ActivityDefinitionNetworkDataSource;
import com.ibm.ega.android.communication.data.repositories.activitydefinition.ActivityDefinitionRepository;
import com.ibm.ega.android.communication.models.dto.ErrorMessageDTO;
import com.ibm.ega.android.communication.models.items.ActivityDefinition;
import com.ibm.ega.android.communication.models.items.ActivityDefinitionFilter;
import com.ibm.ega.android.communication.models.items.ErrorMessage;
import com.ibm.ega.android.communication.models.items.Meta;
import com.ibm.ega.android.communication.models.items.SymmetricKey;
import com.ibm.ega.android.communication.models.meta.MetaDTO;
import com.ibm.ega.android.communication.models.meta.SecurityDTO;
import com.ibm.ega.immunization.EgaImmunizationConsentInteractor;
import com.ibm.ega.immunization.EgaImmunizationInteractor;
import com.ibm.ega.immunization.ImmunizationProvider;
import com.ibm.ega.immunization.converter.ImmunizationConverter;
import com.ibm.ega.immunization.converter.ImmunizationConverter_Factory;
import com.ibm.ega.immunization.converter.ImmunizationStatusRequestConverter;
import com.ibm.ega.immunization.converter.ImmunizationStatusRequestConverter_Factory;
import com.ibm.ega.immunization.converter.ImmunizationStatusResponseConverter;
import com.ibm.ega.immunization.converter.VaccinationAdministrationConverter;
import com.ibm.ega.immunization.converter.VaccinationAdministrationConverter_Factory;
import com.ibm.ega.immunization.data.repositories.groupcode.ImmunizationGroupCodeDataSourceTransformer;
import com.ibm.ega.immunization.data.repositories.groupcode.ImmunizationGroupCodeDataSourceTransformer_Factory;
import com.ibm.ega.immunization.data.repositories.groupcode.ImmunizationGroupNetworkDataSource;
import com.ibm.ega.immunization.data.repositories.groupcode.ImmunizationGroupRepository;
import com.ibm.ega.immunization.data.repositories.groupcode.ImmunizationGroupRepository_Factory;
import com.ibm.ega.immunization.data.repositories.immunization.ImmunizationNetworkDataSource;
import com.ibm.ega.immunization.data.repositories.immunization.ImmunizationRepository;
import com.ibm.ega.immunization.data.repositories.immunization.ImmunizationRepository_Factory;
import com.ibm.ega.immunization.data.repositories.reasoncode.ReasonCodeNetworkDataSource;
import com.ibm.ega.immunization.data.repositories.reasoncode.ReasonCodeRepository;
import com.ibm.ega.immunization.data.repositories.reasoncode.ReasonCodeRepository_Factory;
import com.ibm.ega.immunization.data.repositories.vaccinecodes.VaccineCodeNetworkDataSource;
import com.ibm.ega.immunization.data.repositories.vaccinecodes.VaccineCodeRepository;
import com.ibm.ega.immunization.data.repositories.vaccinecodes.VaccineCodeRepository_Factory;
import com.ibm.ega.immunization.interactor.ActivityDefinitionInteractor;
import com.ibm.ega.immunization.interactor.ActivityDefinitionInteractor_Factory;
import com.ibm.ega.immunization.interactor.ImmunizationConsentInteractor;
import com.ibm.ega.immunization.interactor.ImmunizationConsentInteractor_Factory;
import com.ibm.ega.immunization.interactor.ImmunizationGroupInteractor;
import com.ibm.ega.immunization.interactor.ImmunizationGroupInteractor_Factory;
import com.ibm.ega.immunization.interactor.ImmunizationInteractor;
import com.ibm.ega.immunization.interactor.ImmunizationInteractor_Factory;
import com.ibm.ega.immunization.interactor.ReasonCodeInteractor;
import com.ibm.ega.immunization.interactor.ReasonCodeInteractor_Factory;
import com.ibm.ega.immunization.interactor.VaccineCodeInteractor;
import com.ibm.ega.immunization.interactor.VaccineCodeInteractor_Factory;
import com.ibm.ega.immunization.models.groupcode.ImmunizationGroupConverter;
import com.ibm.ega.immunization.models.groupcode.ImmunizationGroupConverter_Factory;
import com.ibm.ega.immunization.models.groupcode.item.ImmunizationGroup;
import com.ibm.ega.immunization.models.immunization.Immunization;
import com.ibm.ega.immunization.models.reasoncode.ReasonCodePlain;
import com.ibm.ega.immunization.models.vaccine.VaccineCodePlain;
import com.ibm.ega.immunization.usecase.EgaImmunizationGroupDetailUseCase;
import com.ibm.ega.immunization.usecase.EgaImmunizationGroupUseCase;
import com.ibm.ega.immunization.usecase.EgaImmunizationStatusGroupUseCase;
import com.ibm.ega.immunization.usecase.ImmunizationGroupDetailUseCase;
import com.ibm.ega.immunization.usecase.ImmunizationGroupDetailUseCase_Factory;
import com.ibm.ega.immunization.usecase.ImmunizationGroupUseCase;
import com.ibm.ega.immunization.usecase.ImmunizationGroupUseCase_Factory;
import com.ibm.ega.immunization.usecase.ImmunizationStatusGroupUseCase;
import com.ibm.ega.immunization.usecase.ImmunizationStatusGroupUseCase_Factory;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Entry point for obtaining a component; it has no instance state and only exposes the static
 * builder method.
 */
public final class DaggerImmunizationComponent {
  /**
   * The private constructor prevents instantiation, so builder() is the only way in.
   */
  private DaggerImmunizationComponent() {}

  /**
   * Each call returns a fresh Builder, and each build on it yields an independent component with
   * its own set of once-per-component objects, including caches.
   */
  public static ImmunizationComponent.ImmunizationProviderComponentBuilder builder() {
    return new Builder();
  }

  /**
   * Collects the one required input, the configuration, before a component can be built;
   * configuration must be called before build.
   */
  private static final class Builder
      implements ImmunizationComponent.ImmunizationProviderComponentBuilder {
    /**
     * Stays null until configuration(...) is called, and build checks for that null.
     */
    private ImmunizationProvider.Configuration configuration;

    /**
     * Rejects null immediately with a NullPointerException, so a bad value fails here rather than
     * later inside a provider; a second call overwrites the first value.
     */
    @Override
    public Builder configuration(ImmunizationProvider.Configuration configuration) {
      this.configuration = Preconditions.checkNotNull(configuration);
      return this;
    }

    @Override
    public ImmunizationComponent build() {
      // Throws IllegalStateException naming the Configuration class when configuration(...) was
      // never called, so no half-wired component is ever created.
      Preconditions.checkBuilderRequirement(configuration, ImmunizationProvider.Configuration.class);
      // A new ProviderModule is created for every build, so module-provided singletons such as
      // caches and the communication provider are never shared between two components.
      return new ImmunizationComponentImpl(new ImmunizationModule.ProviderModule(), configuration);
    }
  }

  /**
   * Owns every provider field; fields are assigned once in initialize, and the getter methods at
   * the bottom read them afterwards without modifying them.
   */
  private static final class ImmunizationComponentImpl implements ImmunizationComponent {
    /**
     * Wraps the configuration instance passed to the builder, so every consumer of this provider
     * receives that same object.
     */
    private Provider<ImmunizationProvider.Configuration> configurationProvider;

    /**
     * The reason-code cache is wrapped once-per-component, so the reason-code repository always
     * sees the same cache for the component's lifetime.
     */
    private Provider<Cache<? super String, ReasonCodePlain>> provideReasonCodeCacheProvider;

    /**
     * A single communication provider, built from the configuration, is shared by every network
     * data source and by the error, meta and security converters below.
     */
    private Provider<CommunicationProvider> provideCommunicationProvider;

    /**
     * The immunization base URL is derived from the configuration once and reused by the
     * reason-code, vaccine-code, group, immunization and activity-definition network sources.
     */
    private Provider<String> provideImmunizationUrlProvider;

    private Provider<ReasonCodeNetworkDataSource> provideReasonCodeNetworkSourceProvider;

    private Provider<ReasonCodeRepository> reasonCodeRepositoryProvider;

    private Provider<ReasonCodeInteractor> reasonCodeInteractorProvider;

    /**
     * The vaccine-code cache follows the same once-per-component rule as the reason-code cache and
     * is used only by the vaccine-code repository.
     */
    private Provider<Cache<? super String, VaccineCodePlain>> provideVaccineCacheProvider;

    private Provider<VaccineCodeNetworkDataSource> provideVaccineCodeNetworkSourceProvider;

    private Provider<VaccineCodeRepository> vaccineCodeRepositoryProvider;

    private Provider<VaccineCodeInteractor> vaccineCodeInteractorProvider;

    /**
     * Group cache consumed only by the immunization group repository.
     */
    private Provider<Cache<? super String, ImmunizationGroup>> provideImmunizationGroupCacheProvider;

    /**
     * Root of the plain converter chain: codeable-concept plain conversion builds on it, and the
     * group, vaccination-administration, status-response, consent, timing-plain and
     * activity-definition converters build on that in turn.
     */
    private Provider<CodingPlainConverter> codingPlainConverterProvider;

    private Provider<CodeableConceptPlainConverter> codeableConceptPlainConverterProvider;

    private Provider<ImmunizationGroupConverter> immunizationGroupConverterProvider;

    private Provider<ImmunizationGroupCodeDataSourceTransformer>
        immunizationGroupCodeDataSourceTransformerProvider;

    private Provider<ModelConverter<ErrorMessageDTO, ErrorMessage>>
        provideEgaErrorMessageConverterProvider;

    private Provider<ImmunizationGroupNetworkDataSource> provideImmunizationGroupNetworkSourceProvider;

    private Provider<ImmunizationGroupRepository> immunizationGroupRepositoryProvider;

    private Provider<ImmunizationGroupInteractor> immunizationGroupInteractorProvider;

    /**
     * Root of the second converter chain, used by the identifier, qualification-code, timing,
     * extension and immunization converters.
     */
    private Provider<CodingConverter> codingConverterProvider;

    private Provider<CodeableConceptConverter> codeableConceptConverterProvider;

    private Provider<AddressConverter> addressConverterProvider;

    private Provider<ContactPointConverter> contactPointConverterProvider;

    private Provider<HumanNameConverter> humanNameConverterProvider;

    private Provider<IdentifierConverter> identifierConverterProvider;

    private Provider<ModelConverter<MetaDTO, Meta>> provideMetaConverterProvider;

    private Provider<QualificationCodeConverter> qualificationCodeConverterProvider;

    private Provider<PeriodConverter> periodConverterProvider;

    private Provider<ReferenceConverter> referenceConverterProvider;

    private Provider<DayOfWeekConverter> dayOfWeekConverterProvider;

    private Provider<PeriodUnitConverter> periodUnitConverterProvider;

    private Provider<PeriodUnitPlainConverter> periodUnitPlainConverterProvider;

    private Provider<RepeatConverter> repeatConverterProvider;

    private Provider<TimingConverter> timingConverterProvider;

    private Provider<ExtensionConverter> extensionConverterProvider;

    private Provider<PractitionerConverter> practitionerConverterProvider;

    private Provider<ContentProviderDetailsConverter> contentProviderDetailsConverterProvider;

    private Provider<ModelConverter<SecurityDTO, SymmetricKey>> provideSecurityModelConverterProvider;

    private Provider<MetaConverter> metaConverterProvider;

    /**
     * Combines the codeable-concept, practitioner, reference and meta converters, and is passed to
     * the immunization network source.
     */
    private Provider<ImmunizationConverter> immunizationConverterProvider;

    private Provider<VaccinationAdministrationConverter> vaccinationAdministrationConverterProvider;

    /**
     * Depends on the vaccination-administration converter, which has its own field but is assigned
     * inline in initialize.
     */
    private Provider<ImmunizationStatusRequestConverter> immunizationStatusRequestConverterProvider;

    private Provider<ImmunizationStatusResponseConverter>
        provideImmunizationStatusResponseConverterProvider;

    private Provider<ImmunizationNetworkDataSource> provideImmunizationNetworkSourceProvider;

    private Provider<Cache<? super String, Immunization>> provideImmunizationCacheProvider;

    private Provider<ImmunizationRepository> immunizationRepositoryProvider;

    private Provider<ImmunizationInteractor> immunizationInteractorProvider;

    private Provider<ConsentLogEntryConverter> consentLogEntryConverterProvider;

    /**
     * Not wrapped for single creation, unlike most fields, so each get on it builds a new
     * ConsentConverter.
     */
    private Provider<ConsentConverter> consentConverterProvider;

    private Provider<PeriodPlainConverter> periodPlainConverterProvider;

    private Provider<RepeatPlainConverter> repeatPlainConverterProvider;

    private Provider<TimingPlainConverter> timingPlainConverterProvider;

    private Provider<ExtensionPlainConverter> extensionPlainConverterProvider;

    private Provider<QuantityPlainConverter> quantityPlainConverterProvider;

    private Provider<RangePlainConverter> rangePlainConverterProvider;

    private Provider<ActivityDefinitionPlainConverter> activityDefinitionPlainConverterProvider;

    private Provider<ActivityDefinitionNetworkDataSource> provideActivityDefinitionNetworkDataSourceProvider;

    /**
     * Holds one cache per ActivityDefinitionFilter inside a map; the map itself is created once
     * per component.
     */
    private Provider<Map<ActivityDefinitionFilter, Cache<String, ActivityDefinition>>>
        provideActivityDefinitionFilterHasMapsProvider;

    private Provider<ActivityDefinitionRepository> provideActivityDefinitionRepositoryProvider;

    /**
     * Unwrapped provider: every get creates a new ActivityDefinitionInteractor. The group use case
     * and the group detail use case therefore receive separate interactor instances, although both
     * read through the same shared repository.
     */
    private Provider<ActivityDefinitionInteractor> activityDefinitionInteractorProvider;

    private Provider<ImmunizationGroupUseCase> immunizationGroupUseCaseProvider;

    private Provider<ImmunizationGroupDetailUseCase> immunizationGroupDetailUseCaseProvider;

    private Provider<ImmunizationConsentInteractor> immunizationConsentInteractorProvider;

    /**
     * Unwrapped provider; each get builds a new status group use case around the shared
     * immunization interactor and the shared group use case.
     */
    private Provider<ImmunizationStatusGroupUseCase> immunizationStatusGroupUseCaseProvider;

    private final ImmunizationComponentImpl immunizationComponentImpl = this;

    /**
     * All wiring happens during construction, so the component is fully usable as soon as the
     * builder returns it.
     */
    private ImmunizationComponentImpl(ImmunizationModule.ProviderModule providerModuleParam, ImmunizationProvider.Configuration configurationParam) {

      initialize(providerModuleParam, configurationParam);

    }

    /**
     * The unchecked suppression covers the raw Provider casts below, which pass a provider where a
     * factory declares a differently typed provider; such a mismatch would surface only when get
     * is called, not at compile time. Assignment order follows dependencies: a factory receives
     * the field's current value, so each field must be assigned before any line that passes it on,
     * or the factory would capture null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ImmunizationModule.ProviderModule providerModuleParam, final ImmunizationProvider.Configuration configurationParam) {
      // Wraps the already-validated configuration instance rather than constructing anything.
      this.configurationProvider = InstanceFactory.create(configurationParam);
      // DoubleCheck.provider memoizes the first value the factory returns and serves it to every
      // later get, so the cache exists at most once per component and only after first use.
      this.provideReasonCodeCacheProvider = DoubleCheck.provider(ImmunizationModule_ProviderModule_ProvideReasonCodeCacheFactory.create(providerModuleParam));
      // Takes both the module and the configuration provider, so the communication provider is
      // built from the configuration only on first demand.
      this.provideCommunicationProvider =
          DoubleCheck.provider(
              ImmunizationModule_ProviderModule_ProvideCommunicationProviderFactory.create(
                  providerModuleParam, configurationProvider));
      // Reads the URL through the configuration provider, lazily, the first time any network
      // source needs it.
      this.provideImmunizationUrlProvider =
          DoubleCheck.provider(
              ImmunizationModule_ProviderModule_ProvideImmunizationUrlFactory.create(
                  providerModuleParam, configurationProvider));
      // Combines the shared communication provider and base URL; the data sources for vaccine
      // codes, groups, immunizations and activity definitions follow the same pattern.
      this.provideReasonCodeNetworkSourceProvider =
          DoubleCheck.provider(
              ImmunizationModule_ProviderModule_ProvideReasonCodeNetworkSourceFactory.create(
                  providerModuleParam,
                  provideCommunicationProvider,
                  provideImmunizationUrlProvider));
      // The repository receives the cache first and the network source second, matching the
      // factory's parameter order; the immunization repository further down takes them in the
      // reverse order.
      this.reasonCodeRepositoryProvider =
          DoubleCheck.provider(
              ReasonCodeRepository_Factory.create(
                  provideReasonCodeCacheProvider,
                  provideReasonCodeNetworkSourceProvider));
      // Layering runs interactor → repository → cache plus network source, and each layer is
      // created once and shared.
      this.reasonCodeInteractorProvider =
          DoubleCheck.provider(ReasonCodeInteractor_Factory.create(reasonCodeRepositoryProvider));
      this.provideVaccineCacheProvider = DoubleCheck.provider(ImmunizationModule_ProviderModule_ProvideVaccineCacheFactory.create(providerModuleParam));
      this.provideVaccineCodeNetworkSourceProvider =
          DoubleCheck.provider(
              ImmunizationModule_ProviderModule_ProvideVaccineCodeNetworkSourceFactory.create(
                  providerModuleParam,
                  provideCommunicationProvider,
                  provideImmunizationUrlProvider));
      this.vaccineCodeRepositoryProvider =
          DoubleCheck.provider(
              VaccineCodeRepository_Factory.create(
                  provideVaccineCacheProvider,
                  provideVaccineCodeNetworkSourceProvider));
      this.vaccineCodeInteractorProvider =
          DoubleCheck.provider(VaccineCodeInteractor_Factory.create(vaccineCodeRepositoryProvider));
      this.provideImmunizationGroupCacheProvider =
          DoubleCheck.provider(ImmunizationModule_ProviderModule_ProvideImmunizationGroupCacheFactory.create(providerModuleParam));
      // Takes no dependencies, so it can be assigned at any point before its first consumer,
      // codeableConceptPlainConverterProvider.
      this.codingPlainConverterProvider = DoubleCheck.provider(CodingPlainConverter_Factory.create());
      this.codeableConceptPlainConverterProvider =
          DoubleCheck.provider(CodeableConceptPlainConverter_Factory.create(codingPlainConverterProvider));
      // The raw cast passes the plain codeable-concept provider to a factory whose declared
      // parameter type differs from this field's type.
      this.immunizationGroupConverterProvider =
          DoubleCheck.provider(ImmunizationGroupConverter_Factory.create((Provider) codeableConceptPlainConverterProvider));
      this.immunizationGroupCodeDataSourceTransformerProvider =
          DoubleCheck.provider(
              ImmunizationGroupCodeDataSourceTransformer_Factory.create(
                  immunizationGroupConverterProvider));
      // The error-message converter is built from the communication provider and is used here only
      // by the group network source.
      this.provideEgaErrorMessageConverterProvider =
          DoubleCheck.provider(
              ImmunizationModule_ProviderModule_ProvideEgaErrorMessageConverterFactory.create(
                  providerModuleParam, provideCommunicationProvider));
      // Takes the transformer and the error converter in addition to communication and URL, so
      // these two must be assigned before this line.
      this.provideImmunizationGroupNetworkSourceProvider =
          DoubleCheck.provider(
              ImmunizationModule_ProviderModule_ProvideImmunizationGroupNetworkSourceFactory.create(
                  providerModuleParam,
                  provideCommunicationProvider,
                  provideImmunizationUrlProvider,
                  immunizationGroupCodeDataSourceTransformerProvider,
                  provideEgaErrorMessageConverterProvider));
      this.immunizationGroupRepositoryProvider =
          DoubleCheck.provider(
              ImmunizationGroupRepository_Factory.create(
                  provideImmunizationGroupCacheProvider,
                  provideImmunizationGroupNetworkSourceProvider));
      this.immunizationGroupInteractorProvider =
          DoubleCheck.provider(ImmunizationGroupInteractor_Factory.create(immunizationGroupRepositoryProvider));
      // Second converter chain begins here; it is independent of the plain chain wired above, and
      // both chains exist together in one component.
      this.codingConverterProvider = DoubleCheck.provider(CodingConverter_Factory.create());
      this.codeableConceptConverterProvider =
          DoubleCheck.provider(CodeableConceptConverter_Factory.create(codingConverterProvider));
      this.addressConverterProvider = DoubleCheck.provider(AddressConverter_Factory.create());
      this.contactPointConverterProvider = DoubleCheck.provider(ContactPointConverter_Factory.create());
      this.humanNameConverterProvider = DoubleCheck.provider(HumanNameConverter_Factory.create());
      // Raw cast like the group converter: the codeable-concept provider is passed where the
      // factory declares a different provider type; qualification-code conversion below does the
      // same.
      this.identifierConverterProvider =
          DoubleCheck.provider(IdentifierConverter_Factory.create((Provider) codeableConceptConverterProvider));
      this.provideMetaConverterProvider =
          DoubleCheck.provider(
              ImmunizationModule_ProviderModule_ProvideMetaConverterFactory.create(
                  providerModuleParam, provideCommunicationProvider));
      this.qualificationCodeConverterProvider =
          DoubleCheck.provider(QualificationCodeConverter_Factory.create((Provider) codeableConceptConverterProvider));
      this.periodConverterProvider = DoubleCheck.provider(PeriodConverter_Factory.create());
      this.referenceConverterProvider = DoubleCheck.provider(ReferenceConverter_Factory.create());
      this.dayOfWeekConverterProvider = DoubleCheck.provider(DayOfWeekConverter_Factory.create());
      this.periodUnitConverterProvider = DoubleCheck.provider(PeriodUnitConverter_Factory.create());
      this.periodUnitPlainConverterProvider = DoubleCheck.provider(PeriodUnitPlainConverter_Factory.create());
      // The repeat converter draws on both chains: the day-of-week and period-unit converters, and
      // also the plain period-unit converter.
      this.repeatConverterProvider =
          DoubleCheck.provider(
              RepeatConverter_Factory.create(
                  dayOfWeekConverterProvider,
                  periodUnitConverterProvider,
                  periodUnitPlainConverterProvider));
      this.timingConverterProvider =
          DoubleCheck.provider(
              TimingConverter_Factory.create(
                  codeableConceptConverterProvider,
                  repeatConverterProvider));
      // Extension conversion depends on timing, which depends on repeat, which depends on
      // day-of-week and period-unit; this is why those fields are all assigned above.
      this.extensionConverterProvider =
          DoubleCheck.provider(
              ExtensionConverter_Factory.create(
                  codingConverterProvider,
                  periodConverterProvider,
                  referenceConverterProvider,
                  timingConverterProvider));
      // Seven converters are combined here; if any of them is assigned after this line, this
      // factory captures null for it.
      this.practitionerConverterProvider =
          DoubleCheck.provider(
              PractitionerConverter_Factory.create(
                  addressConverterProvider,
                  contactPointConverterProvider,
                  humanNameConverterProvider,
                  identifierConverterProvider,
                  provideMetaConverterProvider,
                  qualificationCodeConverterProvider,
                  extensionConverterProvider));
      this.contentProviderDetailsConverterProvider =
          DoubleCheck.provider(ContentProviderDetailsConverter_Factory.create());
      this.provideSecurityModelConverterProvider =
          DoubleCheck.provider(
              ImmunizationModule_ProviderModule_ProvideSecurityModelConverterFactory.create(
                  providerModuleParam, provideCommunicationProvider));
      // A distinct meta conversion path, built from content-provider details and the security
      // converter, alongside the module-provided meta converter used by the practitioner
      // converter.
      this.metaConverterProvider =
          DoubleCheck.provider(
              MetaConverter_Factory.create(
                  contentProviderDetailsConverterProvider,
                  provideSecurityModelConverterProvider));
      // This converter is the only one handed to the immunization network source for the
      // immunization records themselves.
      this.immunizationConverterProvider =
          DoubleCheck.provider(
              ImmunizationConverter_Factory.create(
                  codeableConceptConverterProvider,
                  practitionerConverterProvider,
                  referenceConverterProvider,
                  metaConverterProvider));
      // The vaccination-administration field is assigned inside this argument expression, and the
      // wrapped provider is passed straight to the status-request factory; no other line reads
      // that field.
      this.immunizationStatusRequestConverterProvider =
          DoubleCheck.provider(
              ImmunizationStatusRequestConverter_Factory.create(
                  vaccinationAdministrationConverterProvider =
                      DoubleCheck.provider(
                          VaccinationAdministrationConverter_Factory.create(
                              codeableConceptPlainConverterProvider))));
      // The response converter comes from the module and is built from the plain codeable-concept
      // converter, while the request converter is built by its own factory.
      this.provideImmunizationStatusResponseConverterProvider =
          DoubleCheck.provider(
              ImmunizationModule_ProviderModule_ProvideImmunizationStatusResponseConverterFactory.create(
                  providerModuleParam, codeableConceptPlainConverterProvider));
      // The immunization network source needs six inputs (module, communication, immunization
      // converter, URL, request converter, response converter), so all of them must already be
      // assigned.
      this.provideImmunizationNetworkSourceProvider =
          DoubleCheck.provider(
              ImmunizationModule_ProviderModule_ProvideImmunizationNetworkSourceFactory.create(
                  providerModuleParam,
                  provideCommunicationProvider,
                  immunizationConverterProvider,
                  provideImmunizationUrlProvider,
                  immunizationStatusRequestConverterProvider,
                  provideImmunizationStatusResponseConverterProvider));
      this.provideImmunizationCacheProvider = DoubleCheck.provider(ImmunizationModule_ProviderModule_ProvideImmunizationCacheFactory.create(providerModuleParam));
      // The network source comes first and the cache second, the reverse of the reason-code and
      // vaccine-code repositories, as this factory's parameter order requires.
      this.immunizationRepositoryProvider =
          DoubleCheck.provider(
              ImmunizationRepository_Factory.create(
                  provideImmunizationNetworkSourceProvider,
                  provideImmunizationCacheProvider));
      this.immunizationInteractorProvider =
          DoubleCheck.provider(ImmunizationInteractor_Factory.create(immunizationRepositoryProvider));
      this.consentLogEntryConverterProvider = DoubleCheck.provider(ConsentLogEntryConverter_Factory.create());
      // Left unwrapped; because its only consumer, the activity-definition network source, is
      // created once, in practice only one ConsentConverter is built through that path.
      this.consentConverterProvider =
          ConsentConverter_Factory.create(
              consentLogEntryConverterProvider,
              codeableConceptPlainConverterProvider);
      this.periodPlainConverterProvider = DoubleCheck.provider(PeriodPlainConverter_Factory.create());
      // The plain repeat converter reuses the day-of-week converter from the first chain together
      // with the plain period-unit converter.
      this.repeatPlainConverterProvider =
          DoubleCheck.provider(
              RepeatPlainConverter_Factory.create(
                  periodUnitPlainConverterProvider,
                  dayOfWeekConverterProvider));
      this.timingPlainConverterProvider =
          DoubleCheck.provider(
              TimingPlainConverter_Factory.create(
                  repeatPlainConverterProvider,
                  codeableConceptPlainConverterProvider));
      this.extensionPlainConverterProvider =
          DoubleCheck.provider(
              ExtensionPlainConverter_Factory.create(
                  codingPlainConverterProvider,
                  periodPlainConverterProvider,
                  timingPlainConverterProvider));
      this.quantityPlainConverterProvider = DoubleCheck.provider(QuantityPlainConverter_Factory.create());
      this.rangePlainConverterProvider =
          DoubleCheck.provider(RangePlainConverter_Factory.create(quantityPlainConverterProvider));
      // The activity-definition converter uses six plain converters, so the whole plain chain,
      // including quantity and range, must be wired before this line.
      this.activityDefinitionPlainConverterProvider =
          DoubleCheck.provider(
              ActivityDefinitionPlainConverter_Factory.create(
                  extensionPlainConverterProvider,
                  codeableConceptPlainConverterProvider,
                  codingPlainConverterProvider,
                  quantityPlainConverterProvider,
                  rangePlainConverterProvider,
                  repeatPlainConverterProvider));
      // The arguments go URL before communication provider here, unlike the other module
      // network-source factories; the order follows this factory's parameters.
      this.provideActivityDefinitionNetworkDataSourceProvider =
          DoubleCheck.provider(
              ImmunizationModule_ProviderModule_ProvideActivityDefinitionNetworkDataSourceFactory.create(
                  providerModuleParam,
                  provideImmunizationUrlProvider,
                  provideCommunicationProvider,
                  consentConverterProvider,
                  activityDefinitionPlainConverterProvider));
      // The module supplies the filter-to-cache map once, and the repository below always reads
      // and fills the same map.
      this.provideActivityDefinitionFilterHasMapsProvider =
          DoubleCheck.provider(ImmunizationModule_ProviderModule_ProvideActivityDefinitionFilterHasMapsFactory.create(providerModuleParam));
      // The repository is created once and shared by the activity-definition interactors and the
      // consent interactor, so all of them see the same cached filter results.
      this.provideActivityDefinitionRepositoryProvider =
          DoubleCheck.provider(
              ImmunizationModule_ProviderModule_ProvideActivityDefinitionRepositoryFactory.create(
                  providerModuleParam,
                  provideActivityDefinitionNetworkDataSourceProvider,
                  provideActivityDefinitionFilterHasMapsProvider));
      // Unwrapped: each get yields a new interactor over the shared repository.
      this.activityDefinitionInteractorProvider =
          ActivityDefinitionInteractor_Factory.create(
              provideActivityDefinitionRepositoryProvider);
      // Once-per-component use case combining the immunization, group and activity-definition
      // interactors. Because the activity-definition provider is unwrapped, this use case receives
      // its own activity-definition interactor when it is first built.
      this.immunizationGroupUseCaseProvider =
          DoubleCheck.provider(
              ImmunizationGroupUseCase_Factory.create(
                  (Provider) immunizationInteractorProvider,
                  (Provider) immunizationGroupInteractorProvider,
                  (Provider) activityDefinitionInteractorProvider));
      // Same three inputs as the group use case but a separate instance, so the two use cases
      // share the immunization and group interactors but not the activity-definition interactor.
      this.immunizationGroupDetailUseCaseProvider =
          DoubleCheck.provider(
              ImmunizationGroupDetailUseCase_Factory.create(
                  (Provider) immunizationInteractorProvider,
                  (Provider) immunizationGroupInteractorProvider,
                  (Provider) activityDefinitionInteractorProvider));
      // Built directly on the activity-definition repository rather than on an interactor, which
      // gives it the same cached data the activity-definition interactors use.
      this.immunizationConsentInteractorProvider =
          DoubleCheck.provider(
              ImmunizationConsentInteractor_Factory.create(
                  provideActivityDefinitionRepositoryProvider));
      // Receives the once-per-component group use case provider, so every status group use case it
      // produces wraps the same group use case that getImmunizationGroupUseCase exposes.
      this.immunizationStatusGroupUseCaseProvider =
          ImmunizationStatusGroupUseCase_Factory.create(
              (Provider) immunizationInteractorProvider, (Provider) immunizationGroupUseCaseProvider);
    }

    /**
     * DoubleCheck.lazy defers creation until get is called. Because the underlying provider is
     * memoized, every Lazy returned here resolves to the same interactor, exposed only through its
     * Listable type.
     */
    @Override
    public Lazy<Listable<ReasonCodePlain, EgaError>> getReasonCodeInteractor() {
      return DoubleCheck.lazy((Provider) reasonCodeInteractorProvider);
    }

    @Override
    public Lazy<Listable<VaccineCodePlain, EgaError>> getVaccineCodeInteractor() {
      return DoubleCheck.lazy((Provider) vaccineCodeInteractorProvider);
    }

    @Override
    public Lazy<Listable<ImmunizationGroup, EgaError>> getImmunizationGroupInteractor() {
      return DoubleCheck.lazy((Provider) immunizationGroupInteractorProvider);
    }

    /**
     * Exposes the concrete immunization interactor through the EgaImmunizationInteractor type.
     * Calling this getter twice and calling get on both results gives one shared instance.
     */
    @Override
    public Lazy<EgaImmunizationInteractor> getImmunizationInteractor() {
      return DoubleCheck.lazy((Provider) immunizationInteractorProvider);
    }

    /**
     * The cast is applied to the Lazy rather than the provider, so callers see only the
     * EgaImmunizationGroupUseCase type; the instance behind it is the same group use case the
     * status group use case uses.
     */
    @Override
    public Lazy<EgaImmunizationGroupUseCase> getImmunizationGroupUseCase() {
      return (Lazy) DoubleCheck.lazy(immunizationGroupUseCaseProvider);
    }

    @Override
    public Lazy<EgaImmunizationGroupDetailUseCase> getImmunizationGroupDetailUseCase() {
      return DoubleCheck.lazy((Provider) immunizationGroupDetailUseCaseProvider);
    }

    @Override
    public Lazy<EgaImmunizationConsentInteractor> getConsentInteractor() {
      return DoubleCheck.lazy((Provider) immunizationConsentInteractorProvider);
    }

    /**
     * The returned Lazy memoizes its own value, but the provider behind it creates a new
     * interactor each time. Two calls to this getter, each followed by get, therefore give two
     * different interactors, whereas getImmunizationInteractor called twice gives one.
     */
    @Override
    public Lazy<ActivityDefinitionInteractor> getActivityDefinitionInteractor() {
      return DoubleCheck.lazy(activityDefinitionInteractorProvider);
    }

    /**
     * Each Lazy returned here builds its own status group use case on first get, because the
     * provider behind it is unwrapped; all of them share the same immunization interactor and
     * group use case.
     */
    @Override
    public Lazy<EgaImmunizationStatusGroupUseCase> getImmunizationStatusGroupUseCase() {
      return DoubleCheck.lazy((Provider) immunizationStatusGroupUseCaseProvider);
    }
  }
}
