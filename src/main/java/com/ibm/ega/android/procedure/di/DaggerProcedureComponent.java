/*
 * Builds and holds the object graph for the procedure feature, then hands callers Lazy handles to
 * its interactors and use cases. Control runs from builder() to configuration(...) to build(),
 * then into the component constructor and initialize, which assigns the provider fields in
 * dependency order. Most providers are wrapped in DoubleCheck, so one instance is kept per
 * component; the others produce a new instance on each get. The supplied configuration is the
 * shared root: it feeds the procedure URL, the communication provider and the appointment and
 * encounter providers. The communication provider in turn feeds the network data sources, the
 * security converter and the OkHttp client.
 */
package com.ibm.ega.android.procedure.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.common.EgaFilteringList;
import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.ActivityDefinitionConverter;
import com.ibm.ega.android.communication.converter.ActivityDefinitionConverter_Factory;
import com.ibm.ega.android.communication.converter.ActivityDefinitionPlainConverter;
import com.ibm.ega.android.communication.converter.ActivityDefinitionPlainConverter_Factory;
import com.ibm.ega.android.communication.converter.ActivityStatusConverter;
import com.ibm.ega.android.communication.converter.ActivityStatusConverter_Factory;
import com.ibm.ega.android.communication.converter.CodeableConceptConverter;
import com.ibm.ega.android.communication.converter.CodeableConceptConverter_Factory;
import com.ibm.ega.android.communication.converter.CodeableConceptPlainConverter;
import com.ibm.ega.android.communication.converter.CodeableConceptPlainConverter_Factory;
import com.ibm.ega.android.communication.converter.ConsentConverter;
import com.ibm.ega.android.communication.converter.ConsentConverter_Factory;
import com.ibm.ega.android.communication.converter.ConsentLogEntryConverter;
import com.ibm.ega.android.communication.converter.ConsentLogEntryConverter_Factory;
import com.ibm.ega.android.communication.converter.ContentProviderDetailsConverter;
import com.ibm.ega.android.communication.converter.ContentProviderDetailsConverter_Factory;
import com.ibm.ega.android.communication.converter.DayOfWeekConverter;
import com.ibm.ega.android.communication.converter.DayOfWeekConverter_Factory;
import com.ibm.ega.android.communication.converter.ExtensionConverter;
import com.ibm.ega.android.communication.converter.ExtensionConverter_Factory;
import com.ibm.ega.android.communication.converter.ExtensionPlainConverter;
import com.ibm.ega.android.communication.converter.ExtensionPlainConverter_Factory;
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
import com.ibm.ega.android.communication.converter.QuantityConverter;
import com.ibm.ega.android.communication.converter.QuantityConverter_Factory;
import com.ibm.ega.android.communication.converter.QuantityPlainConverter;
import com.ibm.ega.android.communication.converter.QuantityPlainConverter_Factory;
import com.ibm.ega.android.communication.converter.RangeConverter;
import com.ibm.ega.android.communication.converter.RangeConverter_Factory;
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
import com.ibm.ega.android.communication.models.items.ActivityDefinition;
import com.ibm.ega.android.communication.models.items.ActivityDefinitionFilter;
import com.ibm.ega.android.communication.models.items.SymmetricKey;
import com.ibm.ega.android.communication.models.meta.SecurityDTO;
import com.ibm.ega.android.procedure.EgaProcedureConsentInteractor;
import com.ibm.ega.android.procedure.EgaProcedureInteractor;
import com.ibm.ega.android.procedure.ProcedureProvider;
import com.ibm.ega.android.procedure.converter.CheckupExaminationConverter;
import com.ibm.ega.android.procedure.converter.CheckupExaminationConverter_Factory;
import com.ibm.ega.android.procedure.converter.CheckupStatusRequestConverter;
import com.ibm.ega.android.procedure.converter.CheckupStatusRequestConverter_Factory;
import com.ibm.ega.android.procedure.converter.CheckupStatusResponseConverter;
import com.ibm.ega.android.procedure.converter.CheckupStatusResponseConverter_Factory;
import com.ibm.ega.android.procedure.converter.ProcedureConverter;
import com.ibm.ega.android.procedure.converter.ProcedureConverter_Factory;
import com.ibm.ega.android.procedure.converter.ProcedureStatusConverter;
import com.ibm.ega.android.procedure.converter.ProcedureStatusConverter_Factory;
import com.ibm.ega.android.procedure.data.repositories.procedure.ProcedureNetworkDataSource;
import com.ibm.ega.android.procedure.data.repositories.procedure.ProcedureRepository;
import com.ibm.ega.android.procedure.data.repositories.procedure.ProcedureRepository_Factory;
import com.ibm.ega.android.procedure.interactor.ActivityDefinitionInteractor;
import com.ibm.ega.android.procedure.interactor.ActivityDefinitionInteractor_Factory;
import com.ibm.ega.android.procedure.interactor.ProcedureConsentInteractor;
import com.ibm.ega.android.procedure.interactor.ProcedureConsentInteractor_Factory;
import com.ibm.ega.android.procedure.interactor.ProcedureInteractor;
import com.ibm.ega.android.procedure.interactor.ProcedureInteractor_Factory;
import com.ibm.ega.android.procedure.models.item.Procedure;
import com.ibm.ega.android.procedure.models.item.ProceduresByEncounter;
import com.ibm.ega.android.procedure.usecase.CheckupExaminationGroupStatusUseCase;
import com.ibm.ega.android.procedure.usecase.CheckupExaminationGroupStatusUseCase_Factory;
import com.ibm.ega.android.procedure.usecase.CheckupExaminationGroupUseCase;
import com.ibm.ega.android.procedure.usecase.CheckupExaminationGroupUseCase_Factory;
import com.ibm.ega.android.procedure.usecase.CheckupExaminationsByActivityDefinitionUseCase;
import com.ibm.ega.android.procedure.usecase.CheckupExaminationsByActivityDefinitionUseCase_Factory;
import com.ibm.ega.android.procedure.usecase.EgaCheckupExaminationGroupStatusUseCase;
import com.ibm.ega.android.procedure.usecase.EgaCheckupExaminationGroupUseCase;
import com.ibm.ega.android.procedure.usecase.EgaCheckupExaminationsByActivityDefinitionUseCase;
import com.ibm.ega.android.procedure.usecase.appointment.AddProcedureToAppointmentUseCase;
import com.ibm.ega.android.procedure.usecase.appointment.AddProcedureToAppointmentUseCase_Factory;
import com.ibm.ega.android.procedure.usecase.appointment.EgaAddProcedureToAppointmentUseCase;
import com.ibm.ega.android.procedure.usecase.appointment.EgaGetAppointmentsFromProceduresUseCase;
import com.ibm.ega.android.procedure.usecase.appointment.EgaGetProcedureOfAppointmentUseCase;
import com.ibm.ega.android.procedure.usecase.appointment.EgaUpdateAppointmentProcedureUseCase;
import com.ibm.ega.android.procedure.usecase.appointment.GetAppointmentsFromProceduresUseCase;
import com.ibm.ega.android.procedure.usecase.appointment.GetAppointmentsFromProceduresUseCase_Factory;
import com.ibm.ega.android.procedure.usecase.appointment.GetProcedureOfAppointmentUseCase;
import com.ibm.ega.android.procedure.usecase.appointment.UpdateAppointmentProcedureUseCase;
import com.ibm.ega.android.procedure.usecase.appointment.UpdateAppointmentProcedureUseCase_Factory;
import com.ibm.ega.android.procedure.usecase.encounter.EgaGetEncountersFromProceduresUseCase;
import com.ibm.ega.android.procedure.usecase.encounter.EgaGetProcedureOfEncounterUseCase;
import com.ibm.ega.android.procedure.usecase.encounter.GetProcedureOfEncounterUseCase;
import com.ibm.ega.appointment.AppointmentProvider;
import com.ibm.ega.appointment.EgaAppointmentInteractor;
import com.ibm.ega.encounter.EncounterProvider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * The raw Provider casts used below to pass providers between differently typed factory parameters
 * and Lazy getters are unchecked, and this annotation keeps them from raising warnings.
 */
@SuppressWarnings("unchecked")
public final class DaggerProcedureComponent {
  /**
   * No instances of the outer class exist; the only entry point is the static builder() method.
   */
  private DaggerProcedureComponent() {
  }

  /**
   * Each call returns a fresh Builder with no configuration set, so separate callers never share
   * builder state.
   */
  public static ProcedureComponent.ProcedureComponentBuilder builder() {
    return new Builder();
  }

  /**
   * Collects the one required input, the ProcedureProvider.Configuration, before a component can
   * be built.
   */
  private static final class Builder implements ProcedureComponent.ProcedureComponentBuilder {
    /**
     * Stays null until configuration(...) is called; build() rejects the builder while it is still
     * null.
     */
    private ProcedureProvider.Configuration configuration;

    /**
     * Preconditions.checkNotNull throws NullPointerException on a null argument, so a null never
     * gets stored. A second call replaces the earlier configuration. Returning this lets calls be
     * chained.
     */
    @Override
    public Builder configuration(ProcedureProvider.Configuration configuration) {
      this.configuration = Preconditions.checkNotNull(configuration);
      return this;
    }

    /**
     * Each call builds an independent graph with new module instances. Two components built from
     * the same builder therefore share no singletons, caches or clients, even though they share
     * the configuration object.
     */
    @Override
    public ProcedureComponent build() {
      // Throws IllegalStateException when configuration(...) was never called. This keeps a null
      // from reaching InstanceFactory and every provider derived from it.
      Preconditions.checkBuilderRequirement(configuration, ProcedureProvider.Configuration.class);
      return new ProcedureComponentImpl(new ProcedureModule.ProviderModule(), new ProcedureModule.OkHttpClientModule(), configuration);
    }
  }

  /**
   * Holds one provider per binding in the procedure graph. The Lazy getters at the end expose only
   * the interactors and use cases; the converters, data sources and caches stay internal to this
   * instance.
   */
  private static final class ProcedureComponentImpl implements ProcedureComponent {
    private final ProcedureComponentImpl procedureComponentImpl = this;

    /**
     * Wraps the builder's configuration object. It is read by the URL, communication, appointment
     * and encounter factories.
     */
    private Provider<ProcedureProvider.Configuration> configurationProvider;

    /**
     * Supplies the procedure URL string. Both network data sources receive it, so they target the
     * same base address within one component.
     */
    private Provider<String> provideProcedureUrlProvider;

    private Provider<CommunicationProvider> provideCommunicationProvider;

    /**
     * The plain converter chain starts here and runs through the activity definition plain
     * converter. It serves the activity definition network data source and the checkup status
     * converters, while the non-plain chain further down serves ProcedureConverter.
     */
    private Provider<CodingPlainConverter> codingPlainConverterProvider;

    private Provider<CodeableConceptPlainConverter> codeableConceptPlainConverterProvider;

    private Provider<ConsentLogEntryConverter> consentLogEntryConverterProvider;

    private Provider<ConsentConverter> consentConverterProvider;

    private Provider<PeriodPlainConverter> periodPlainConverterProvider;

    private Provider<PeriodUnitPlainConverter> periodUnitPlainConverterProvider;

    private Provider<DayOfWeekConverter> dayOfWeekConverterProvider;

    private Provider<RepeatPlainConverter> repeatPlainConverterProvider;

    private Provider<TimingPlainConverter> timingPlainConverterProvider;

    private Provider<ExtensionPlainConverter> extensionPlainConverterProvider;

    private Provider<QuantityPlainConverter> quantityPlainConverterProvider;

    private Provider<RangePlainConverter> rangePlainConverterProvider;

    private Provider<ActivityDefinitionPlainConverter> activityDefinitionPlainConverterProvider;

    private Provider<ActivityDefinitionNetworkDataSource> provideActivityDefinitionNetworkDataSourceProvider;

    /**
     * A map from each ActivityDefinitionFilter to its own Cache of activity definitions keyed by
     * String. Because it is scoped, the activity definition repository and everything built on it
     * share this one map.
     */
    private Provider<Map<ActivityDefinitionFilter, Cache<String, ActivityDefinition>>> provideActivityDefinitionFilterHasMapsProvider;

    private Provider<ActivityDefinitionRepository> provideActivityDefinitionRepositoryProvider;

    /**
     * Unscoped, so each get creates a new ActivityDefinitionInteractor. All of them still wrap the
     * single scoped activity definition repository.
     */
    private Provider<ActivityDefinitionInteractor> activityDefinitionInteractorProvider;

    private Provider<ProcedureStatusConverter> procedureStatusConverterProvider;

    private Provider<ActivityStatusConverter> activityStatusConverterProvider;

    private Provider<CodeableConceptConverter> codeableConceptConverterProvider;

    private Provider<QuantityConverter> quantityConverterProvider;

    private Provider<RangeConverter> rangeConverterProvider;

    private Provider<PeriodConverter> periodConverterProvider;

    private Provider<ReferenceConverter> referenceConverterProvider;

    private Provider<PeriodUnitConverter> periodUnitConverterProvider;

    private Provider<RepeatConverter> repeatConverterProvider;

    private Provider<TimingConverter> timingConverterProvider;

    private Provider<ExtensionConverter> extensionConverterProvider;

    private Provider<ActivityDefinitionConverter> activityDefinitionConverterProvider;

    private Provider<CodingConverter> codingConverterProvider;

    private Provider<ContentProviderDetailsConverter> contentProviderDetailsConverterProvider;

    /**
     * Converts SecurityDTO into SymmetricKey. It is built from the communication provider and
     * passed to MetaConverter.
     */
    private Provider<ModelConverter<SecurityDTO, SymmetricKey>> provideSecurityModelConverterProvider;

    private Provider<MetaConverter> metaConverterProvider;

    private Provider<ProcedureConverter> procedureConverterProvider;

    private Provider<CheckupStatusResponseConverter> checkupStatusResponseConverterProvider;

    private Provider<CheckupExaminationConverter> checkupExaminationConverterProvider;

    private Provider<CheckupStatusRequestConverter> checkupStatusRequestConverterProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<ProcedureNetworkDataSource> provideProcedureNetworkDataSourceProvider;

    /**
     * One procedure cache per component, keyed by String and injected into ProcedureRepository.
     * Procedures cached through one interactor are therefore seen by every other interactor and
     * use case of the same component.
     */
    private Provider<Cache<? super String, Procedure>> provideProcedureCacheProvider;

    /**
     * A second scoped cache, holding ProceduresByEncounter values, that ProcedureRepository
     * receives alongside the procedure cache.
     */
    private Provider<Cache<? super String, ProceduresByEncounter>> provideProceduresByEncounterCacheProvider;

    private Provider<ProcedureRepository> procedureRepositoryProvider;

    /**
     * Unscoped, so every use case that depends on it gets its own ProcedureInteractor instance.
     * They all share the scoped repository and its caches.
     */
    private Provider<ProcedureInteractor> procedureInteractorProvider;

    private Provider<ProcedureConsentInteractor> procedureConsentInteractorProvider;

    private Provider<AppointmentProvider> provideAppointmentProvider;

    private Provider<EgaAppointmentInteractor> provideAppointmentInteractorProvider;

    private Provider<AddProcedureToAppointmentUseCase> addProcedureToAppointmentUseCaseProvider;

    private Provider<GetAppointmentsFromProceduresUseCase> getAppointmentsFromProceduresUseCaseProvider;

    private Provider<GetProcedureOfAppointmentUseCase> provideGetProcedureOfAppointmentUseCaseProvider;

    private Provider<UpdateAppointmentProcedureUseCase> updateAppointmentProcedureUseCaseProvider;

    private Provider<EncounterProvider> provideEncounterProvider;

    private Provider<EgaGetEncountersFromProceduresUseCase> provideGetEncountersFromProceduresUseCaseProvider;

    private Provider<GetProcedureOfEncounterUseCase> provideGetProcedureOfEncounterUseCaseProvider;

    private Provider<CheckupExaminationGroupUseCase> checkupExaminationGroupUseCaseProvider;

    private Provider<CheckupExaminationGroupStatusUseCase> checkupExaminationGroupStatusUseCaseProvider;

    private Provider<CheckupExaminationsByActivityDefinitionUseCase> checkupExaminationsByActivityDefinitionUseCaseProvider;

    private ProcedureComponentImpl(ProcedureModule.ProviderModule providerModuleParam,
        ProcedureModule.OkHttpClientModule okHttpClientModuleParam, ProcedureProvider.Configuration configurationParam) {

      // All wiring happens here, so the component is fully initialized before build() returns it
      // to the caller.
      initialize(providerModuleParam, okHttpClientModuleParam, configurationParam);

    }

    /**
     * Each factory call captures the current value of the provider fields it is given. A field
     * must therefore be assigned before any line that passes it on, because moving a line earlier
     * would hand a null provider to the factory. For example, repeatPlainConverterProvider must be
     * set before timingPlainConverterProvider, and that before extensionPlainConverterProvider.
     */
    private void initialize(final ProcedureModule.ProviderModule providerModuleParam,
        final ProcedureModule.OkHttpClientModule okHttpClientModuleParam,
        final ProcedureProvider.Configuration configurationParam) {
      // InstanceFactory returns the same configuration object on every get. No DoubleCheck is
      // needed here because nothing is created.
      this.configurationProvider = InstanceFactory.create(configurationParam);
      // DoubleCheck memoizes the first value the module method returns. Later gets reuse it, and
      // the module method runs at most once per component.
      this.provideProcedureUrlProvider = DoubleCheck.provider(ProcedureModule_ProviderModule_ProvideProcedureUrlFactory.create(providerModuleParam, configurationProvider));
      // Scoped, so the ActivityDefinition and Procedure network data sources, the security
      // converter and the OkHttp client all receive the same CommunicationProvider.
      this.provideCommunicationProvider = DoubleCheck.provider(ProcedureModule_ProviderModule_ProvideCommunicationProviderFactory.create(providerModuleParam, configurationProvider));
      // Shared by the CodeableConcept, Extension and ActivityDefinition plain converters, so one
      // CodingPlainConverter serves all three.
      this.codingPlainConverterProvider = DoubleCheck.provider(CodingPlainConverter_Factory.create());
      this.codeableConceptPlainConverterProvider = DoubleCheck.provider(CodeableConceptPlainConverter_Factory.create(codingPlainConverterProvider));
      this.consentLogEntryConverterProvider = DoubleCheck.provider(ConsentLogEntryConverter_Factory.create());
      // Not wrapped in DoubleCheck, so each get creates a new ConsentConverter around the shared
      // scoped log entry and codeable concept converters.
      this.consentConverterProvider = ConsentConverter_Factory.create(consentLogEntryConverterProvider, codeableConceptPlainConverterProvider);
      this.periodPlainConverterProvider = DoubleCheck.provider(PeriodPlainConverter_Factory.create());
      this.periodUnitPlainConverterProvider = DoubleCheck.provider(PeriodUnitPlainConverter_Factory.create());
      this.dayOfWeekConverterProvider = DoubleCheck.provider(DayOfWeekConverter_Factory.create());
      // DayOfWeekConverter is created once and reused here and by RepeatConverter in the non-plain
      // chain.
      this.repeatPlainConverterProvider = DoubleCheck.provider(RepeatPlainConverter_Factory.create(periodUnitPlainConverterProvider, dayOfWeekConverterProvider));
      this.timingPlainConverterProvider = DoubleCheck.provider(TimingPlainConverter_Factory.create(repeatPlainConverterProvider, codeableConceptPlainConverterProvider));
      // The extension converter depends on timing, which depends on repeat. That chain is why the
      // period, repeat and timing converters are assigned before this line.
      this.extensionPlainConverterProvider = DoubleCheck.provider(ExtensionPlainConverter_Factory.create(codingPlainConverterProvider, periodPlainConverterProvider, timingPlainConverterProvider));
      this.quantityPlainConverterProvider = DoubleCheck.provider(QuantityPlainConverter_Factory.create());
      this.rangePlainConverterProvider = DoubleCheck.provider(RangePlainConverter_Factory.create(quantityPlainConverterProvider));
      // The last step of the plain chain needs six converters that were all assigned above. It
      // ends up holding the same repeat and codeable concept instances that the timing converter
      // uses.
      this.activityDefinitionPlainConverterProvider = DoubleCheck.provider(ActivityDefinitionPlainConverter_Factory.create(extensionPlainConverterProvider, codeableConceptPlainConverterProvider, codingPlainConverterProvider, quantityPlainConverterProvider, rangePlainConverterProvider, repeatPlainConverterProvider));
      // The network data source combines the URL, the communication provider and the consent and
      // plain activity definition converters. It is assigned after all of them for the capture
      // reason given above.
      this.provideActivityDefinitionNetworkDataSourceProvider = DoubleCheck.provider(ProcedureModule_ProviderModule_ProvideActivityDefinitionNetworkDataSourceFactory.create(providerModuleParam, provideProcedureUrlProvider, provideCommunicationProvider, consentConverterProvider, activityDefinitionPlainConverterProvider));
      // Scoped, so the filter-to-cache map is created once and survives across repository calls.
      this.provideActivityDefinitionFilterHasMapsProvider = DoubleCheck.provider(ProcedureModule_ProviderModule_ProvideActivityDefinitionFilterHasMapsFactory.create(providerModuleParam));
      // The repository is scoped, so ActivityDefinitionInteractor and ProcedureConsentInteractor
      // operate on the same repository and the same filter caches.
      this.provideActivityDefinitionRepositoryProvider = DoubleCheck.provider(ProcedureModule_ProviderModule_ProvideActivityDefinitionRepositoryFactory.create(providerModuleParam, provideActivityDefinitionNetworkDataSourceProvider, provideActivityDefinitionFilterHasMapsProvider));
      this.activityDefinitionInteractorProvider = ActivityDefinitionInteractor_Factory.create(provideActivityDefinitionRepositoryProvider);
      this.procedureStatusConverterProvider = DoubleCheck.provider(ProcedureStatusConverter_Factory.create());
      this.activityStatusConverterProvider = DoubleCheck.provider(ActivityStatusConverter_Factory.create());
      // The non-plain converter chain starts here. It uses a separate CodingConverter, so plain
      // and non-plain converters share no coding instance.
      this.codingConverterProvider = DoubleCheck.provider(CodingConverter_Factory.create());
      this.codeableConceptConverterProvider = DoubleCheck.provider(CodeableConceptConverter_Factory.create(codingConverterProvider));
      this.quantityConverterProvider = DoubleCheck.provider(QuantityConverter_Factory.create());
      this.rangeConverterProvider = DoubleCheck.provider(RangeConverter_Factory.create(quantityConverterProvider));
      this.periodConverterProvider = DoubleCheck.provider(PeriodConverter_Factory.create());
      this.referenceConverterProvider = DoubleCheck.provider(ReferenceConverter_Factory.create());
      this.periodUnitConverterProvider = DoubleCheck.provider(PeriodUnitConverter_Factory.create());
      // RepeatConverter takes both the non-plain and the plain period unit converters. The plain
      // one is the same scoped instance that RepeatPlainConverter uses.
      this.repeatConverterProvider = DoubleCheck.provider(RepeatConverter_Factory.create(dayOfWeekConverterProvider, periodUnitConverterProvider, periodUnitPlainConverterProvider));
      this.timingConverterProvider = DoubleCheck.provider(TimingConverter_Factory.create(codeableConceptConverterProvider, repeatConverterProvider));
      this.extensionConverterProvider = DoubleCheck.provider(ExtensionConverter_Factory.create(codingConverterProvider, periodConverterProvider, referenceConverterProvider, timingConverterProvider));
      this.activityDefinitionConverterProvider = DoubleCheck.provider(ActivityDefinitionConverter_Factory.create(activityStatusConverterProvider, codeableConceptConverterProvider, codingConverterProvider, extensionConverterProvider, quantityConverterProvider, rangeConverterProvider, timingConverterProvider));
      this.contentProviderDetailsConverterProvider = DoubleCheck.provider(ContentProviderDetailsConverter_Factory.create());
      // Built from the communication provider and assigned before MetaConverter, which is its only
      // consumer in this component.
      this.provideSecurityModelConverterProvider = DoubleCheck.provider(ProcedureModule_ProviderModule_ProvideSecurityModelConverterFactory.create(providerModuleParam, provideCommunicationProvider));
      this.metaConverterProvider = DoubleCheck.provider(MetaConverter_Factory.create(contentProviderDetailsConverterProvider, provideSecurityModelConverterProvider));
      // The raw cast passes metaConverterProvider to a factory parameter declared with a different
      // Provider type. ProcedureConverter needs the status, activity definition, codeable concept,
      // meta and reference converters to all be assigned first.
      this.procedureConverterProvider = DoubleCheck.provider(ProcedureConverter_Factory.create(procedureStatusConverterProvider, activityDefinitionConverterProvider, codeableConceptConverterProvider, (Provider) metaConverterProvider, referenceConverterProvider));
      // The checkup response converter and checkup examination converter both use the plain
      // codeable concept converter, not the non-plain one used by ProcedureConverter.
      this.checkupStatusResponseConverterProvider = DoubleCheck.provider(CheckupStatusResponseConverter_Factory.create(codeableConceptPlainConverterProvider));
      this.checkupExaminationConverterProvider = DoubleCheck.provider(CheckupExaminationConverter_Factory.create(codeableConceptPlainConverterProvider));
      // Must come after checkupExaminationConverterProvider, which it wraps.
      this.checkupStatusRequestConverterProvider = DoubleCheck.provider(CheckupStatusRequestConverter_Factory.create(checkupExaminationConverterProvider));
      // The client is built from the communication provider by the OkHttpClientModule instance
      // created in build(). Being scoped, one client serves the procedure network data source for
      // the life of the component.
      this.provideOkHttpClientProvider = DoubleCheck.provider(ProcedureModule_OkHttpClientModule_ProvideOkHttpClientFactory.create(okHttpClientModuleParam, provideCommunicationProvider));
      // Combines the URL, communication provider, procedure converter, both checkup status
      // converters and the OkHttp client. All seven arguments must be assigned above this line.
      this.provideProcedureNetworkDataSourceProvider = DoubleCheck.provider(ProcedureModule_ProviderModule_ProvideProcedureNetworkDataSourceFactory.create(providerModuleParam, provideProcedureUrlProvider, provideCommunicationProvider, procedureConverterProvider, checkupStatusResponseConverterProvider, checkupStatusRequestConverterProvider, provideOkHttpClientProvider));
      // Created by the ProviderModule once per component, so caches are never shared between
      // separately built components.
      this.provideProcedureCacheProvider = DoubleCheck.provider(ProcedureModule_ProviderModule_ProvideProcedureCacheFactory.create(providerModuleParam));
      this.provideProceduresByEncounterCacheProvider = DoubleCheck.provider(ProcedureModule_ProviderModule_ProvideProceduresByEncounterCacheFactory.create(providerModuleParam));
      // Ties the network source to both caches. It is scoped, so every ProcedureInteractor reads
      // and writes the same caches.
      this.procedureRepositoryProvider = DoubleCheck.provider(ProcedureRepository_Factory.create(provideProcedureNetworkDataSourceProvider, provideProcedureCacheProvider, provideProceduresByEncounterCacheProvider));
      // Left unscoped: the getter and each use case below receive separate interactor instances
      // around the one repository.
      this.procedureInteractorProvider = ProcedureInteractor_Factory.create(procedureRepositoryProvider);
      // Scoped, and built on the activity definition repository rather than on the procedure
      // repository.
      this.procedureConsentInteractorProvider = DoubleCheck.provider(ProcedureConsentInteractor_Factory.create(provideActivityDefinitionRepositoryProvider));
      // Derived from the same configuration object as the procedure URL and communication
      // provider.
      this.provideAppointmentProvider = DoubleCheck.provider(ProcedureModule_ProviderModule_ProvideAppointmentProviderFactory.create(providerModuleParam, configurationProvider));
      this.provideAppointmentInteractorProvider = DoubleCheck.provider(ProcedureModule_ProviderModule_ProvideAppointmentInteractorFactory.create(providerModuleParam, provideAppointmentProvider));
      // The raw cast feeds the unscoped procedure interactor into a parameter typed for a
      // different Provider. Each AddProcedureToAppointmentUseCase created gets a new interactor
      // and the shared appointment interactor.
      this.addProcedureToAppointmentUseCaseProvider = AddProcedureToAppointmentUseCase_Factory.create((Provider) procedureInteractorProvider, provideAppointmentInteractorProvider);
      this.getAppointmentsFromProceduresUseCaseProvider = GetAppointmentsFromProceduresUseCase_Factory.create(provideAppointmentInteractorProvider);
      // Scoped, unlike the neighbouring appointment use cases, so the module method runs once and
      // the result is reused for every get.
      this.provideGetProcedureOfAppointmentUseCaseProvider = DoubleCheck.provider(ProcedureModule_ProviderModule_ProvideGetProcedureOfAppointmentUseCaseFactory.create(providerModuleParam, procedureInteractorProvider, provideAppointmentInteractorProvider));
      this.updateAppointmentProcedureUseCaseProvider = UpdateAppointmentProcedureUseCase_Factory.create((Provider) procedureInteractorProvider, (Provider) provideAppointmentInteractorProvider);
      // Like the appointment provider, it comes from the configuration object. It is then shared
      // by both encounter use cases below.
      this.provideEncounterProvider = DoubleCheck.provider(ProcedureModule_ProviderModule_ProvideEncounterProviderFactory.create(providerModuleParam, configurationProvider));
      // Both encounter use cases are scoped and take the encounter provider and the procedure
      // interactor, though the module methods receive them in opposite argument order.
      this.provideGetEncountersFromProceduresUseCaseProvider = DoubleCheck.provider(ProcedureModule_ProviderModule_ProvideGetEncountersFromProceduresUseCaseFactory.create(providerModuleParam, provideEncounterProvider, procedureInteractorProvider));
      this.provideGetProcedureOfEncounterUseCaseProvider = DoubleCheck.provider(ProcedureModule_ProviderModule_ProvideGetProcedureOfEncounterUseCaseFactory.create(providerModuleParam, procedureInteractorProvider, provideEncounterProvider));
      // Combines procedure and activity definition interactors. Both are unscoped, so each new
      // group use case instance gets its own interactor instances.
      this.checkupExaminationGroupUseCaseProvider = CheckupExaminationGroupUseCase_Factory.create((Provider) procedureInteractorProvider, (Provider) activityDefinitionInteractorProvider);
      // Wraps the unscoped group use case provider, so each status use case created gets its own
      // new group use case.
      this.checkupExaminationGroupStatusUseCaseProvider = CheckupExaminationGroupStatusUseCase_Factory.create((Provider) procedureInteractorProvider, checkupExaminationGroupUseCaseProvider);
      // Depends only on the procedure interactor. Like the other checkup use cases, it is
      // unscoped.
      this.checkupExaminationsByActivityDefinitionUseCaseProvider = CheckupExaminationsByActivityDefinitionUseCase_Factory.create((Provider) procedureInteractorProvider);
    }

    @Override
    public Lazy<EgaFilteringList<ActivityDefinitionFilter, ActivityDefinition>> getActivityDefinitionInteractor(
        ) {
      // DoubleCheck.lazy returns a scoped provider as it is, so it acts as its own Lazy. An
      // unscoped provider such as this one is wrapped instead, so each call to this getter yields
      // a new Lazy that creates its own interactor on the first get and keeps it afterwards.
      return DoubleCheck.lazy((Provider) activityDefinitionInteractorProvider);
    }

    @Override
    public Lazy<EgaProcedureInteractor> getProcedureInteractor() {
      // Each call gives an independent Lazy and therefore a distinct ProcedureInteractor. Data
      // stays consistent between them because they share the scoped repository and caches.
      return DoubleCheck.lazy((Provider) procedureInteractorProvider);
    }

    @Override
    public Lazy<EgaProcedureConsentInteractor> getConsentInteractor() {
      // The consent interactor provider is scoped, so every call returns the same Lazy and the
      // same instance.
      return DoubleCheck.lazy((Provider) procedureConsentInteractorProvider);
    }

    @Override
    public Lazy<EgaAddProcedureToAppointmentUseCase> getAddProcedureToAppointmentUseCase(
        ) {
      // Unscoped provider: the Lazy creates a new use case on its first get and keeps it. Separate
      // getter calls do not share that instance.
      return DoubleCheck.lazy((Provider) addProcedureToAppointmentUseCaseProvider);
    }

    @Override
    public Lazy<EgaGetAppointmentsFromProceduresUseCase> getGetAppointmentsFromProceduresUseCase(
        ) {
      return DoubleCheck.lazy((Provider) getAppointmentsFromProceduresUseCaseProvider);
    }

    @Override
    public Lazy<EgaGetProcedureOfAppointmentUseCase> getGetProcedureOfAppointmentUseCase(
        ) {
      // Scoped provider, so repeated calls yield one shared use case for the life of the
      // component.
      return DoubleCheck.lazy((Provider) provideGetProcedureOfAppointmentUseCaseProvider);
    }

    @Override
    public Lazy<EgaUpdateAppointmentProcedureUseCase> getUpdateAppointmentProcedureUseCase(
        ) {
      return DoubleCheck.lazy((Provider) updateAppointmentProcedureUseCaseProvider);
    }

    @Override
    public Lazy<EgaGetEncountersFromProceduresUseCase> getGetEncountersFromProceduresUseCase(
        ) {
      // Returns the scoped encounter use case. The raw cast lets a provider of the declared use
      // case type be returned as a Lazy of the Ega interface type.
      return DoubleCheck.lazy((Provider) provideGetEncountersFromProceduresUseCaseProvider);
    }

    @Override
    public Lazy<EgaGetProcedureOfEncounterUseCase> getGetProcedureOfEncounterUseCase(
        ) {
      return DoubleCheck.lazy((Provider) provideGetProcedureOfEncounterUseCaseProvider);
    }

    @Override
    public Lazy<EgaCheckupExaminationGroupUseCase> getCheckupExaminationGroupUseCase(
        ) {
      // Unscoped group use case: each Lazy from this getter holds its own instance, separate from
      // the ones wrapped inside status use cases.
      return DoubleCheck.lazy((Provider) checkupExaminationGroupUseCaseProvider);
    }

    @Override
    public Lazy<EgaCheckupExaminationGroupStatusUseCase> getCheckupExaminationGroupStatusUseCase(
        ) {
      return DoubleCheck.lazy((Provider) checkupExaminationGroupStatusUseCaseProvider);
    }

    @Override
    public Lazy<EgaCheckupExaminationsByActivityDefinitionUseCase> getCheckupExaminationsByActivityDefinitionUseCase(
        ) {
      // Unscoped, like the other checkup use cases. Callers who need a single instance should keep
      // the returned Lazy rather than call this getter again.
      return DoubleCheck.lazy((Provider) checkupExaminationsByActivityDefinitionUseCaseProvider);
    }
  }
}
