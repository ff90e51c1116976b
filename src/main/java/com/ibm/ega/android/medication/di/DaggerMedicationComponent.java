/*
 * Builds the medication module's object graph with Dagger. A builder takes one
 * MedicationProvider.Configuration, and the component turns it into a chain of providers. The
 * chain runs from the configuration and a shared communication provider, through FHIR-style model
 * converters, network data sources and caches, into repositories and finally interactors. The
 * constructor creates every provider up front but instantiates none of their objects; each object
 * is built on its first get(). Most providers are memoized, so an object is built once and reused
 * for the life of that component. The public getters hand out Lazy wrappers over these providers,
 * so a caller pays for building an interactor's chain only when it first reads that Lazy.
 */
package com.ibm.ega.android.medication.di;

import com.google.gson.Gson;
import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.common.EgaError;
import com.ibm.ega.android.common.Interactor;
import com.ibm.ega.android.common.Listable;
import com.ibm.ega.android.communication.CommunicationProvider;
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
import com.ibm.ega.android.communication.converter.ErrorMessageConverter;
import com.ibm.ega.android.communication.converter.ErrorMessageConverter_Factory;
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
import com.ibm.ega.android.communication.converter.ServerFlagConverter;
import com.ibm.ega.android.communication.converter.ServerFlagConverter_Factory;
import com.ibm.ega.android.communication.converter.TimingConverter;
import com.ibm.ega.android.communication.converter.TimingConverter_Factory;
import com.ibm.ega.android.communication.converter.coding.CodingConverter;
import com.ibm.ega.android.communication.converter.coding.CodingConverter_Factory;
import com.ibm.ega.android.communication.converter.coding.CodingPlainConverter;
import com.ibm.ega.android.communication.converter.coding.CodingPlainConverter_Factory;
import com.ibm.ega.android.communication.interactor.toggle.EgaFeatureToggleInteractor;
import com.ibm.ega.android.communication.models.items.Meta;
import com.ibm.ega.android.communication.models.items.SymmetricKey;
import com.ibm.ega.android.communication.models.meta.MetaDTO;
import com.ibm.ega.android.communication.models.meta.SecurityDTO;
import com.ibm.ega.android.medication.MedicationProvider;
import com.ibm.ega.android.medication.converter.CompositionConverter;
import com.ibm.ega.android.medication.converter.CompositionConverter_Factory;
import com.ibm.ega.android.medication.converter.CompositionTrackingConverter;
import com.ibm.ega.android.medication.converter.CompositionTrackingConverter_Factory;
import com.ibm.ega.android.medication.converter.CompositionTrackingEntryConverter;
import com.ibm.ega.android.medication.converter.CompositionTrackingEntryConverter_Factory;
import com.ibm.ega.android.medication.converter.CompositionWrapperConverter;
import com.ibm.ega.android.medication.converter.CompositionWrapperConverter_Factory;
import com.ibm.ega.android.medication.converter.ContentConverter;
import com.ibm.ega.android.medication.converter.ContentConverter_Factory;
import com.ibm.ega.android.medication.converter.IngredientConverter;
import com.ibm.ega.android.medication.converter.IngredientConverter_Factory;
import com.ibm.ega.android.medication.converter.MedicationAbdaConverter;
import com.ibm.ega.android.medication.converter.MedicationAbdaConverter_Factory;
import com.ibm.ega.android.medication.converter.MedicationAdministrationConverter;
import com.ibm.ega.android.medication.converter.MedicationAdministrationConverter_Factory;
import com.ibm.ega.android.medication.converter.MedicationConverter;
import com.ibm.ega.android.medication.converter.MedicationConverter_Factory;
import com.ibm.ega.android.medication.converter.MedicationForMedicationPlanConverter;
import com.ibm.ega.android.medication.converter.MedicationForMedicationPlanConverter_Factory;
import com.ibm.ega.android.medication.converter.PackageConverter;
import com.ibm.ega.android.medication.converter.PackageConverter_Factory;
import com.ibm.ega.android.medication.converter.RatioConverter;
import com.ibm.ega.android.medication.converter.RatioConverter_Factory;
import com.ibm.ega.android.medication.converter.SectionConverter;
import com.ibm.ega.android.medication.converter.SectionConverter_Factory;
import com.ibm.ega.android.medication.data.repositories.abda.AbdaMedicationNetworkDataSource;
import com.ibm.ega.android.medication.data.repositories.abda.AbdaMedicationRepository;
import com.ibm.ega.android.medication.data.repositories.abda.AbdaMedicationRepository_Factory;
import com.ibm.ega.android.medication.data.repositories.composition.CompositionModelTransformer;
import com.ibm.ega.android.medication.data.repositories.composition.CompositionModelTransformer_Factory;
import com.ibm.ega.android.medication.data.repositories.composition.CompositionNetworkDataSource;
import com.ibm.ega.android.medication.data.repositories.composition.CompositionNetworkDatasourceTransformer;
import com.ibm.ega.android.medication.data.repositories.composition.CompositionRepository;
import com.ibm.ega.android.medication.data.repositories.composition.CompositionRepository_Factory;
import com.ibm.ega.android.medication.data.repositories.compositiontracking.CompositionTrackingModelTransformer;
import com.ibm.ega.android.medication.data.repositories.compositiontracking.CompositionTrackingModelTransformer_Factory;
import com.ibm.ega.android.medication.data.repositories.compositiontracking.CompositionTrackingNetworkDataSource;
import com.ibm.ega.android.medication.data.repositories.compositiontracking.CompositionTrackingNetworkDataSourceTransformer;
import com.ibm.ega.android.medication.data.repositories.compositiontracking.CompositionTrackingRepository;
import com.ibm.ega.android.medication.data.repositories.compositiontracking.CompositionTrackingRepository_Factory;
import com.ibm.ega.android.medication.data.repositories.compositionwrapper.CompositionWrapperModelTransformer;
import com.ibm.ega.android.medication.data.repositories.compositionwrapper.CompositionWrapperModelTransformer_Factory;
import com.ibm.ega.android.medication.data.repositories.compositionwrapper.CompositionWrapperNetworkDataSource;
import com.ibm.ega.android.medication.data.repositories.compositionwrapper.CompositionWrapperNetworkDatasourceTransformer;
import com.ibm.ega.android.medication.data.repositories.compositionwrapper.CompositionWrapperRepository;
import com.ibm.ega.android.medication.data.repositories.compositionwrapper.CompositionWrapperRepository_Factory;
import com.ibm.ega.android.medication.data.repositories.form.MedicationFormNetworkDataSource;
import com.ibm.ega.android.medication.data.repositories.form.MedicationFormRepository;
import com.ibm.ega.android.medication.data.repositories.form.MedicationFormRepository_Factory;
import com.ibm.ega.android.medication.data.repositories.interaction.InteractionModelTransformer;
import com.ibm.ega.android.medication.data.repositories.interaction.InteractionModelTransformer_Factory;
import com.ibm.ega.android.medication.data.repositories.interaction.InteractionNetworkDataSource;
import com.ibm.ega.android.medication.data.repositories.interaction.InteractionNetworkDataSourceTransformer;
import com.ibm.ega.android.medication.data.repositories.interaction.InteractionRepository;
import com.ibm.ega.android.medication.data.repositories.interaction.InteractionRepository_Factory;
import com.ibm.ega.android.medication.data.repositories.medication.MedicationNetworkDataSource;
import com.ibm.ega.android.medication.data.repositories.medication.MedicationRepository;
import com.ibm.ega.android.medication.data.repositories.medication.MedicationRepository_Factory;
import com.ibm.ega.android.medication.data.repositories.medicationadministration.MedicationAdministrationModelTransformer;
import com.ibm.ega.android.medication.data.repositories.medicationadministration.MedicationAdministrationModelTransformer_Factory;
import com.ibm.ega.android.medication.data.repositories.medicationadministration.MedicationAdministrationNetworkDataSource;
import com.ibm.ega.android.medication.data.repositories.medicationadministration.MedicationAdministrationNetworkDatasourceTransformer;
import com.ibm.ega.android.medication.data.repositories.medicationadministration.MedicationAdministrationRepository;
import com.ibm.ega.android.medication.data.repositories.medicationadministration.MedicationAdministrationRepository_Factory;
import com.ibm.ega.android.medication.data.repositories.medicationplan.MedicationForMedicationPlanModelTransformer;
import com.ibm.ega.android.medication.data.repositories.medicationplan.MedicationForMedicationPlanModelTransformer_Factory;
import com.ibm.ega.android.medication.data.repositories.medicationplan.MedicationForMedicationPlanNetworkDataSource;
import com.ibm.ega.android.medication.data.repositories.medicationplan.MedicationForMedicationPlanNetworkDatasourceTransformer;
import com.ibm.ega.android.medication.data.repositories.medicationplan.MedicationForMedicationPlanRepository;
import com.ibm.ega.android.medication.data.repositories.medicationplan.MedicationForMedicationPlanRepository_Factory;
import com.ibm.ega.android.medication.interactor.AbdaMedicationInteractor;
import com.ibm.ega.android.medication.interactor.AbdaMedicationInteractor_Factory;
import com.ibm.ega.android.medication.interactor.CompositionTrackingInteractor;
import com.ibm.ega.android.medication.interactor.CompositionTrackingInteractor_Factory;
import com.ibm.ega.android.medication.interactor.EgaAbdaMedicationInteractor;
import com.ibm.ega.android.medication.interactor.MedicationFormInteractor;
import com.ibm.ega.android.medication.interactor.MedicationFormInteractor_Factory;
import com.ibm.ega.android.medication.interactor.MedicationInteractor;
import com.ibm.ega.android.medication.interactor.MedicationInteractor_Factory;
import com.ibm.ega.android.medication.interactor.composition.CompositionIdentifierProvider;
import com.ibm.ega.android.medication.interactor.composition.CompositionIdentifierProvider_Factory;
import com.ibm.ega.android.medication.interactor.composition.CompositionInteractor;
import com.ibm.ega.android.medication.interactor.composition.CompositionInteractor_Factory;
import com.ibm.ega.android.medication.interactor.composition.CompositionWrapperIdentifierProvider;
import com.ibm.ega.android.medication.interactor.composition.CompositionWrapperIdentifierProvider_Factory;
import com.ibm.ega.android.medication.interactor.composition.CompositionWrapperInteractor;
import com.ibm.ega.android.medication.interactor.composition.CompositionWrapperInteractor_Factory;
import com.ibm.ega.android.medication.interactor.interaction.EgaMedicationInteractionInteractor;
import com.ibm.ega.android.medication.interactor.interaction.MedicationInteractionInteractor;
import com.ibm.ega.android.medication.interactor.interaction.MedicationInteractionInteractor_Factory;
import com.ibm.ega.android.medication.interactor.medicationadministration.MedicationAdministrationIdentifierProvider;
import com.ibm.ega.android.medication.interactor.medicationadministration.MedicationAdministrationIdentifierProvider_Factory;
import com.ibm.ega.android.medication.interactor.medicationadministration.MedicationAdministrationInteractor;
import com.ibm.ega.android.medication.interactor.medicationadministration.MedicationAdministrationInteractor_Factory;
import com.ibm.ega.android.medication.interactor.medicationformedicationplan.MedicationForMedicationPlanIdentifierProvider;
import com.ibm.ega.android.medication.interactor.medicationformedicationplan.MedicationForMedicationPlanIdentifierProvider_Factory;
import com.ibm.ega.android.medication.interactor.medicationformedicationplan.MedicationForMedicationPlanInteractor;
import com.ibm.ega.android.medication.interactor.medicationformedicationplan.MedicationForMedicationPlanInteractor_Factory;
import com.ibm.ega.android.medication.models.abda.AbdaMedication;
import com.ibm.ega.android.medication.models.form.MedicationForm;
import com.ibm.ega.android.medication.models.medication.item.Composition;
import com.ibm.ega.android.medication.models.medication.item.CompositionTracking;
import com.ibm.ega.android.medication.models.medication.item.CompositionWrapper;
import com.ibm.ega.android.medication.models.medication.item.MedicationAdministration;
import com.ibm.ega.android.medication.models.medication.item.MedicationForMedicationPlan;
import com.ibm.ega.android.medication.models.medication.item.MedicationItem;
import com.ibm.ega.android.medication.models.medication.item.interaction.MedicationInteractions;
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor;
import com.ibm.ega.medicalcase.MedicalCaseProvider;

import dagger.Lazy;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

/**
 * The only way to get a component is through builder(); the private constructor blocks
 * instantiation, and this outer class holds no state of its own.
 */
public final class DaggerMedicationComponent {
  private DaggerMedicationComponent() {
  }

  /**
   * Returns a fresh, empty builder on every call. configuration(...) must be called on it before
   * build(), or build() fails.
   */
  public static MedicationComponent.MedicationComponentBuilder builder() {
    return new Builder();
  }

  /**
   * Collects the single required input. Calling configuration twice keeps the last value. build()
   * does not reset the field, so building twice from one builder gives two separate components
   * that receive the same configuration object.
   */
  private static final class Builder implements MedicationComponent.MedicationComponentBuilder {
    /**
     * Stays null until configuration(...) is called; build() checks for that.
     */
    private MedicationProvider.Configuration configuration;

    @Override
    public Builder configuration(MedicationProvider.Configuration configuration) {
      // Rejects null at once with a NullPointerException, so a null configuration fails at the
      // call site rather than later inside build().
      this.configuration = Preconditions.checkNotNull(configuration);
      // Returning this allows chained calls such as builder().configuration(c).build().
      return this;
    }

    @Override
    public MedicationComponent build() {
      // Throws IllegalStateException when configuration(...) was never called. Because the setter
      // refuses null, a missing call is the only way the field can still be null here.
      Preconditions.checkBuilderRequirement(configuration, MedicationProvider.Configuration.class);
      // A new ProviderModule is created per build, so each component gets its own module instance
      // and its own set of memoizing providers. Objects memoized in one component are not reused
      // by another.
      return new MedicationComponentImpl(new MedicationModule.ProviderModule(), configuration);
    }
  }

  /**
   * Holds one Provider field per binding. The constructor fills them all before any object exists;
   * real construction happens when a getter's Lazy is first read, which walks down the dependency
   * chain. Each factory receives a field's value at the moment create is called, so every field
   * must be assigned before any later line passes it on.
   */
  private static final class MedicationComponentImpl implements MedicationComponent {
    private final MedicationComponentImpl medicationComponentImpl = this;

    /**
     * Wraps the builder's configuration. The communication provider, the medication URL, the URL
     * holder, the ABDA URL, the composition-tracking URL and the medical-case provider are all
     * derived from it.
     */
    private Provider<MedicationProvider.Configuration> configurationProvider;

    /**
     * Shared by the network data sources and by the module's Gson, meta, security and
     * feature-toggle providers. Each of them therefore sees one communication instance per
     * component.
     */
    private Provider<CommunicationProvider> provideCommunicationProvider;

    /**
     * Plain string URL used by the medication, interaction, form, administration and
     * composition-wrapper network data sources. The plan and composition data sources take the URL
     * holder instead, and tracking and ABDA have URLs of their own.
     */
    private Provider<String> provideMedicationUrlProvider;

    private Provider<CodingConverter> codingConverterProvider;

    private Provider<CodeableConceptConverter> codeableConceptConverterProvider;

    /**
     * Module-provided MetaDTO-to-Meta converter built from the communication provider. It is
     * distinct from metaConverterProvider: the practitioner and medication converters take this
     * one, while the organization, administration, plan, condition, composition and tracking
     * converters take the MetaConverter.
     */
    private Provider<ModelConverter<MetaDTO, Meta>> provideMetaConverterProvider;

    private Provider<ContentProviderDetailsConverter> contentProviderDetailsConverterProvider;

    /**
     * MetaConverter assembled from the content-provider-details converter and the module's
     * security converter.
     */
    private Provider<MetaConverter> metaConverterProvider;

    private Provider<OrganizationConverter> organizationConverterProvider;

    private Provider<PractitionerConverter> practitionerConverterProvider;

    private Provider<MedicationConverter> medicationConverterProvider;

    /**
     * One Gson per component, obtained through the communication provider and reused by each
     * network data source that takes one. The form and ABDA data sources do not take it.
     */
    private Provider<Gson> provideGsonProvider;

    private Provider<MedicationNetworkDataSource> provideMedicationNetworkDataSourceProvider;

    /**
     * Medication items cached by String key. The "? super String" bound lets the module supply a
     * cache declared on a wider key type.
     */
    private Provider<Cache<? super String, MedicationItem>> provideMedicationCacheProvider;

    /**
     * Same instance is injected into MedicationRepository and MedicationInteractor and is also
     * returned by getMedicalCaseInteractor().
     */
    private Provider<EgaMedicalCaseInteractor> provideMedicalCaseInteractorProvider;

    private Provider<MedicationRepository> medicationRepositoryProvider;

    private Provider<MedicalCaseProvider> provideMedicalCaseProvider;

    private Provider<EgaFeatureToggleInteractor> provideFeatureToggleInteractorProvider;

    private Provider<MedicationInteractor> medicationInteractorProvider;

    /**
     * Interaction results are cached under a Set of strings rather than a single id, unlike the
     * other caches in this component.
     */
    private Provider<Cache<? super Set<String>, MedicationInteractions>> provideMedicationInteractionCacheProvider;

    private Provider<InteractionNetworkDataSourceTransformer> provideMedicationInteractionNetworkDataSourceTransformerProvider;

    private Provider<InteractionNetworkDataSource> provideMedicationInteractionNetworkDataSourceProvider;

    private Provider<InteractionModelTransformer> interactionModelTransformerProvider;

    private Provider<InteractionRepository> interactionRepositoryProvider;

    private Provider<MedicationInteractionInteractor> medicationInteractionInteractorProvider;

    private Provider<Cache<? super String, MedicationForm>> provideMedicationFormCacheProvider;

    /**
     * This plain coding converter and the plain codeable-concept converter form a separate chain
     * from CodingConverter. In this component only the medication-form network data source uses
     * them.
     */
    private Provider<CodingPlainConverter> codingPlainConverterProvider;

    private Provider<CodeableConceptPlainConverter> codeableConceptPlainConverterProvider;

    private Provider<MedicationFormNetworkDataSource> provideMedicationFormNetworkDataSourceProvider;

    private Provider<MedicationFormRepository> medicationFormRepositoryProvider;

    private Provider<MedicationFormInteractor> medicationFormInteractorProvider;

    private Provider<Cache<? super String, AbdaMedication>> provideAbdaCacheProvider;

    /**
     * ABDA base URL derived from configuration; only the ABDA network data source consumes it.
     */
    private Provider<String> provideAbdaUrlProvider;

    private Provider<AbdaMedicationNetworkDataSource> provideAbdaMedicationNetworkDataSourceProvider;

    private Provider<AbdaMedicationRepository> abdaMedicationRepositoryProvider;

    private Provider<AbdaMedicationInteractor> abdaMedicationInteractorProvider;

    private Provider<Cache<? super String, MedicationAdministration>> provideMedicationAdministrationCacheProvider;

    private Provider<AddressConverter> addressConverterProvider;

    private Provider<ContactPointConverter> contactPointConverterProvider;

    private Provider<IdentifierConverter> identifierConverterProvider;

    private Provider<HumanNameConverter> humanNameConverterProvider;

    private Provider<QualificationCodeConverter> qualificationCodeConverterProvider;

    private Provider<PeriodConverter> periodConverterProvider;

    private Provider<ReferenceConverter> referenceConverterProvider;

    private Provider<DayOfWeekConverter> dayOfWeekConverterProvider;

    private Provider<PeriodUnitConverter> periodUnitConverterProvider;

    private Provider<PeriodUnitPlainConverter> periodUnitPlainConverterProvider;

    private Provider<RepeatConverter> repeatConverterProvider;

    private Provider<TimingConverter> timingConverterProvider;

    private Provider<ExtensionConverter> extensionConverterProvider;

    private Provider<QuantityConverter> quantityConverterProvider;

    private Provider<DosageConverter> dosageConverterProvider;

    private Provider<PatientConverter> patientConverterProvider;

    private Provider<ServerFlagConverter> serverFlagConverterProvider;

    private Provider<MedicationAdministrationConverter> medicationAdministrationConverterProvider;

    private Provider<MedicationAdministrationNetworkDatasourceTransformer> provideMedicationAdministrationDatasourceTransformerProvider;

    private Provider<ErrorMessageConverter> errorMessageConverterProvider;

    private Provider<MedicationAdministrationNetworkDataSource> provideMedicationAdministrationNetworkDataSourceProvider;

    private Provider<MedicationAdministrationModelTransformer> medicationAdministrationModelTransformerProvider;

    private Provider<MedicationAdministrationRepository> medicationAdministrationRepositoryProvider;

    private Provider<MedicationAdministrationIdentifierProvider> medicationAdministrationIdentifierProvider;

    private Provider<MedicationAdministrationInteractor> medicationAdministrationInteractorProvider;

    private Provider<Cache<? super String, MedicationForMedicationPlan>> provideMedicationForMedicationPlanCacheProvider;

    /**
     * Holder of medication URLs derived from configuration. The plan and composition network data
     * sources consume it, and getMedicationUrl() returns the same memoized instance.
     */
    private Provider<MedicationComponent.MedicationModuleUrlHolder> provideMedicationUrlLHolderProvider;

    private Provider<ContainedOrganizationConverter> containedOrganizationConverterProvider;

    private Provider<RatioConverter> ratioConverterProvider;

    private Provider<IngredientConverter> ingredientConverterProvider;

    private Provider<ContentConverter> contentConverterProvider;

    private Provider<PackageConverter> packageConverterProvider;

    private Provider<MedicationForMedicationPlanConverter> medicationForMedicationPlanConverterProvider;

    private Provider<MedicationForMedicationPlanNetworkDatasourceTransformer> provideMedicationForMedicationPlanDatasourceTransformerProvider;

    private Provider<MedicationForMedicationPlanNetworkDataSource> provideMedicationForMedicationPlanNetworkDataSourceProvider;

    private Provider<MedicationForMedicationPlanModelTransformer> medicationForMedicationPlanModelTransformerProvider;

    private Provider<MedicationForMedicationPlanRepository> medicationForMedicationPlanRepositoryProvider;

    private Provider<MedicationForMedicationPlanIdentifierProvider> medicationForMedicationPlanIdentifierProvider;

    private Provider<MedicationForMedicationPlanInteractor> medicationForMedicationPlanInteractorProvider;

    private Provider<Cache<? super String, Composition>> provideCompositionCacheProvider;

    private Provider<ReactionConverter> reactionConverterProvider;

    private Provider<AllergyIntoleranceConverter> allergyIntoleranceConverterProvider;

    private Provider<ConditionVerificationStatusConverter> conditionVerificationStatusConverterProvider;

    /**
     * Starts as a DelegateFactory placeholder in initialize() and receives its real delegate in
     * initialize2(); it breaks the cycle with ConditionConverter.
     */
    private Provider<FhirResourceConverter> fhirResourceConverterProvider;

    /**
     * Not wrapped in DoubleCheck, so this component does not memoize it; each get() goes straight
     * to the factory.
     */
    private Provider<EvidenceConverter> evidenceConverterProvider;

    private Provider<ConditionConverter> conditionConverterProvider;

    private Provider<ComponentConverter> componentConverterProvider;

    private Provider<ObservationConverter> observationConverterProvider;

    private Provider<ContainedPractitionerConverter> containedPractitionerConverterProvider;

    private Provider<ListItemConverter> listItemConverterProvider;

    private Provider<MedicationStatementConverter> medicationStatementConverterProvider;

    private Provider<SectionConverter> sectionConverterProvider;

    private Provider<CompositionConverter> compositionConverterProvider;

    private Provider<CompositionNetworkDatasourceTransformer> provideCompositionDatasourceTransformerProvider;

    private Provider<CompositionNetworkDataSource> provideCompositionNetworkDataSourceProvider;

    private Provider<CompositionModelTransformer> compositionModelTransformerProvider;

    private Provider<CompositionRepository> compositionRepositoryProvider;

    private Provider<CompositionIdentifierProvider> compositionIdentifierProvider;

    private Provider<CompositionInteractor> compositionInteractorProvider;

    private Provider<Cache<? super String, CompositionWrapper>> provideCompositionWrapperCacheProvider;

    private Provider<CompositionWrapperConverter> compositionWrapperConverterProvider;

    private Provider<CompositionWrapperNetworkDatasourceTransformer> provideCompositionWrapperDatasourceTransformerProvider;

    private Provider<CompositionWrapperNetworkDataSource> provideCompositionWrapperNetworkDataSourceProvider;

    private Provider<CompositionWrapperModelTransformer> compositionWrapperModelTransformerProvider;

    private Provider<CompositionWrapperRepository> compositionWrapperRepositoryProvider;

    private Provider<CompositionWrapperIdentifierProvider> compositionWrapperIdentifierProvider;

    private Provider<CompositionWrapperInteractor> compositionWrapperInteractorProvider;

    private Provider<Cache<? super String, CompositionTracking>> provideCompositionTrackingCacheProvider;

    /**
     * Separate URL derived from configuration, used only by the composition-tracking network data
     * source.
     */
    private Provider<String> provideCompositionTrackingUrlProvider;

    private Provider<CompositionTrackingEntryConverter> compositionTrackingEntryConverterProvider;

    private Provider<CompositionTrackingConverter> compositionTrackingConverterProvider;

    private Provider<CompositionTrackingNetworkDataSourceTransformer> provideCompositionTrackingDataSourceTransformerProvider;

    private Provider<CompositionTrackingNetworkDataSource> provideCompositionTrackingNetworkDataSourceProvider;

    private Provider<CompositionTrackingModelTransformer> compositionTrackingModelTransformerProvider;

    private Provider<CompositionTrackingRepository> compositionTrackingRepositoryProvider;

    private Provider<CompositionTrackingInteractor> compositionTrackingInteractorProvider;

    /**
     * Has no consumer inside the graph; it is reachable only through getMedicationAbdaConverter().
     */
    private Provider<MedicationAbdaConverter> medicationAbdaConverterProvider;

    /**
     * Declared last but assigned early in initialize(), before metaConverterProvider, because the
     * MetaConverter factory captures this field when it is created.
     */
    private Provider<ModelConverter<SecurityDTO, SymmetricKey>> provideSecurityModelConverterProvider;

    /**
     * Runs both initializers in a fixed order: initialize2 reads providers that initialize
     * assigns, and it completes the DelegateFactory placeholder created there.
     */
    private MedicationComponentImpl(MedicationModule.ProviderModule providerModuleParam,
        MedicationProvider.Configuration configurationParam) {

      initialize(providerModuleParam, configurationParam);
      // Must come second. If it ran first, factories here would capture still-null fields such as
      // allergyIntoleranceConverterProvider and metaConverterProvider, and the placeholder passed
      // to setDelegate would be null.
      initialize2(providerModuleParam, configurationParam);

    }

    /**
     * Assigns providers in dependency order and instantiates nothing; DoubleCheck only wraps each
     * factory and defers its get() until first use. The unchecked suppression covers the raw
     * Provider casts passed to some factories.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MedicationModule.ProviderModule providerModuleParam,
        final MedicationProvider.Configuration configurationParam) {
      // InstanceFactory hands back this very configuration object on every get(); it is the root
      // that every configuration-derived provider reads.
      this.configurationProvider = InstanceFactory.create(configurationParam);
      // DoubleCheck memoizes: the first get() calls the module method, and later calls return that
      // same instance. Its double-checked locking keeps two concurrent first calls from building
      // two instances.
      this.provideCommunicationProvider = DoubleCheck.provider(MedicationModule_ProviderModule_ProvideCommunicationProviderFactory.create(providerModuleParam, configurationProvider));
      // Derived from configuration on first use, then fixed for this component's life.
      this.provideMedicationUrlProvider = DoubleCheck.provider(MedicationModule_ProviderModule_ProvideMedicationUrlFactory.create(providerModuleParam, configurationProvider));
      // Leaf converter with no dependencies. It is memoized like the other converters, so every
      // converter that needs codings shares one instance.
      this.codingConverterProvider = DoubleCheck.provider(CodingConverter_Factory.create());
      // Codeable concepts depend on the coding converter, so codingConverterProvider must already
      // be assigned here.
      this.codeableConceptConverterProvider = DoubleCheck.provider(CodeableConceptConverter_Factory.create(codingConverterProvider));
      // Comes from the communication provider, so resolving this converter forces the
      // communication provider, and with it the configuration, to be resolved first.
      this.provideMetaConverterProvider = DoubleCheck.provider(MedicationModule_ProviderModule_ProvideMetaConverterFactory.create(providerModuleParam, provideCommunicationProvider));
      this.contentProviderDetailsConverterProvider = DoubleCheck.provider(ContentProviderDetailsConverter_Factory.create());
      // Assigned before the MetaConverter line below. For example, swapping these two lines would
      // hand MetaConverter_Factory a null security provider.
      this.provideSecurityModelConverterProvider = DoubleCheck.provider(MedicationModule_ProviderModule_ProvideSecurityModelConverterFactory.create(providerModuleParam, provideCommunicationProvider));
      // Every later converter that takes metaConverterProvider shares this one MetaConverter, and
      // through it one security converter.
      this.metaConverterProvider = DoubleCheck.provider(MetaConverter_Factory.create(contentProviderDetailsConverterProvider, provideSecurityModelConverterProvider));
      this.addressConverterProvider = DoubleCheck.provider(AddressConverter_Factory.create());
      this.contactPointConverterProvider = DoubleCheck.provider(ContactPointConverter_Factory.create());
      // The raw cast passes the codeable-concept provider without a generic type check; the
      // method's unchecked suppression covers it.
      this.identifierConverterProvider = DoubleCheck.provider(IdentifierConverter_Factory.create((Provider) codeableConceptConverterProvider));
      // Uses metaConverterProvider, not the module's meta converter. Identifier, address and
      // contact point converters must already be assigned above.
      this.organizationConverterProvider = DoubleCheck.provider(OrganizationConverter_Factory.create(addressConverterProvider, codeableConceptConverterProvider, contactPointConverterProvider, identifierConverterProvider, metaConverterProvider));
      this.humanNameConverterProvider = DoubleCheck.provider(HumanNameConverter_Factory.create());
      // Another raw cast of the codeable-concept provider, as for the identifier converter.
      this.qualificationCodeConverterProvider = DoubleCheck.provider(QualificationCodeConverter_Factory.create((Provider) codeableConceptConverterProvider));
      this.periodConverterProvider = DoubleCheck.provider(PeriodConverter_Factory.create());
      this.referenceConverterProvider = DoubleCheck.provider(ReferenceConverter_Factory.create());
      this.dayOfWeekConverterProvider = DoubleCheck.provider(DayOfWeekConverter_Factory.create());
      this.periodUnitConverterProvider = DoubleCheck.provider(PeriodUnitConverter_Factory.create());
      this.periodUnitPlainConverterProvider = DoubleCheck.provider(PeriodUnitPlainConverter_Factory.create());
      // Combines the day-of-week converter with both period-unit converters. Timing builds on
      // repeat and extension builds on timing, so these three assignments must keep this order.
      this.repeatConverterProvider = DoubleCheck.provider(RepeatConverter_Factory.create(dayOfWeekConverterProvider, periodUnitConverterProvider, periodUnitPlainConverterProvider));
      this.timingConverterProvider = DoubleCheck.provider(TimingConverter_Factory.create(codeableConceptConverterProvider, repeatConverterProvider));
      // Extension conversion is shared widely: the practitioner, patient, administration, plan,
      // allergy, condition, observation, list-item, statement and composition converters all take
      // this instance.
      this.extensionConverterProvider = DoubleCheck.provider(ExtensionConverter_Factory.create(codingConverterProvider, periodConverterProvider, referenceConverterProvider, timingConverterProvider));
      // Takes the module's meta converter, unlike OrganizationConverter, and also needs the
      // qualification-code and extension converters assigned above.
      this.practitionerConverterProvider = DoubleCheck.provider(PractitionerConverter_Factory.create(addressConverterProvider, contactPointConverterProvider, humanNameConverterProvider, identifierConverterProvider, provideMetaConverterProvider, qualificationCodeConverterProvider, extensionConverterProvider));
      this.quantityConverterProvider = DoubleCheck.provider(QuantityConverter_Factory.create());
      // The medication converter pulls in the organization and practitioner converters, so
      // building it the first time also builds their whole subgraphs.
      this.medicationConverterProvider = DoubleCheck.provider(MedicationConverter_Factory.create(addressConverterProvider, codingConverterProvider, codeableConceptConverterProvider, provideMetaConverterProvider, organizationConverterProvider, practitionerConverterProvider, quantityConverterProvider));
      // Gson is obtained through the communication provider, so it shares that provider's lifetime
      // within this component.
      this.provideGsonProvider = DoubleCheck.provider(MedicationModule_ProviderModule_ProvideGsonFactory.create(providerModuleParam, provideCommunicationProvider));
      // The medication network data source receives the communication provider, the plain
      // medication URL, the medication converter and Gson.
      this.provideMedicationNetworkDataSourceProvider = DoubleCheck.provider(MedicationModule_ProviderModule_ProvideMedicationNetworkDataSourceFactory.create(providerModuleParam, provideCommunicationProvider, provideMedicationUrlProvider, medicationConverterProvider, provideGsonProvider));
      // The module creates this cache without any configuration input, so it is independent of the
      // URL and communication settings.
      this.provideMedicationCacheProvider = DoubleCheck.provider(MedicationModule_ProviderModule_ProvideMedicationCacheFactory.create(providerModuleParam));
      // Must be assigned before the medical-case interactor line, which captures this field.
      this.provideMedicalCaseProvider = DoubleCheck.provider(MedicationModule_ProviderModule_ProvideMedicalCaseProviderFactory.create(providerModuleParam, configurationProvider));
      // Derived from the medical-case provider above and shared by the medication repository, the
      // medication interactor and a public getter.
      this.provideMedicalCaseInteractorProvider = DoubleCheck.provider(MedicationModule_ProviderModule_ProvideMedicalCaseInteractorFactory.create(providerModuleParam, provideMedicalCaseProvider));
      // Feature toggles come from the communication provider, and the same instance reaches the
      // repository, the interactor and getFeatureToggleInteractor().
      this.provideFeatureToggleInteractorProvider = DoubleCheck.provider(MedicationModule_ProviderModule_ProvideFeatureToggleInteractorFactory.create(providerModuleParam, provideCommunicationProvider));
      // The medication repository combines its network data source, the item cache, medical-case
      // access and feature toggles. The raw cast on the data source provider skips the generic
      // type check.
      this.medicationRepositoryProvider = DoubleCheck.provider(MedicationRepository_Factory.create((Provider) provideMedicationNetworkDataSourceProvider, provideMedicationCacheProvider, provideMedicalCaseInteractorProvider, provideFeatureToggleInteractorProvider));
      // The interactor receives the same memoized repository, medical-case and feature-toggle
      // instances that the repository itself holds.
      this.medicationInteractorProvider = DoubleCheck.provider(MedicationInteractor_Factory.create(medicationRepositoryProvider, provideMedicalCaseInteractorProvider, provideFeatureToggleInteractorProvider));
      // The interaction chain, from here to its interactor, builds cache, transformer, network
      // data source, model transformer and repository in that order.
      this.provideMedicationInteractionCacheProvider = DoubleCheck.provider(MedicationModule_ProviderModule_ProvideMedicationInteractionCacheFactory.create(providerModuleParam));
      // This transformer takes only the module, unlike the administration, plan, composition and
      // tracking transformers, which also take the communication provider.
      this.provideMedicationInteractionNetworkDataSourceTransformerProvider = DoubleCheck.provider(MedicationModule_ProviderModule_ProvideMedicationInteractionNetworkDataSourceTransformerFactory.create(providerModuleParam));
      // Receives the transformer above plus the communication provider, the plain medication URL
      // and Gson.
      this.provideMedicationInteractionNetworkDataSourceProvider = DoubleCheck.provider(MedicationModule_ProviderModule_ProvideMedicationInteractionNetworkDataSourceFactory.create(providerModuleParam, provideMedicationInteractionNetworkDataSourceTransformerProvider, provideCommunicationProvider, provideMedicationUrlProvider, provideGsonProvider));
      this.interactionModelTransformerProvider = DoubleCheck.provider(InteractionModelTransformer_Factory.create());
      // Repository built from cache, network data source and model transformer. The
      // administration, plan, composition, wrapper and tracking repositories below follow the same
      // three-part pattern.
      this.interactionRepositoryProvider = DoubleCheck.provider(InteractionRepository_Factory.create(provideMedicationInteractionCacheProvider, provideMedicationInteractionNetworkDataSourceProvider, interactionModelTransformerProvider));
      // The interaction interactor depends only on its repository.
      this.medicationInteractionInteractorProvider = DoubleCheck.provider(MedicationInteractionInteractor_Factory.create(interactionRepositoryProvider));
      // The form chain uses the plain converter pair and takes neither Gson nor a model
      // transformer.
      this.provideMedicationFormCacheProvider = DoubleCheck.provider(MedicationModule_ProviderModule_ProvideMedicationFormCacheFactory.create(providerModuleParam));
      this.codingPlainConverterProvider = DoubleCheck.provider(CodingPlainConverter_Factory.create());
      this.codeableConceptPlainConverterProvider = DoubleCheck.provider(CodeableConceptPlainConverter_Factory.create(codingPlainConverterProvider));
      // Receives the communication provider, the plain medication URL and the plain
      // codeable-concept converter, which is assigned just above.
      this.provideMedicationFormNetworkDataSourceProvider = DoubleCheck.provider(MedicationModule_ProviderModule_ProvideMedicationFormNetworkDataSourceFactory.create(providerModuleParam, provideCommunicationProvider, provideMedicationUrlProvider, codeableConceptPlainConverterProvider));
      // The form repository combines only its cache and network data source.
      this.medicationFormRepositoryProvider = DoubleCheck.provider(MedicationFormRepository_Factory.create(provideMedicationFormCacheProvider, provideMedicationFormNetworkDataSourceProvider));
      this.medicationFormInteractorProvider = DoubleCheck.provider(MedicationFormInteractor_Factory.create(medicationFormRepositoryProvider));
      // The ABDA chain has its own URL and no model converter in this component.
      this.provideAbdaCacheProvider = DoubleCheck.provider(MedicationModule_ProviderModule_ProvideAbdaCacheFactory.create(providerModuleParam));
      this.provideAbdaUrlProvider = DoubleCheck.provider(MedicationModule_ProviderModule_ProvideAbdaUrlFactory.create(providerModuleParam, configurationProvider));
      // Takes the communication provider and the ABDA URL, not the medication URL.
      this.provideAbdaMedicationNetworkDataSourceProvider = DoubleCheck.provider(MedicationModule_ProviderModule_ProvideAbdaMedicationNetworkDataSourceFactory.create(providerModuleParam, provideCommunicationProvider, provideAbdaUrlProvider));
      // The ABDA repository combines only its cache and network data source.
      this.abdaMedicationRepositoryProvider = DoubleCheck.provider(AbdaMedicationRepository_Factory.create(provideAbdaCacheProvider, provideAbdaMedicationNetworkDataSourceProvider));
      this.abdaMedicationInteractorProvider = DoubleCheck.provider(AbdaMedicationInteractor_Factory.create(abdaMedicationRepositoryProvider));
      // The administration chain runs from here to its interactor; dosage and patient converters
      // are assigned here because administration conversion is their first consumer.
      this.provideMedicationAdministrationCacheProvider = DoubleCheck.provider(MedicationModule_ProviderModule_ProvideMedicationAdministrationCacheFactory.create(providerModuleParam));
      // Dosage needs quantity and timing, both assigned earlier in this method.
      this.dosageConverterProvider = DoubleCheck.provider(DosageConverter_Factory.create(quantityConverterProvider, timingConverterProvider));
      this.patientConverterProvider = DoubleCheck.provider(PatientConverter_Factory.create(humanNameConverterProvider, identifierConverterProvider, extensionConverterProvider));
      this.serverFlagConverterProvider = DoubleCheck.provider(ServerFlagConverter_Factory.create());
      // Combines dosage, extension, meta, patient, reference and server-flag conversion; it uses
      // metaConverterProvider.
      this.medicationAdministrationConverterProvider = DoubleCheck.provider(MedicationAdministrationConverter_Factory.create(dosageConverterProvider, extensionConverterProvider, metaConverterProvider, patientConverterProvider, referenceConverterProvider, serverFlagConverterProvider));
      // The transformer wraps the administration converter together with the communication
      // provider for use by the network data source.
      this.provideMedicationAdministrationDatasourceTransformerProvider = DoubleCheck.provider(MedicationModule_ProviderModule_ProvideMedicationAdministrationDatasourceTransformerFactory.create(providerModuleParam, provideCommunicationProvider, medicationAdministrationConverterProvider));
      // One ErrorMessageConverter is shared by the administration, plan, composition, wrapper and
      // tracking network data sources.
      this.errorMessageConverterProvider = DoubleCheck.provider(ErrorMessageConverter_Factory.create());
      // Receives communication, the plain medication URL, the transformer above, the error
      // converter and Gson.
      this.provideMedicationAdministrationNetworkDataSourceProvider = DoubleCheck.provider(MedicationModule_ProviderModule_ProvideMedicationAdministrationNetworkDataSourceFactory.create(providerModuleParam, provideCommunicationProvider, provideMedicationUrlProvider, provideMedicationAdministrationDatasourceTransformerProvider, errorMessageConverterProvider, provideGsonProvider));
      // Model transformers take no dependencies; one memoized instance per repository chain.
      this.medicationAdministrationModelTransformerProvider = DoubleCheck.provider(MedicationAdministrationModelTransformer_Factory.create());
      // Same cache, network data source and model transformer pattern as the interaction
      // repository.
      this.medicationAdministrationRepositoryProvider = DoubleCheck.provider(MedicationAdministrationRepository_Factory.create(provideMedicationAdministrationCacheProvider, provideMedicationAdministrationNetworkDataSourceProvider, medicationAdministrationModelTransformerProvider));
      // Identifier providers also take no dependencies; the administration, plan, composition and
      // wrapper interactors each pair one with their repository.
      this.medicationAdministrationIdentifierProvider = DoubleCheck.provider(MedicationAdministrationIdentifierProvider_Factory.create());
      this.medicationAdministrationInteractorProvider = DoubleCheck.provider(MedicationAdministrationInteractor_Factory.create(medicationAdministrationRepositoryProvider, medicationAdministrationIdentifierProvider));
      // The plan chain runs from here to its interactor; its converters are assigned first because
      // the plan converter depends on them.
      this.provideMedicationForMedicationPlanCacheProvider = DoubleCheck.provider(MedicationModule_ProviderModule_ProvideMedicationForMedicationPlanCacheFactory.create(providerModuleParam));
      // Derived from configuration, like the plain medication URL, but used by the plan and
      // composition network data sources and returned by getMedicationUrl().
      this.provideMedicationUrlLHolderProvider = DoubleCheck.provider(MedicationModule_ProviderModule_ProvideMedicationUrlLHolderFactory.create(providerModuleParam, configurationProvider));
      // Unlike OrganizationConverter, this contained-organization converter takes no meta
      // converter.
      this.containedOrganizationConverterProvider = DoubleCheck.provider(ContainedOrganizationConverter_Factory.create(codeableConceptConverterProvider, addressConverterProvider, contactPointConverterProvider, identifierConverterProvider));
      // Ratio conversion reuses the quantity converter and feeds the ingredient converter on the
      // next line.
      this.ratioConverterProvider = DoubleCheck.provider(RatioConverter_Factory.create(quantityConverterProvider));
      this.ingredientConverterProvider = DoubleCheck.provider(IngredientConverter_Factory.create(codeableConceptConverterProvider, ratioConverterProvider));
      // The content converter must be assigned before the package converter, which captures it.
      this.contentConverterProvider = DoubleCheck.provider(ContentConverter_Factory.create(codeableConceptConverterProvider, quantityConverterProvider));
      this.packageConverterProvider = DoubleCheck.provider(PackageConverter_Factory.create(codeableConceptConverterProvider, contentConverterProvider));
      // The plan converter gathers contained organizations, ingredients, packages, extensions,
      // meta, references and server flags; all of them are already assigned above.
      this.medicationForMedicationPlanConverterProvider = DoubleCheck.provider(MedicationForMedicationPlanConverter_Factory.create(codeableConceptConverterProvider, containedOrganizationConverterProvider, extensionConverterProvider, ingredientConverterProvider, metaConverterProvider, packageConverterProvider, referenceConverterProvider, serverFlagConverterProvider));
      // The transformer wraps the plan converter together with the communication provider.
      this.provideMedicationForMedicationPlanDatasourceTransformerProvider = DoubleCheck.provider(MedicationModule_ProviderModule_ProvideMedicationForMedicationPlanDatasourceTransformerFactory.create(providerModuleParam, provideCommunicationProvider, medicationForMedicationPlanConverterProvider));
      // Uses the URL holder rather than the plain medication URL string, and otherwise takes the
      // same inputs as the administration data source.
      this.provideMedicationForMedicationPlanNetworkDataSourceProvider = DoubleCheck.provider(MedicationModule_ProviderModule_ProvideMedicationForMedicationPlanNetworkDataSourceFactory.create(providerModuleParam, provideCommunicationProvider, provideMedicationUrlLHolderProvider, provideMedicationForMedicationPlanDatasourceTransformerProvider, errorMessageConverterProvider, provideGsonProvider));
      this.medicationForMedicationPlanModelTransformerProvider = DoubleCheck.provider(MedicationForMedicationPlanModelTransformer_Factory.create());
      this.medicationForMedicationPlanRepositoryProvider = DoubleCheck.provider(MedicationForMedicationPlanRepository_Factory.create(provideMedicationForMedicationPlanCacheProvider, provideMedicationForMedicationPlanNetworkDataSourceProvider, medicationForMedicationPlanModelTransformerProvider));
      this.medicationForMedicationPlanIdentifierProvider = DoubleCheck.provider(MedicationForMedicationPlanIdentifierProvider_Factory.create());
      this.medicationForMedicationPlanInteractorProvider = DoubleCheck.provider(MedicationForMedicationPlanInteractor_Factory.create(medicationForMedicationPlanRepositoryProvider, medicationForMedicationPlanIdentifierProvider));
      // The composition chain starts here; the converters up to the statement converter exist
      // mainly to feed the FHIR resource converter.
      this.provideCompositionCacheProvider = DoubleCheck.provider(MedicationModule_ProviderModule_ProvideCompositionCacheFactory.create(providerModuleParam));
      this.reactionConverterProvider = DoubleCheck.provider(ReactionConverter_Factory.create(codeableConceptConverterProvider));
      // Allergy conversion needs the reaction converter assigned on the line above.
      this.allergyIntoleranceConverterProvider = DoubleCheck.provider(AllergyIntoleranceConverter_Factory.create(codeableConceptConverterProvider, referenceConverterProvider, extensionConverterProvider, reactionConverterProvider));
      this.conditionVerificationStatusConverterProvider = DoubleCheck.provider(ConditionVerificationStatusConverter_Factory.create());
      // ConditionConverter needs the FHIR resource converter, and the FHIR resource converter
      // needs ConditionConverter. An empty DelegateFactory stands in here and is completed at the
      // start of initialize2. Calling get() on it before that throws IllegalStateException.
      this.fhirResourceConverterProvider = new DelegateFactory<>();
      // Left unmemoized; it reaches the graph only through ConditionConverter, which DoubleCheck
      // memoizes.
      this.evidenceConverterProvider = EvidenceConverter_Factory.create(referenceConverterProvider);
      // Captures the placeholder rather than a real provider. This works because nothing calls
      // get() during construction, and by the time any getter resolves ConditionConverter the
      // delegate is set.
      this.conditionConverterProvider = DoubleCheck.provider(ConditionConverter_Factory.create(metaConverterProvider, codeableConceptConverterProvider, conditionVerificationStatusConverterProvider, referenceConverterProvider, fhirResourceConverterProvider, periodConverterProvider, extensionConverterProvider, evidenceConverterProvider));
      this.componentConverterProvider = DoubleCheck.provider(ComponentConverter_Factory.create(codeableConceptConverterProvider));
      // Observation conversion needs the component converter from the line above.
      this.observationConverterProvider = DoubleCheck.provider(ObservationConverter_Factory.create(codeableConceptConverterProvider, quantityConverterProvider, referenceConverterProvider, componentConverterProvider, extensionConverterProvider));
      // Unlike PractitionerConverter, this contained-practitioner converter takes neither the meta
      // nor the extension converter.
      this.containedPractitionerConverterProvider = DoubleCheck.provider(ContainedPractitionerConverter_Factory.create(addressConverterProvider, contactPointConverterProvider, identifierConverterProvider, humanNameConverterProvider, qualificationCodeConverterProvider));
      this.listItemConverterProvider = DoubleCheck.provider(ListItemConverter_Factory.create(codeableConceptConverterProvider, extensionConverterProvider, referenceConverterProvider));
      // The statement converter is the last input the FHIR resource converter needs; after this,
      // initialize2 can complete the delegate.
      this.medicationStatementConverterProvider = DoubleCheck.provider(MedicationStatementConverter_Factory.create(codeableConceptConverterProvider, dosageConverterProvider, extensionConverterProvider, patientConverterProvider, periodConverterProvider, referenceConverterProvider));
    }

    /**
     * Finishes the graph: it first completes the cyclic FHIR converter, then assigns the
     * composition, composition-wrapper and composition-tracking chains and the ABDA converter, in
     * dependency order.
     */
    @SuppressWarnings("unchecked")
    private void initialize2(final MedicationModule.ProviderModule providerModuleParam,
        final MedicationProvider.Configuration configurationParam) {
      // setDelegate may be called only once per DelegateFactory. The real FHIR converter is itself
      // wrapped in DoubleCheck, so the placeholder forwards to a single memoized instance, and
      // ConditionConverter and CompositionConverter share it.
      DelegateFactory.setDelegate(fhirResourceConverterProvider, DoubleCheck.provider(FhirResourceConverter_Factory.create(allergyIntoleranceConverterProvider, conditionConverterProvider, containedOrganizationConverterProvider, containedPractitionerConverterProvider, listItemConverterProvider, patientConverterProvider, observationConverterProvider, medicationStatementConverterProvider)));
      // The section converter must exist before the composition converter below captures it.
      this.sectionConverterProvider = DoubleCheck.provider(SectionConverter_Factory.create(codeableConceptConverterProvider, referenceConverterProvider));
      // Receives the now-completed FHIR delegate together with identifier, meta, section and
      // server-flag conversion.
      this.compositionConverterProvider = DoubleCheck.provider(CompositionConverter_Factory.create(codeableConceptConverterProvider, extensionConverterProvider, fhirResourceConverterProvider, identifierConverterProvider, metaConverterProvider, referenceConverterProvider, sectionConverterProvider, serverFlagConverterProvider));
      // The transformer wraps the composition converter together with the communication provider.
      this.provideCompositionDatasourceTransformerProvider = DoubleCheck.provider(MedicationModule_ProviderModule_ProvideCompositionDatasourceTransformerFactory.create(providerModuleParam, provideCommunicationProvider, compositionConverterProvider));
      // Uses the URL holder, like the plan data source, plus the shared error converter and Gson.
      this.provideCompositionNetworkDataSourceProvider = DoubleCheck.provider(MedicationModule_ProviderModule_ProvideCompositionNetworkDataSourceFactory.create(providerModuleParam, provideCommunicationProvider, provideMedicationUrlLHolderProvider, provideCompositionDatasourceTransformerProvider, errorMessageConverterProvider, provideGsonProvider));
      this.compositionModelTransformerProvider = DoubleCheck.provider(CompositionModelTransformer_Factory.create());
      // Same cache, network data source and model transformer pattern as the other repositories.
      this.compositionRepositoryProvider = DoubleCheck.provider(CompositionRepository_Factory.create(provideCompositionCacheProvider, provideCompositionNetworkDataSourceProvider, compositionModelTransformerProvider));
      this.compositionIdentifierProvider = DoubleCheck.provider(CompositionIdentifierProvider_Factory.create());
      // Pairs the composition repository with its identifier provider.
      this.compositionInteractorProvider = DoubleCheck.provider(CompositionInteractor_Factory.create(compositionRepositoryProvider, compositionIdentifierProvider));
      this.provideCompositionWrapperCacheProvider = DoubleCheck.provider(MedicationModule_ProviderModule_ProvideCompositionWrapperCacheFactory.create(providerModuleParam));
      // The wrapper converter has no dependencies.
      this.compositionWrapperConverterProvider = DoubleCheck.provider(CompositionWrapperConverter_Factory.create());
      // This transformer takes only the wrapper converter, with no communication provider, unlike
      // the composition transformer.
      this.provideCompositionWrapperDatasourceTransformerProvider = DoubleCheck.provider(MedicationModule_ProviderModule_ProvideCompositionWrapperDatasourceTransformerFactory.create(providerModuleParam, compositionWrapperConverterProvider));
      // Uses the plain medication URL string, not the holder used by the composition data source.
      this.provideCompositionWrapperNetworkDataSourceProvider = DoubleCheck.provider(MedicationModule_ProviderModule_ProvideCompositionWrapperNetworkDataSourceFactory.create(providerModuleParam, provideCommunicationProvider, provideMedicationUrlProvider, provideCompositionWrapperDatasourceTransformerProvider, errorMessageConverterProvider, provideGsonProvider));
      this.compositionWrapperModelTransformerProvider = DoubleCheck.provider(CompositionWrapperModelTransformer_Factory.create());
      // Same three-part repository pattern as above.
      this.compositionWrapperRepositoryProvider = DoubleCheck.provider(CompositionWrapperRepository_Factory.create(provideCompositionWrapperCacheProvider, provideCompositionWrapperNetworkDataSourceProvider, compositionWrapperModelTransformerProvider));
      this.compositionWrapperIdentifierProvider = DoubleCheck.provider(CompositionWrapperIdentifierProvider_Factory.create());
      // Pairs the wrapper repository with its identifier provider.
      this.compositionWrapperInteractorProvider = DoubleCheck.provider(CompositionWrapperInteractor_Factory.create(compositionWrapperRepositoryProvider, compositionWrapperIdentifierProvider));
      this.provideCompositionTrackingCacheProvider = DoubleCheck.provider(MedicationModule_ProviderModule_ProvideCompositionTrackingCacheFactory.create(providerModuleParam));
      // Tracking has its own configuration-derived URL, kept separate from the medication URL and
      // the holder.
      this.provideCompositionTrackingUrlProvider = DoubleCheck.provider(MedicationModule_ProviderModule_ProvideCompositionTrackingUrlFactory.create(providerModuleParam, configurationProvider));
      this.compositionTrackingEntryConverterProvider = DoubleCheck.provider(CompositionTrackingEntryConverter_Factory.create());
      // Tracking conversion needs meta, reference and the entry converter assigned on the line
      // above.
      this.compositionTrackingConverterProvider = DoubleCheck.provider(CompositionTrackingConverter_Factory.create(metaConverterProvider, referenceConverterProvider, compositionTrackingEntryConverterProvider));
      // The transformer wraps the tracking converter together with the communication provider.
      this.provideCompositionTrackingDataSourceTransformerProvider = DoubleCheck.provider(MedicationModule_ProviderModule_ProvideCompositionTrackingDataSourceTransformerFactory.create(providerModuleParam, provideCommunicationProvider, compositionTrackingConverterProvider));
      // Receives the tracking URL, its transformer, the shared error converter and Gson.
      this.provideCompositionTrackingNetworkDataSourceProvider = DoubleCheck.provider(MedicationModule_ProviderModule_ProvideCompositionTrackingNetworkDataSourceFactory.create(providerModuleParam, provideCommunicationProvider, provideCompositionTrackingUrlProvider, provideCompositionTrackingDataSourceTransformerProvider, errorMessageConverterProvider, provideGsonProvider));
      this.compositionTrackingModelTransformerProvider = DoubleCheck.provider(CompositionTrackingModelTransformer_Factory.create());
      // Same three-part repository pattern as above.
      this.compositionTrackingRepositoryProvider = DoubleCheck.provider(CompositionTrackingRepository_Factory.create(provideCompositionTrackingCacheProvider, provideCompositionTrackingNetworkDataSourceProvider, compositionTrackingModelTransformerProvider));
      // Unlike the composition and administration interactors, the tracking interactor takes no
      // identifier provider.
      this.compositionTrackingInteractorProvider = DoubleCheck.provider(CompositionTrackingInteractor_Factory.create(compositionTrackingRepositoryProvider));
      // Assigned last; nothing in the graph captures it.
      this.medicationAbdaConverterProvider = DoubleCheck.provider(MedicationAbdaConverter_Factory.create());
    }

    /**
     * Each getter wraps a memoized provider in a Lazy. DoubleCheck.lazy returns an existing
     * DoubleCheck as is, so every Lazy from one component resolves to the same instance. The raw
     * cast lets the concrete provider satisfy the interface type that MedicationComponent
     * declares.
     */
    @Override
    public Lazy<Interactor<String, MedicationItem, EgaError>> getMedicationInteractor() {
      // The first get() builds the medication repository, its network data source and converters,
      // its cache, and the medical-case and feature-toggle interactors.
      return DoubleCheck.lazy((Provider) medicationInteractorProvider);}

    @Override
    public Lazy<EgaMedicationInteractionInteractor> getMedicationInteractionInteractor(
        ) {
      // The first get() builds the interaction repository, its cache and its network data source.
      return DoubleCheck.lazy((Provider) medicationInteractionInteractorProvider);}

    @Override
    public Lazy<Listable<MedicationForm, EgaError>> getMedicationFormInteractor() {
      // Exposed only through the Listable interface, so callers see the form interactor's listing
      // operation alone.
      return DoubleCheck.lazy((Provider) medicationFormInteractorProvider);}

    @Override
    public Lazy<EgaAbdaMedicationInteractor> getAbdaMedicationInteractor() {
      // The first get() resolves the ABDA repository, its cache and its ABDA-URL data source.
      return DoubleCheck.lazy((Provider) abdaMedicationInteractorProvider);}

    @Override
    public Lazy<Interactor<String, MedicationAdministration, EgaError>> getMedicationAdministrationInteractor(
        ) {
      // The first get() builds the administration chain, including the dosage and patient
      // converters.
      return DoubleCheck.lazy((Provider) medicationAdministrationInteractorProvider);}

    @Override
    public Lazy<Interactor<String, MedicationForMedicationPlan, EgaError>> getMedicationForMedicationPlanInteractor() {
      // The first get() builds the plan chain, including the URL holder that getMedicationUrl()
      // also returns.
      return DoubleCheck.lazy((Provider) medicationForMedicationPlanInteractorProvider);}

    @Override
    public Lazy<Interactor<String, Composition, EgaError>> getCompositionInteractor(
        ) {
      // Resolving the composition chain also builds, through the FHIR delegate, the allergy,
      // condition, observation and statement converters.
      return DoubleCheck.lazy((Provider) compositionInteractorProvider);}

    @Override
    public Lazy<Interactor<String, CompositionWrapper, EgaError>> getCompositionWrapperInteractor(
        ) {
      // Resolves the wrapper chain, which uses the plain medication URL and the shared error
      // converter and Gson.
      return DoubleCheck.lazy((Provider) compositionWrapperInteractorProvider);}

    @Override
    public Lazy<CompositionTrackingInteractor> getCompositionTrackingInteractor(
        ) {
      // Returned as the concrete CompositionTrackingInteractor rather than through a generic
      // interactor interface.
      return DoubleCheck.lazy((Provider) compositionTrackingInteractorProvider);}

    @Override
    public Lazy<MedicationAbdaConverter> getMedicationAbdaConverter() {
      // This getter is the only way the ABDA converter is reached from this component.
      return DoubleCheck.lazy((Provider) medicationAbdaConverterProvider);}

    @Override
    public Lazy<MedicationComponent.MedicationModuleUrlHolder> getMedicationUrl(
        ) {
      // Same memoized holder instance that the plan and composition network data sources received.
      return DoubleCheck.lazy((Provider) provideMedicationUrlLHolderProvider);}

    @Override
    public Lazy<EgaMedicalCaseInteractor> getMedicalCaseInteractor() {
      // Same instance already injected into MedicationRepository and MedicationInteractor; reading
      // it here builds nothing new if those were resolved first.
      return DoubleCheck.lazy((Provider) provideMedicalCaseInteractorProvider);}

    @Override
    public Lazy<EgaFeatureToggleInteractor> getFeatureToggleInteractor() {
      // Same feature-toggle instance the medication repository and interactor hold, created
      // through the shared communication provider.
      return DoubleCheck.lazy((Provider) provideFeatureToggleInteractorProvider);}
  }
}
