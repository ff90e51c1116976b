/*
 * Wires up the claim feature's object graph with Dagger and hands out lazily created interactors
 * and a hospital detail use case. A caller sets a ClaimProvider.Configuration on the builder and
 * calls build(). The component's initialize method then links one Provider per dependency, from
 * leaf converters through converters, network data sources, caches and repositories up to the
 * interactors. Nearly every provider is wrapped in DoubleCheck, so it builds its object once per
 * component and shares it. The interactor providers are not wrapped, and each one is reached only
 * through the Lazy handles returned by the getters.
 */
package com.ibm.ega.android.claim.di;

import arrow.core.Either;

import com.ibm.ega.android.claim.ClaimProvider;
import com.ibm.ega.android.claim.EgaAmbulantClaimInteractor;
import com.ibm.ega.android.claim.EgaDentalClaimInteractor;
import com.ibm.ega.android.claim.EgaHospitalClaimInteractor;
import com.ibm.ega.android.claim.EgaMedicationClaimInteractor;
import com.ibm.ega.android.claim.converter.AmbulantClaimConverter;
import com.ibm.ega.android.claim.converter.AmbulantClaimConverter_Factory;
import com.ibm.ega.android.claim.converter.AmbulantDiagnosesConverter;
import com.ibm.ega.android.claim.converter.AmbulantDiagnosesConverter_Factory;
import com.ibm.ega.android.claim.converter.DentalClaimConverter;
import com.ibm.ega.android.claim.converter.DentalClaimConverter_Factory;
import com.ibm.ega.android.claim.converter.HospitalClaimConverter;
import com.ibm.ega.android.claim.converter.HospitalClaimConverter_Factory;
import com.ibm.ega.android.claim.data.repositories.ambulant.AmbulantClaimNetworkDataSource;
import com.ibm.ega.android.claim.data.repositories.ambulant.AmbulantClaimRepository;
import com.ibm.ega.android.claim.data.repositories.ambulant.AmbulantClaimRepository_Factory;
import com.ibm.ega.android.claim.data.repositories.analytics.AmbulantDiagnosesNetworkDataSource;
import com.ibm.ega.android.claim.data.repositories.analytics.AmbulantDiagnosesRepository;
import com.ibm.ega.android.claim.data.repositories.analytics.AmbulantDiagnosesRepository_Factory;
import com.ibm.ega.android.claim.data.repositories.dental.DentalClaimNetworkDataSource;
import com.ibm.ega.android.claim.data.repositories.dental.DentalClaimRepository;
import com.ibm.ega.android.claim.data.repositories.dental.DentalClaimRepository_Factory;
import com.ibm.ega.android.claim.data.repositories.hospital.HospitalClaimNetworkDataSource;
import com.ibm.ega.android.claim.data.repositories.hospital.HospitalClaimRepository;
import com.ibm.ega.android.claim.data.repositories.hospital.HospitalClaimRepository_Factory;
import com.ibm.ega.android.claim.data.repositories.medication.MedicationClaimNetworkDataSource;
import com.ibm.ega.android.claim.data.repositories.medication.MedicationClaimRepository;
import com.ibm.ega.android.claim.data.repositories.medication.MedicationClaimRepository_Factory;
import com.ibm.ega.android.claim.interactor.AmbulantClaimInteractor;
import com.ibm.ega.android.claim.interactor.AmbulantClaimInteractor_Factory;
import com.ibm.ega.android.claim.interactor.AmbulantDiagnosesInteractor;
import com.ibm.ega.android.claim.interactor.AmbulantDiagnosesInteractor_Factory;
import com.ibm.ega.android.claim.interactor.DentalClaimInteractor;
import com.ibm.ega.android.claim.interactor.DentalClaimInteractor_Factory;
import com.ibm.ega.android.claim.interactor.HospitalClaimInteractor;
import com.ibm.ega.android.claim.interactor.HospitalClaimInteractor_Factory;
import com.ibm.ega.android.claim.interactor.MedicationClaimInteractor;
import com.ibm.ega.android.claim.interactor.MedicationClaimInteractor_Factory;
import com.ibm.ega.android.claim.models.items.AmbulantClaim;
import com.ibm.ega.android.claim.models.items.AmbulantDiagnosesPerQuarter;
import com.ibm.ega.android.claim.models.items.DentalClaim;
import com.ibm.ega.android.claim.models.items.HospitalClaim;
import com.ibm.ega.android.claim.models.items.HospitalClaimsByEncounter;
import com.ibm.ega.android.claim.usecase.EgaGetHospitalDetailUseCase;
import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.common.EgaError;
import com.ibm.ega.android.common.Listable;
import com.ibm.ega.android.common.model.Quarter;
import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.AddressConverter;
import com.ibm.ega.android.communication.converter.AddressConverter_Factory;
import com.ibm.ega.android.communication.converter.CodeableConceptConverter;
import com.ibm.ega.android.communication.converter.CodeableConceptConverter_Factory;
import com.ibm.ega.android.communication.converter.ContactPointConverter;
import com.ibm.ega.android.communication.converter.ContactPointConverter_Factory;
import com.ibm.ega.android.communication.converter.ContentProviderDetailsConverter;
import com.ibm.ega.android.communication.converter.ContentProviderDetailsConverter_Factory;
import com.ibm.ega.android.communication.converter.DayOfWeekConverter;
import com.ibm.ega.android.communication.converter.DayOfWeekConverter_Factory;
import com.ibm.ega.android.communication.converter.DetailConverter;
import com.ibm.ega.android.communication.converter.DetailConverter_Factory;
import com.ibm.ega.android.communication.converter.ExtensionConverter;
import com.ibm.ega.android.communication.converter.ExtensionConverter_Factory;
import com.ibm.ega.android.communication.converter.HumanNameConverter;
import com.ibm.ega.android.communication.converter.HumanNameConverter_Factory;
import com.ibm.ega.android.communication.converter.IdentifierConverter;
import com.ibm.ega.android.communication.converter.IdentifierConverter_Factory;
import com.ibm.ega.android.communication.converter.InformationConverter;
import com.ibm.ega.android.communication.converter.InformationConverter_Factory;
import com.ibm.ega.android.communication.converter.ItemConverter;
import com.ibm.ega.android.communication.converter.ItemConverter_Factory;
import com.ibm.ega.android.communication.converter.MedicationClaimConverter;
import com.ibm.ega.android.communication.converter.MedicationClaimConverter_Factory;
import com.ibm.ega.android.communication.converter.MetaConverter;
import com.ibm.ega.android.communication.converter.MetaConverter_Factory;
import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.converter.MoneyConverter;
import com.ibm.ega.android.communication.converter.MoneyConverter_Factory;
import com.ibm.ega.android.communication.converter.OrganizationConverter;
import com.ibm.ega.android.communication.converter.OrganizationConverter_Factory;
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
import com.ibm.ega.android.communication.models.items.MedicationClaim;
import com.ibm.ega.android.communication.models.items.Meta;
import com.ibm.ega.android.communication.models.items.SymmetricKey;
import com.ibm.ega.android.communication.models.meta.MetaDTO;
import com.ibm.ega.android.communication.models.meta.SecurityDTO;
import com.ibm.ega.android.procedure.ProcedureProvider;
import com.ibm.ega.encounter.EncounterProvider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

/**
 * Holds no state of its own. Its only public member is builder(), and the real graph lives in the
 * nested ClaimComponentImpl, which is created only through Builder.build().
 */
public final class DaggerClaimComponent {
  /**
   * Private so the class is only reached through the static builder() method.
   */
  private DaggerClaimComponent() {}

  /**
   * Returns a new, empty Builder on every call, so two callers never share configuration state
   * before build().
   */
  public static ClaimComponent.ClaimComponentBuilder builder() {
    return new Builder();
  }

  /**
   * Collects the single required input, the configuration, and turns it into a component; it may
   * be reused, and each build() makes an independent graph.
   */
  private static final class Builder implements ClaimComponent.ClaimComponentBuilder {
    /**
     * Stays null until configuration(...) is called, and build() rejects that null state.
     */
    private ClaimProvider.Configuration configuration;

    /**
     * Rejects null at once with a NullPointerException from Preconditions.checkNotNull rather than
     * failing later in build(); a second call replaces the earlier value, and returning this
     * allows chained calls.
     */
    @Override
    public Builder configuration(ClaimProvider.Configuration configuration) {
      this.configuration = Preconditions.checkNotNull(configuration);
      return this;
    }

    /**
     * Each call creates a fresh ProviderModule and component, so objects scoped by DoubleCheck,
     * such as caches and repositories, are not shared between two built components.
     */
    @Override
    public ClaimComponent build() {
      // Throws IllegalStateException naming ClaimProvider.Configuration if configuration(...) was
      // never called, so a component never exists without it.
      Preconditions.checkBuilderRequirement(configuration, ClaimProvider.Configuration.class);
      return new ClaimComponentImpl(new ClaimModule.ProviderModule(), configuration);
    }
  }

  /**
   * Stores one Provider field per binding and fills them all in initialize; nothing beyond the
   * providers themselves is created until a getter's Lazy or another provider calls get().
   */
  private static final class ClaimComponentImpl implements ClaimComponent {
    /**
     * Wraps the builder's configuration instance; it is assigned inside the first statement of
     * initialize, before any factory that reads it.
     */
    private Provider<ClaimProvider.Configuration> configurationProvider;

    private Provider<MoneyConverter> moneyConverterProvider;

    private Provider<AddressConverter> addressConverterProvider;

    private Provider<ContactPointConverter> contactPointConverterProvider;

    private Provider<HumanNameConverter> humanNameConverterProvider;

    private Provider<CodingConverter> codingConverterProvider;

    private Provider<CodeableConceptConverter> codeableConceptConverterProvider;

    private Provider<IdentifierConverter> identifierConverterProvider;

    /**
     * One shared CommunicationProvider, built by the module from the configuration and reused by
     * both module-provided converters and by every network data source below.
     */
    private Provider<CommunicationProvider> provideCommunicationProvider;

    /**
     * Meta converter supplied by the module from the communication provider; it is distinct from
     * metaConverterProvider further down and feeds the practitioner and ambulant claim converters.
     */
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

    private Provider<ModelConverter<SecurityDTO, SymmetricKey>>
        provideSecurityModelConverterProvider;

    /**
     * Meta converter built from content provider details and the security model converter; it
     * feeds the organization and hospital claim converters, not the module-provided one above.
     */
    private Provider<MetaConverter> metaConverterProvider;

    private Provider<OrganizationConverter> organizationConverterProvider;

    private Provider<DetailConverter> detailConverterProvider;

    private Provider<QuantityConverter> quantityConverterProvider;

    private Provider<ItemConverter> itemConverterProvider;

    private Provider<AmbulantClaimConverter> ambulantClaimConverterProvider;

    /**
     * Claim base URL that the module derives from the configuration; every network data source
     * receives this same scoped value.
     */
    private Provider<String> provideClaimUrlProvider;

    private Provider<AmbulantClaimNetworkDataSource>
        provideAmbulantClaimNetworkDataSourceProvider;

    /**
     * Per-claim cache for ambulant claims, keyed by a String; it is separate from the quarter
     * cache below, which stores whole per-quarter result lists, each entry an Either of an error
     * or a claim.
     */
    private Provider<Cache<? super String, AmbulantClaim>> provideAmbulantClaimCacheProvider;

    private Provider<Cache<? super Quarter, List<Either<EgaError, AmbulantClaim>>>>
        provideAmbulantQuarterCacheProvider;

    private Provider<AmbulantClaimRepository> ambulantClaimRepositoryProvider;

    /**
     * Left unscoped, unlike the repository it wraps, so each Lazy handed out by a getter builds
     * its own interactor around the shared repository.
     */
    private Provider<AmbulantClaimInteractor> ambulantClaimInteractorProvider;

    private Provider<InformationConverter> informationConverterProvider;

    private Provider<DentalClaimConverter> dentalClaimConverterProvider;

    private Provider<DentalClaimNetworkDataSource>
        provideDentalClaimNetworkDataSourceProvider;

    private Provider<Cache<? super String, DentalClaim>> provideDentalClaimCacheProvider;

    private Provider<Cache<? super Quarter, List<Either<EgaError, DentalClaim>>>>
        provideDentalClaimQuarterCacheProvider;

    private Provider<DentalClaimRepository> dentalClaimRepositoryProvider;

    private Provider<DentalClaimInteractor> dentalClaimInteractorProvider;

    private Provider<MedicationClaimConverter> medicationClaimConverterProvider;

    private Provider<MedicationClaimNetworkDataSource>
        provideMedicationClaimNetworkDataSourceProvider;

    private Provider<Cache<? super String, MedicationClaim>>
        provideMedicationClaimCacheProvider;

    private Provider<MedicationClaimRepository> medicationClaimRepositoryProvider;

    private Provider<MedicationClaimInteractor> medicationClaimInteractorProvider;

    /**
     * Cache of per-quarter diagnoses keyed by String, created by the module with no other input.
     */
    private Provider<Cache<? super String, AmbulantDiagnosesPerQuarter>>
        provideAmbulantDiagnosesCacheProvider;

    private Provider<AmbulantDiagnosesConverter> ambulantDiagnosesConverterProvider;

    private Provider<AmbulantDiagnosesNetworkDataSource>
        provideAmbulantDiagnosesNetworkDataSourceProvider;

    private Provider<AmbulantDiagnosesRepository> ambulantDiagnosesRepositoryProvider;

    private Provider<AmbulantDiagnosesInteractor> ambulantDiagnosesInteractorProvider;

    private Provider<ServerFlagConverter> serverFlagConverterProvider;

    private Provider<HospitalClaimConverter> hospitalClaimConverterProvider;

    private Provider<HospitalClaimNetworkDataSource>
        provideHospitalClaimNetworkDataSourceProvider;

    private Provider<Cache<? super String, HospitalClaim>> provideHospitalClaimCacheProvider;

    private Provider<Cache<? super String, HospitalClaimsByEncounter>>
        provideHospitalClaimByEncounterCacheProvider;

    private Provider<HospitalClaimRepository> hospitalClaimRepositoryProvider;

    private Provider<HospitalClaimInteractor> hospitalClaimInteractorProvider;

    /**
     * Encounter and procedure providers, created from the configuration, are used only by the
     * hospital detail use case.
     */
    private Provider<EncounterProvider> provideEncounterProvider;

    private Provider<ProcedureProvider> provideProcedureProvider;

    private Provider<EgaGetHospitalDetailUseCase> provideGetHospitalDetailUseCaseProvider;

    private final ClaimComponentImpl claimComponentImpl = this;

    /**
     * All wiring happens here once; no converter, cache or repository instance exists yet when the
     * constructor returns.
     */
    private ClaimComponentImpl(
        ClaimModule.ProviderModule providerModule,
        ClaimProvider.Configuration configurationParam) {

      initialize(providerModule, configurationParam);
    }

    /**
     * The unchecked warning comes from the raw (Provider) casts below that pass a provider where a
     * factory expects a different generic type. Statement order matters: each factory captures the
     * field's current value, so a provider used before it is assigned would be captured as null
     * and fail on the first get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(
        final ClaimModule.ProviderModule providerModule,
        final ClaimProvider.Configuration configurationParam) {

      // The configuration provider is created and stored as part of this argument, so later
      // statements such as the claim URL and encounter providers can read configurationProvider.
      this.provideCommunicationProvider =
          DoubleCheck.provider(
              ClaimModule_ProviderModule_ProvideCommunicationProviderFactory.create(
                  providerModule,
                  ClaimComponentImpl.this.configurationProvider =
                      InstanceFactory.create(configurationParam)));
      // Depends only on the configuration, so it can be set up before any converter.
      this.provideClaimUrlProvider =
          DoubleCheck.provider(
              ClaimModule_ProviderModule_ProvideClaimUrlFactory.create(
                  providerModule, configurationProvider));
      // These leaf converters take no dependencies; DoubleCheck makes each a single shared
      // instance per component.
      this.moneyConverterProvider = DoubleCheck.provider(MoneyConverter_Factory.create());
      this.addressConverterProvider = DoubleCheck.provider(AddressConverter_Factory.create());
      this.contactPointConverterProvider =
          DoubleCheck.provider(ContactPointConverter_Factory.create());
      this.humanNameConverterProvider =
          DoubleCheck.provider(HumanNameConverter_Factory.create());
      this.codingConverterProvider = DoubleCheck.provider(CodingConverter_Factory.create());
      // Builds on the coding converter, so codingConverterProvider must be assigned first.
      this.codeableConceptConverterProvider =
          DoubleCheck.provider(CodeableConceptConverter_Factory.create(codingConverterProvider));
      // The raw cast hands the codeable concept provider to a factory parameter typed differently;
      // the unchecked warning this raises is suppressed above.
      this.identifierConverterProvider =
          DoubleCheck.provider(IdentifierConverter_Factory.create((Provider) codeableConceptConverterProvider));
      // Needs provideCommunicationProvider, which the first statement already set.
      this.provideMetaConverterProvider =
          DoubleCheck.provider(
              ClaimModule_ProviderModule_ProvideMetaConverterFactory.create(
                  providerModule, provideCommunicationProvider));
      // Uses the same raw cast of the codeable concept provider as the identifier converter.
      this.qualificationCodeConverterProvider =
          DoubleCheck.provider(
              QualificationCodeConverter_Factory.create((Provider) codeableConceptConverterProvider));
      this.periodConverterProvider = DoubleCheck.provider(PeriodConverter_Factory.create());
      this.referenceConverterProvider = DoubleCheck.provider(ReferenceConverter_Factory.create());
      this.dayOfWeekConverterProvider = DoubleCheck.provider(DayOfWeekConverter_Factory.create());
      this.periodUnitConverterProvider = DoubleCheck.provider(PeriodUnitConverter_Factory.create());
      this.periodUnitPlainConverterProvider =
          DoubleCheck.provider(PeriodUnitPlainConverter_Factory.create());
      // Combines the three leaf converters assigned just before it; the timing converter then
      // wraps this one.
      this.repeatConverterProvider =
          DoubleCheck.provider(
              RepeatConverter_Factory.create(
                  dayOfWeekConverterProvider,
                  periodUnitConverterProvider,
                  periodUnitPlainConverterProvider));
      // Needs both the codeable concept and repeat providers, so it must come after both.
      this.timingConverterProvider =
          DoubleCheck.provider(
              TimingConverter_Factory.create(codeableConceptConverterProvider, repeatConverterProvider));
      // Depends on the timing chain, so it is placed after timing, repeat and the leaf converters.
      this.extensionConverterProvider =
          DoubleCheck.provider(
              ExtensionConverter_Factory.create(
                  codingConverterProvider,
                  periodConverterProvider,
                  referenceConverterProvider,
                  timingConverterProvider));
      // Takes seven providers, including the module's meta converter and the extension converter,
      // so it must follow all of them.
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
      // Second module converter built on the shared communication provider; only
      // metaConverterProvider uses it.
      this.provideSecurityModelConverterProvider =
          DoubleCheck.provider(
              ClaimModule_ProviderModule_ProvideSecurityModelConverterFactory.create(
                  providerModule, provideCommunicationProvider));
      // Needs the content provider details and security model converters assigned just above.
      this.metaConverterProvider =
          DoubleCheck.provider(
              MetaConverter_Factory.create(
                  contentProviderDetailsConverterProvider, provideSecurityModelConverterProvider));
      // Uses metaConverterProvider, not the module meta converter, so this line must follow it.
      this.organizationConverterProvider =
          DoubleCheck.provider(
              OrganizationConverter_Factory.create(
                  addressConverterProvider,
                  codeableConceptConverterProvider,
                  contactPointConverterProvider,
                  identifierConverterProvider,
                  metaConverterProvider));
      // Detail entries combine codeable concepts with money values.
      this.detailConverterProvider =
          DoubleCheck.provider(
              DetailConverter_Factory.create(
                  codeableConceptConverterProvider, moneyConverterProvider));
      this.quantityConverterProvider = DoubleCheck.provider(QuantityConverter_Factory.create());
      // Item conversion builds on the detail converter, so the detail converter must be assigned
      // first.
      this.itemConverterProvider =
          DoubleCheck.provider(
              ItemConverter_Factory.create(
                  codeableConceptConverterProvider,
                  detailConverterProvider,
                  moneyConverterProvider,
                  quantityConverterProvider,
                  referenceConverterProvider));
      // Top of the ambulant conversion chain; it gathers seven providers, all assigned earlier in
      // this method.
      this.ambulantClaimConverterProvider =
          DoubleCheck.provider(
              AmbulantClaimConverter_Factory.create(
                  moneyConverterProvider,
                  practitionerConverterProvider,
                  organizationConverterProvider,
                  codeableConceptConverterProvider,
                  itemConverterProvider,
                  periodConverterProvider,
                  provideMetaConverterProvider));
      // Each network data source gets the same three shared inputs: communication provider, claim
      // URL and its own claim converter.
      this.provideAmbulantClaimNetworkDataSourceProvider =
          DoubleCheck.provider(
              ClaimModule_ProviderModule_ProvideAmbulantClaimNetworkDataSourceFactory.create(
                  providerModule,
                  provideCommunicationProvider,
                  provideClaimUrlProvider,
                  ambulantClaimConverterProvider));
      // The module creates each cache; wrapping it in DoubleCheck gives one cache per component,
      // shared by everyone who reads it.
      this.provideAmbulantClaimCacheProvider =
          DoubleCheck.provider(
              ClaimModule_ProviderModule_ProvideAmbulantClaimCacheFactory.create(providerModule));
      // Quarter-level cache, separate from the per-claim cache just above.
      this.provideAmbulantQuarterCacheProvider =
          DoubleCheck.provider(
              ClaimModule_ProviderModule_ProvideAmbulantQuarterCacheFactory.create(providerModule));
      // The single ambulant claim cache fills both of the factory's first two cache parameters, so
      // both point at the same instance, and the quarter cache fills the third.
      this.ambulantClaimRepositoryProvider =
          DoubleCheck.provider(
              AmbulantClaimRepository_Factory.create(
                  provideAmbulantClaimNetworkDataSourceProvider,
                  provideAmbulantClaimCacheProvider,
                  provideAmbulantClaimCacheProvider,
                  provideAmbulantQuarterCacheProvider));
      // Not wrapped in DoubleCheck: every get() on this provider yields a new interactor, though
      // all share the one scoped repository.
      this.ambulantClaimInteractorProvider =
          AmbulantClaimInteractor_Factory.create(ambulantClaimRepositoryProvider);
      // Only the dental converter uses this information converter, and it depends on the period
      // converter.
      this.informationConverterProvider =
          DoubleCheck.provider(InformationConverter_Factory.create(periodConverterProvider));
      // The dental chain reuses the shared human name, money and period converters rather than
      // building its own.
      this.dentalClaimConverterProvider =
          DoubleCheck.provider(
              DentalClaimConverter_Factory.create(
                  humanNameConverterProvider,
                  informationConverterProvider,
                  moneyConverterProvider,
                  periodConverterProvider));
      // Same pattern as the ambulant data source, with the dental converter in place of the
      // ambulant one.
      this.provideDentalClaimNetworkDataSourceProvider =
          DoubleCheck.provider(
              ClaimModule_ProviderModule_ProvideDentalClaimNetworkDataSourceFactory.create(
                  providerModule,
                  provideCommunicationProvider,
                  provideClaimUrlProvider,
                  dentalClaimConverterProvider));
      // Dental per-claim and quarter caches mirror the ambulant pair, each as its own scoped
      // instance.
      this.provideDentalClaimCacheProvider =
          DoubleCheck.provider(
              ClaimModule_ProviderModule_ProvideDentalClaimCacheFactory.create(providerModule));
      this.provideDentalClaimQuarterCacheProvider =
          DoubleCheck.provider(
              ClaimModule_ProviderModule_ProvideDentalClaimQuarterCacheFactory.create(
                  providerModule));
      // As with ambulant, the per-claim cache provider fills two parameters and the quarter cache
      // the third.
      this.dentalClaimRepositoryProvider =
          DoubleCheck.provider(
              DentalClaimRepository_Factory.create(
                  provideDentalClaimNetworkDataSourceProvider,
                  provideDentalClaimCacheProvider,
                  provideDentalClaimCacheProvider,
                  provideDentalClaimQuarterCacheProvider));
      // Unscoped like the other interactors, so each get() builds a new one around the scoped
      // dental repository.
      this.dentalClaimInteractorProvider =
          DentalClaimInteractor_Factory.create(dentalClaimRepositoryProvider);
      // The medication converter depends only on the money converter.
      this.medicationClaimConverterProvider =
          DoubleCheck.provider(MedicationClaimConverter_Factory.create(moneyConverterProvider));
      // Again gets the shared communication provider and claim URL, paired with the medication
      // converter.
      this.provideMedicationClaimNetworkDataSourceProvider =
          DoubleCheck.provider(
              ClaimModule_ProviderModule_ProvideMedicationClaimNetworkDataSourceFactory.create(
                  providerModule,
                  provideCommunicationProvider,
                  provideClaimUrlProvider,
                  medicationClaimConverterProvider));
      // Medication has only a per-claim cache; no quarter cache is wired for it.
      this.provideMedicationClaimCacheProvider =
          DoubleCheck.provider(
              ClaimModule_ProviderModule_ProvideMedicationClaimCacheFactory.create(providerModule));
      // Takes three providers: the data source, and the single medication cache passed for both
      // cache parameters.
      this.medicationClaimRepositoryProvider =
          DoubleCheck.provider(
              MedicationClaimRepository_Factory.create(
                  provideMedicationClaimNetworkDataSourceProvider,
                  provideMedicationClaimCacheProvider,
                  provideMedicationClaimCacheProvider));
      // Unscoped; each get() creates a new medication interactor over the shared repository.
      this.medicationClaimInteractorProvider =
          MedicationClaimInteractor_Factory.create(medicationClaimRepositoryProvider);
      // Created before the diagnoses converter and data source because the repository factory
      // below takes the cache first.
      this.provideAmbulantDiagnosesCacheProvider =
          DoubleCheck.provider(
              ClaimModule_ProviderModule_ProvideAmbulantDiagnosesCacheFactory.create(providerModule));
      // Has no dependencies of its own.
      this.ambulantDiagnosesConverterProvider =
          DoubleCheck.provider(AmbulantDiagnosesConverter_Factory.create());
      // Uses the same three-part pattern as the claim data sources, but with the diagnoses
      // converter.
      this.provideAmbulantDiagnosesNetworkDataSourceProvider =
          DoubleCheck.provider(
              ClaimModule_ProviderModule_ProvideAmbulantDiagnosesNetworkDataSourceFactory.create(
                  providerModule,
                  provideCommunicationProvider,
                  provideClaimUrlProvider,
                  ambulantDiagnosesConverterProvider));
      // Parameter order here is cache first and data source second, the reverse of the claim
      // repositories above.
      this.ambulantDiagnosesRepositoryProvider =
          DoubleCheck.provider(
              AmbulantDiagnosesRepository_Factory.create(
                  provideAmbulantDiagnosesCacheProvider,
                  provideAmbulantDiagnosesNetworkDataSourceProvider));
      // Unscoped; each get() returns a new diagnoses interactor over the shared repository.
      this.ambulantDiagnosesInteractorProvider =
          AmbulantDiagnosesInteractor_Factory.create(ambulantDiagnosesRepositoryProvider);
      // Only the hospital claim converter uses this converter.
      this.serverFlagConverterProvider = DoubleCheck.provider(ServerFlagConverter_Factory.create());
      // Reuses the item, organization and metaConverterProvider chains built for ambulant claims,
      // adding the server flag converter.
      this.hospitalClaimConverterProvider =
          DoubleCheck.provider(
              HospitalClaimConverter_Factory.create(
                  codeableConceptConverterProvider,
                  itemConverterProvider,
                  metaConverterProvider,
                  moneyConverterProvider,
                  organizationConverterProvider,
                  periodConverterProvider,
                  serverFlagConverterProvider));
      // Hospital data source, wired from the shared communication provider, the claim URL and the
      // hospital converter.
      this.provideHospitalClaimNetworkDataSourceProvider =
          DoubleCheck.provider(
              ClaimModule_ProviderModule_ProvideHospitalClaimNetworkDataSourceFactory.create(
                  providerModule,
                  provideCommunicationProvider,
                  provideClaimUrlProvider,
                  hospitalClaimConverterProvider));
      // The two hospital caches are distinct: one keyed per claim, one holding claims grouped by
      // encounter.
      this.provideHospitalClaimCacheProvider =
          DoubleCheck.provider(
              ClaimModule_ProviderModule_ProvideHospitalClaimCacheFactory.create(providerModule));
      this.provideHospitalClaimByEncounterCacheProvider =
          DoubleCheck.provider(
              ClaimModule_ProviderModule_ProvideHospitalClaimByEncounterCacheFactory.create(
                  providerModule));
      // Unlike the other repositories, each cache provider here fills exactly one parameter.
      this.hospitalClaimRepositoryProvider =
          DoubleCheck.provider(
              HospitalClaimRepository_Factory.create(
                  provideHospitalClaimNetworkDataSourceProvider,
                  provideHospitalClaimCacheProvider,
                  provideHospitalClaimByEncounterCacheProvider));
      // Unscoped; the use case below and the hospital getter each draw from this provider, not
      // from a shared instance.
      this.hospitalClaimInteractorProvider =
          HospitalClaimInteractor_Factory.create(hospitalClaimRepositoryProvider);
      // Built from the configuration, independently of the communication provider chain.
      this.provideEncounterProvider =
          DoubleCheck.provider(
              ClaimModule_ProviderModule_ProvideEncounterProviderFactory.create(
                  providerModule, configurationProvider));
      // Like the encounter provider, it is only used by the hospital detail use case.
      this.provideProcedureProvider =
          DoubleCheck.provider(
              ClaimModule_ProviderModule_ProvideProcedureProviderFactory.create(
                  providerModule, configurationProvider));
      // Placed last because it needs the encounter and procedure providers and the hospital
      // interactor provider; the raw cast passes the interactor provider to a parameter of a
      // different generic type.
      this.provideGetHospitalDetailUseCaseProvider =
          DoubleCheck.provider(
              ClaimModule_ProviderModule_ProvideGetHospitalDetailUseCaseFactory.create(
                  providerModule,
                  provideEncounterProvider,
                  (Provider) hospitalClaimInteractorProvider,
                  provideProcedureProvider));
    }

    /**
     * Each getter wraps its provider in DoubleCheck.lazy, so nothing is built until get() is
     * called on the returned handle, and later get() calls on that handle return the same object.
     */
    @Override
    public Lazy<EgaAmbulantClaimInteractor> getAmbulantClaimInteractor() {
      // Because this provider is unscoped, each call returns a new Lazy whose first get() builds a
      // separate interactor; the repository beneath it is still the shared one.
      return DoubleCheck.lazy((Provider) ambulantClaimInteractorProvider);
    }

    @Override
    public Lazy<EgaDentalClaimInteractor> getDentalClaimInteractor() {
      // Same behavior as the ambulant getter: a new Lazy per call, each building its own dental
      // interactor on first get().
      return DoubleCheck.lazy((Provider) dentalClaimInteractorProvider);
    }

    @Override
    public Lazy<EgaMedicationClaimInteractor> getMedicationClaimInteractor() {
      // Each call gives a separate Lazy and thus a separate medication interactor, sharing the
      // scoped repository.
      return DoubleCheck.lazy((Provider) medicationClaimInteractorProvider);
    }

    @Override
    public Lazy<Listable<AmbulantDiagnosesPerQuarter, EgaError>> getAmbulantDiagnosesInteractor() {
      // Exposed as a Listable of per-quarter diagnoses and EgaError; the raw cast bridges the
      // interactor provider to that interface type.
      return DoubleCheck.lazy((Provider) ambulantDiagnosesInteractorProvider);
    }

    @Override
    public Lazy<EgaHospitalClaimInteractor> getHospitalClaimInteractor() {
      // Each call returns a new Lazy over the unscoped hospital interactor provider, so handles do
      // not share interactors with each other.
      return DoubleCheck.lazy((Provider) hospitalClaimInteractorProvider);
    }

    @Override
    public Lazy<EgaGetHospitalDetailUseCase> getGetHospitalDetailUseCase() {
      // This provider is already a DoubleCheck, which also implements Lazy, so DoubleCheck.lazy
      // hands back that same object and every caller shares one use case instance.
      return DoubleCheck.lazy((Provider) provideGetHospitalDetailUseCaseProvider);
    }
  }
}
