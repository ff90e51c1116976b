/*
 * Assembles the encounter feature's object graph from one required
 * EncounterProvider.Configuration. Builder.build() checks that a configuration was supplied, then
 * creates EncounterComponentImpl with a new ProviderModule. initialize wires many converter
 * factories, module-provided services, the repository and the interactor into one provider graph,
 * most wrapped so each yields a single shared instance per component. Nothing is instantiated
 * during wiring; objects come into being only when a Lazy returned by one of the three getters is
 * first resolved. One converter cycle is closed through a DelegateFactory that must be filled
 * before any provider in that cycle is asked for a value.
 */
package com.ibm.ega.encounter.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.AddressConverter;
import com.ibm.ega.android.communication.converter.AddressConverter_Factory;
import com.ibm.ega.android.communication.converter.AllergyIntoleranceConverter;
import com.ibm.ega.android.communication.converter.AllergyIntoleranceConverter_Factory;
import com.ibm.ega.android.communication.converter.CodeableConceptConverter;
import com.ibm.ega.android.communication.converter.CodeableConceptConverter_Factory;
import com.ibm.ega.android.communication.converter.ComponentConverter;
import com.ibm.ega.android.communication.converter.ComponentConverter_Factory;
import com.ibm.ega.android.communication.converter.ConditionConverter;
import com.ibm.ega.android.communication.converter.ConditionConverter_Factory;
import com.ibm.ega.android.communication.converter.ConditionVerificationStatusConverter;
import com.ibm.ega.android.communication.converter.ConditionVerificationStatusConverter_Factory;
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
import com.ibm.ega.android.communication.converter.OrganizationConverter;
import com.ibm.ega.android.communication.converter.OrganizationConverter_Factory;
import com.ibm.ega.android.communication.converter.PatientConverter;
import com.ibm.ega.android.communication.converter.PatientConverter_Factory;
import com.ibm.ega.android.communication.converter.PeriodConverter;
import com.ibm.ega.android.communication.converter.PeriodConverter_Factory;
import com.ibm.ega.android.communication.converter.PeriodUnitConverter;
import com.ibm.ega.android.communication.converter.PeriodUnitConverter_Factory;
import com.ibm.ega.android.communication.converter.PeriodUnitPlainConverter;
import com.ibm.ega.android.communication.converter.PeriodUnitPlainConverter_Factory;
import com.ibm.ega.android.communication.converter.PractitionerConverter;
import com.ibm.ega.android.communication.converter.PractitionerConverter_Factory;
import com.ibm.ega.android.communication.converter.QualificationCodeConverter;
import com.ibm.ega.android.communication.converter.QualificationCodeConverter_Factory;
import com.ibm.ega.android.communication.converter.QuantityConverter;
import com.ibm.ega.android.communication.converter.QuantityConverter_Factory;
import com.ibm.ega.android.communication.converter.ReactionConverter;
import com.ibm.ega.android.communication.converter.ReactionConverter_Factory;
import com.ibm.ega.android.communication.converter.ReferenceConverter;
import com.ibm.ega.android.communication.converter.ReferenceConverter_Factory;
import com.ibm.ega.android.communication.converter.RepeatConverter;
import com.ibm.ega.android.communication.converter.RepeatConverter_Factory;
import com.ibm.ega.android.communication.converter.TimingConverter;
import com.ibm.ega.android.communication.converter.TimingConverter_Factory;
import com.ibm.ega.android.communication.converter.coding.CodingConverter;
import com.ibm.ega.android.communication.converter.coding.CodingConverter_Factory;
import com.ibm.ega.android.communication.interactor.toggle.EgaFeatureToggleInteractor;
import com.ibm.ega.android.communication.models.items.Meta;
import com.ibm.ega.android.communication.models.items.SymmetricKey;
import com.ibm.ega.android.communication.models.meta.MetaDTO;
import com.ibm.ega.android.communication.models.meta.SecurityDTO;
import com.ibm.ega.encounter.EgaEncounterInteractor;
import com.ibm.ega.encounter.EncounterProvider;
import com.ibm.ega.encounter.converter.EncounterConverter;
import com.ibm.ega.encounter.converter.EncounterConverter_Factory;
import com.ibm.ega.encounter.converter.EncounterStatusConverter;
import com.ibm.ega.encounter.converter.EncounterStatusConverter_Factory;
import com.ibm.ega.encounter.converter.ExtensionHospitalizationConverter;
import com.ibm.ega.encounter.converter.ExtensionHospitalizationConverter_Factory;
import com.ibm.ega.encounter.converter.HospitalizationConverter;
import com.ibm.ega.encounter.converter.HospitalizationConverter_Factory;
import com.ibm.ega.encounter.data.repositories.encounter.EncounterNetworkDataSource;
import com.ibm.ega.encounter.data.repositories.encounter.EncounterRepository;
import com.ibm.ega.encounter.data.repositories.encounter.EncounterRepository_Factory;
import com.ibm.ega.encounter.interactor.EncounterInteractor;
import com.ibm.ega.encounter.interactor.EncounterInteractor_Factory;
import com.ibm.ega.encounter.models.encounter.item.Encounter;
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor;
import com.ibm.ega.medicalcase.MedicalCaseProvider;

import dagger.Lazy;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Entry point only, with a private constructor; callers reach the graph solely through builder().
 */
public final class DaggerEncounterComponent {
  private DaggerEncounterComponent() {
  }

  /**
   * Each call returns a fresh, empty Builder, so separate builds produce independent graphs with
   * their own singletons.
   */
  public static EncounterComponent.EncounterComponentBuilder builder() {
    return new Builder();
  }

  /**
   * Every field is a Provider set once in initialize; the component holds the wiring, and the
   * underlying objects are created lazily on first use.
   */
  private static final class EncounterComponentImpl implements EncounterComponent {
    private Provider<QualificationCodeConverter> qualificationCodeConverterProvider;

    private Provider<CodeableConceptConverter> codeableConceptConverterProvider;

    private Provider<IdentifierConverter> identifierConverterProvider;

    private Provider<AddressConverter> addressConverterProvider;

    private Provider<ReferenceConverter> referenceConverterProvider;

    private Provider<MetaConverter> metaConverterProvider;

    private Provider<PatientConverter> patientConverterProvider;

    private Provider<ObservationConverter> observationConverterProvider;

    private Provider<MedicationStatementConverter> medicationStatementConverterProvider;

    private Provider<ExtensionConverter> extensionConverterProvider;

    private Provider<EvidenceConverter> evidenceConverterProvider;

    private Provider<ConditionConverter> conditionConverterProvider;

    private Provider<ContainedOrganizationConverter> containedOrganizationConverterProvider;

    private Provider<HumanNameConverter> humanNameConverterProvider;

    private Provider<ContactPointConverter> contactPointConverterProvider;

    private Provider<ContainedPractitionerConverter> containedPractitionerConverterProvider;

    private Provider<AllergyIntoleranceConverter> allergyIntoleranceConverterProvider;

    private Provider<ListItemConverter> listItemConverterProvider;

    private Provider<ReactionConverter> reactionConverterProvider;

    private Provider<ComponentConverter> componentConverterProvider;

    private Provider<QuantityConverter> quantityConverterProvider;

    private Provider<DosageConverter> dosageConverterProvider;

    private Provider<TimingConverter> timingConverterProvider;

    private Provider<ExtensionHospitalizationConverter> extensionHospitalizationConverterProvider;

    private Provider<ConditionVerificationStatusConverter> conditionVerificationStatusConverterProvider;

    private Provider<FhirResourceConverter> fhirResourceConverterProvider;

    private Provider<CodingConverter> codingConverterProvider;

    private Provider<EncounterStatusConverter> encounterStatusConverterProvider;

    private Provider<PeriodConverter> periodConverterProvider;

    private Provider<HospitalizationConverter> hospitalizationConverterProvider;

    private Provider<OrganizationConverter> organizationConverterProvider;

    private Provider<DayOfWeekConverter> dayOfWeekConverterProvider;

    private Provider<PeriodUnitConverter> periodUnitConverterProvider;

    private Provider<PeriodUnitPlainConverter> periodUnitPlainConverterProvider;

    private Provider<RepeatConverter> repeatConverterProvider;

    private Provider<PractitionerConverter> practitionerConverterProvider;

    private Provider<EncounterConverter> encounterConverterProvider;

    /**
     * Supplied by the module from the configuration, and used only to build the medical-case
     * interactor.
     */
    private Provider<MedicalCaseProvider> provideMedicalCaseProvider;

    /**
     * Shared input for the security and meta converters, the network data source and the
     * feature-toggle interactor, so all of them see the same communication instance.
     */
    private Provider<CommunicationProvider> provideCommunicationProvider;

    /**
     * Wraps the caller's configuration as a constant provider; it is the root that the
     * communication provider, URL and medical-case provider are derived from.
     */
    private Provider<EncounterProvider.Configuration> configurationProvider;

    /**
     * Endpoint string derived by the module from the configuration and handed to the network data
     * source.
     */
    private Provider<String> provideEncounterUrlProvider;

    private Provider<ContentProviderDetailsConverter> contentProviderDetailsConverterProvider;

    private Provider<ModelConverter<SecurityDTO, SymmetricKey>> provideSecurityModelConverterProvider;

    private Provider<ModelConverter<MetaDTO, Meta>> provideMetaConverterProvider;

    /**
     * Combines the communication provider, the encounter URL and the encounter converter into the
     * repository's network source.
     */
    private Provider<EncounterNetworkDataSource> provideEncounterNetworkDataSourceProvider;

    private Provider<Cache<? super String, Encounter>> provideEncounterCacheProvider;

    private Provider<EgaMedicalCaseInteractor> provideMedicalCaseInteractorProvider;

    private Provider<EgaFeatureToggleInteractor> provideFeatureToggleInteractorProvider;

    /**
     * Left unmemoized here, so each get() builds a new repository; in this graph it is only read
     * by the memoized interactor provider.
     */
    private Provider<EncounterRepository> encounterRepositoryProvider;

    private Provider<EncounterInteractor> encounterInteractorProvider;

    private final EncounterComponentImpl encounterComponentImpl = this;

    /**
     * Wiring happens entirely in the constructor, so a component is fully connected before build()
     * returns it.
     */
    private EncounterComponentImpl(EncounterModule.ProviderModule providerModuleParam,
        EncounterProvider.Configuration configurationParam) {

      initialize(providerModuleParam, configurationParam);

    }

    /**
     * Step order matters: each factory's create captures the current value of the provider fields
     * it is given, so a provider must be assigned before it appears as an argument further down,
     * or the factory would hold null. The raw (Provider) casts are why unchecked warnings are
     * suppressed.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final EncounterModule.ProviderModule providerModuleParam,
        final EncounterProvider.Configuration configurationParam) {
      // InstanceFactory returns the same configuration object on every get() without copying it.
      this.configurationProvider = InstanceFactory.create(configurationParam);
      // DoubleCheck.provider memoizes: the first get() calls the module once under a lock, and
      // every later get() returns that cached result.
      this.provideCommunicationProvider = DoubleCheck.provider(EncounterModule_ProviderModule_ProvideCommunicationProviderFactory.create(providerModuleParam, configurationProvider));
      this.provideEncounterUrlProvider = DoubleCheck.provider(EncounterModule_ProviderModule_ProvideEncounterUrlFactory.create(providerModuleParam, configurationProvider));
      // Coding converter comes first because the codeable-concept converter on the next line, and
      // later the extension and encounter converters, take it as an input.
      this.codingConverterProvider = DoubleCheck.provider(CodingConverter_Factory.create());
      this.codeableConceptConverterProvider = DoubleCheck.provider(CodeableConceptConverter_Factory.create(codingConverterProvider));
      this.encounterStatusConverterProvider = DoubleCheck.provider(EncounterStatusConverter_Factory.create());
      this.periodConverterProvider = DoubleCheck.provider(PeriodConverter_Factory.create());
      this.referenceConverterProvider = DoubleCheck.provider(ReferenceConverter_Factory.create());
      this.dayOfWeekConverterProvider = DoubleCheck.provider(DayOfWeekConverter_Factory.create());
      this.periodUnitConverterProvider = DoubleCheck.provider(PeriodUnitConverter_Factory.create());
      this.periodUnitPlainConverterProvider = DoubleCheck.provider(PeriodUnitPlainConverter_Factory.create());
      // Three leaf converters for day, period unit and plain period unit are created just above so
      // that they exist when the repeat converter captures them; timing, extension, dosage and
      // medication-statement converters then build on this chain.
      this.repeatConverterProvider = DoubleCheck.provider(RepeatConverter_Factory.create(dayOfWeekConverterProvider, periodUnitConverterProvider, periodUnitPlainConverterProvider));
      this.timingConverterProvider = DoubleCheck.provider(TimingConverter_Factory.create(codeableConceptConverterProvider, repeatConverterProvider));
      this.extensionConverterProvider = DoubleCheck.provider(ExtensionConverter_Factory.create(codingConverterProvider, periodConverterProvider, referenceConverterProvider, timingConverterProvider));
      this.extensionHospitalizationConverterProvider = DoubleCheck.provider(ExtensionHospitalizationConverter_Factory.create(extensionConverterProvider));
      this.reactionConverterProvider = DoubleCheck.provider(ReactionConverter_Factory.create(codeableConceptConverterProvider));
      this.allergyIntoleranceConverterProvider = DoubleCheck.provider(AllergyIntoleranceConverter_Factory.create(codeableConceptConverterProvider, referenceConverterProvider, extensionConverterProvider, reactionConverterProvider));
      this.contentProviderDetailsConverterProvider = DoubleCheck.provider(ContentProviderDetailsConverter_Factory.create());
      // Security converter comes from the module rather than a generated factory and depends on
      // the communication provider, which therefore has to be assigned earlier, on the
      // communication line.
      this.provideSecurityModelConverterProvider = DoubleCheck.provider(EncounterModule_ProviderModule_ProvideSecurityModelConverterFactory.create(providerModuleParam, provideCommunicationProvider));
      // This MetaConverter combines content-provider details with the module's security converter;
      // later only the organization and condition converters use it, while practitioner and
      // encounter use the module-provided meta converter.
      this.metaConverterProvider = DoubleCheck.provider(MetaConverter_Factory.create(contentProviderDetailsConverterProvider, provideSecurityModelConverterProvider));
      this.conditionVerificationStatusConverterProvider = DoubleCheck.provider(ConditionVerificationStatusConverter_Factory.create());
      // The FHIR resource converter and the condition converter depend on each other, so an empty
      // DelegateFactory placeholder is handed out first; it is filled at the setDelegate step, and
      // a get() on it before then throws IllegalStateException.
      this.fhirResourceConverterProvider = new DelegateFactory<>();
      // Not wrapped in DoubleCheck, so each get() on this provider creates a new EvidenceConverter
      // instead of reusing one.
      this.evidenceConverterProvider = EvidenceConverter_Factory.create(referenceConverterProvider);
      // Receives the still-empty FHIR placeholder; this is safe only because no get() runs during
      // initialize, so the delegate is set before any condition converter is built.
      this.conditionConverterProvider = DoubleCheck.provider(ConditionConverter_Factory.create(metaConverterProvider, codeableConceptConverterProvider, conditionVerificationStatusConverterProvider, referenceConverterProvider, fhirResourceConverterProvider, periodConverterProvider, extensionConverterProvider, evidenceConverterProvider));
      this.addressConverterProvider = DoubleCheck.provider(AddressConverter_Factory.create());
      this.contactPointConverterProvider = DoubleCheck.provider(ContactPointConverter_Factory.create());
      // The raw cast passes the codeable-concept provider where the factory declares a differently
      // parameterized Provider type; the qualification-code line does the same.
      this.identifierConverterProvider = DoubleCheck.provider(IdentifierConverter_Factory.create((Provider) codeableConceptConverterProvider));
      this.containedOrganizationConverterProvider = DoubleCheck.provider(ContainedOrganizationConverter_Factory.create(codeableConceptConverterProvider, addressConverterProvider, contactPointConverterProvider, identifierConverterProvider));
      this.humanNameConverterProvider = DoubleCheck.provider(HumanNameConverter_Factory.create());
      this.qualificationCodeConverterProvider = DoubleCheck.provider(QualificationCodeConverter_Factory.create((Provider) codeableConceptConverterProvider));
      this.containedPractitionerConverterProvider = DoubleCheck.provider(ContainedPractitionerConverter_Factory.create(addressConverterProvider, contactPointConverterProvider, identifierConverterProvider, humanNameConverterProvider, qualificationCodeConverterProvider));
      this.listItemConverterProvider = DoubleCheck.provider(ListItemConverter_Factory.create(codeableConceptConverterProvider, extensionConverterProvider, referenceConverterProvider));
      this.patientConverterProvider = DoubleCheck.provider(PatientConverter_Factory.create(humanNameConverterProvider, identifierConverterProvider, extensionConverterProvider));
      this.quantityConverterProvider = DoubleCheck.provider(QuantityConverter_Factory.create());
      this.componentConverterProvider = DoubleCheck.provider(ComponentConverter_Factory.create(codeableConceptConverterProvider));
      this.observationConverterProvider = DoubleCheck.provider(ObservationConverter_Factory.create(codeableConceptConverterProvider, quantityConverterProvider, referenceConverterProvider, componentConverterProvider, extensionConverterProvider));
      this.dosageConverterProvider = DoubleCheck.provider(DosageConverter_Factory.create(quantityConverterProvider, timingConverterProvider));
      this.medicationStatementConverterProvider = DoubleCheck.provider(MedicationStatementConverter_Factory.create(codeableConceptConverterProvider, dosageConverterProvider, extensionConverterProvider, patientConverterProvider, periodConverterProvider, referenceConverterProvider));
      // Closes the cycle: the real FHIR resource converter, memoized, now backs the placeholder
      // already held by the condition and encounter converters. It must run after all eight of its
      // input providers are assigned, and setDelegate may be called only once per DelegateFactory.
      DelegateFactory.setDelegate(fhirResourceConverterProvider, DoubleCheck.provider(FhirResourceConverter_Factory.create(allergyIntoleranceConverterProvider, conditionConverterProvider, containedOrganizationConverterProvider, containedPractitionerConverterProvider, listItemConverterProvider, patientConverterProvider, observationConverterProvider, medicationStatementConverterProvider)));
      this.hospitalizationConverterProvider = DoubleCheck.provider(HospitalizationConverter_Factory.create(codeableConceptConverterProvider));
      // A second meta converter, of type ModelConverter<MetaDTO, Meta>, taken from the module via
      // the communication provider and separate from metaConverterProvider above.
      this.provideMetaConverterProvider = DoubleCheck.provider(EncounterModule_ProviderModule_ProvideMetaConverterFactory.create(providerModuleParam, provideCommunicationProvider));
      this.organizationConverterProvider = DoubleCheck.provider(OrganizationConverter_Factory.create(addressConverterProvider, codeableConceptConverterProvider, contactPointConverterProvider, identifierConverterProvider, metaConverterProvider));
      this.practitionerConverterProvider = DoubleCheck.provider(PractitionerConverter_Factory.create(addressConverterProvider, contactPointConverterProvider, humanNameConverterProvider, identifierConverterProvider, provideMetaConverterProvider, qualificationCodeConverterProvider, extensionConverterProvider));
      // Encounter converter gathers twelve inputs, including the FHIR placeholder, so contained
      // resources are converted through the same cyclic converter graph.
      this.encounterConverterProvider = DoubleCheck.provider(EncounterConverter_Factory.create(codeableConceptConverterProvider, encounterStatusConverterProvider, extensionConverterProvider, extensionHospitalizationConverterProvider, fhirResourceConverterProvider, hospitalizationConverterProvider, identifierConverterProvider, provideMetaConverterProvider, organizationConverterProvider, periodConverterProvider, practitionerConverterProvider, codingConverterProvider));
      this.provideEncounterNetworkDataSourceProvider = DoubleCheck.provider(EncounterModule_ProviderModule_ProvideEncounterNetworkDataSourceFactory.create(providerModuleParam, provideCommunicationProvider, provideEncounterUrlProvider, encounterConverterProvider));
      // Cache needs only the module, so all encounters fetched through this component share one
      // cache instance.
      this.provideEncounterCacheProvider = DoubleCheck.provider(EncounterModule_ProviderModule_ProvideEncounterCacheFactory.create(providerModuleParam));
      this.provideMedicalCaseProvider = DoubleCheck.provider(EncounterModule_ProviderModule_ProvideMedicalCaseProviderFactory.create(providerModuleParam, configurationProvider));
      // Medical-case interactor is memoized and shared by the repository, the encounter interactor
      // and getMedicalCaseInteractor, so all three refer to one instance.
      this.provideMedicalCaseInteractorProvider = DoubleCheck.provider(EncounterModule_ProviderModule_ProvideMedicalCaseInteractorFactory.create(providerModuleParam, provideMedicalCaseProvider));
      this.provideFeatureToggleInteractorProvider = DoubleCheck.provider(EncounterModule_ProviderModule_ProvideFeatureToggleInteractorFactory.create(providerModuleParam, provideCommunicationProvider));
      // Repository gets network, cache, medical-case and toggle providers in the order
      // EncounterRepository_Factory expects.
      this.encounterRepositoryProvider = EncounterRepository_Factory.create(provideEncounterNetworkDataSourceProvider, provideEncounterCacheProvider, provideMedicalCaseInteractorProvider, provideFeatureToggleInteractorProvider);
      // Memoizing the interactor means the unmemoized repository provider is called once, so one
      // repository lives behind the single interactor of this component.
      this.encounterInteractorProvider = DoubleCheck.provider(EncounterInteractor_Factory.create(encounterRepositoryProvider, provideMedicalCaseInteractorProvider, provideFeatureToggleInteractorProvider));
    }

    /**
     * DoubleCheck.lazy defers creation until the caller's first get(); since the underlying
     * provider is already memoized, every Lazy from this component resolves to the same
     * interactor.
     */
    @Override
    public Lazy<EgaEncounterInteractor> getEncounterInteractor() {
      return DoubleCheck.lazy((Provider) encounterInteractorProvider);
    }

    /**
     * Returns the same shared medical-case interactor that the repository and encounter interactor
     * receive, not a separate copy.
     */
    @Override
    public Lazy<EgaMedicalCaseInteractor> getMedicalCaseInteractor() {
      return DoubleCheck.lazy(provideMedicalCaseInteractorProvider);
    }

    /**
     * Toggle interactor is built from the shared communication provider, so it is created at most
     * once per component.
     */
    @Override
    public Lazy<EgaFeatureToggleInteractor> getFeatureToggleInteractor() {
      return DoubleCheck.lazy(provideFeatureToggleInteractorProvider);
    }
  }

  /**
   * Collects the single required input; the ProviderModule is never supplied by callers and is
   * created fresh in build().
   */
  private static final class Builder implements EncounterComponent.EncounterComponentBuilder {
    /**
     * Stays null until configuration() is called; build() rejects a builder where it is still
     * null.
     */
    private EncounterProvider.Configuration configuration;

    /**
     * A null argument throws NullPointerException at once instead of surfacing later inside the
     * graph; the builder itself is returned for chaining.
     */
    @Override
    public Builder configuration(EncounterProvider.Configuration configuration) {
      this.configuration = Preconditions.checkNotNull(configuration);
      return this;
    }

    /**
     * Each call creates a new component with its own ProviderModule and its own memoized
     * instances, even when the same builder is reused.
     */
    @Override
    public EncounterComponent build() {
      // Throws IllegalStateException naming the Configuration class if configuration() was never
      // called.
      Preconditions.checkBuilderRequirement(configuration, EncounterProvider.Configuration.class);
      return new EncounterComponentImpl(new EncounterModule.ProviderModule(), configuration);
    }
  }
}
