/*
 * Assembles the appointment feature's object graph from a single Configuration and hands out its
 * services as dagger Lazy handles. A caller obtains the builder, must pass a non-null
 * configuration, then calls build, which creates a fresh AppointmentModule.ProviderModule and runs
 * initialize once. initialize wires the Provider fields in dependency order, wrapping most in
 * DoubleCheck so each such object is created once per component on first use and then shared. The
 * converter, repository and checkup use case providers stay unwrapped. Each getter wraps a stored
 * provider in a Lazy, so nothing is constructed until get is called on it.
 */
package com.ibm.ega.appointment.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.common.EgaError;
import com.ibm.ega.android.common.Listable;
import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.AddressConverter;
import com.ibm.ega.android.communication.converter.AddressConverter_Factory;
import com.ibm.ega.android.communication.converter.CodeableConceptConverter;
import com.ibm.ega.android.communication.converter.CodeableConceptConverter_Factory;
import com.ibm.ega.android.communication.converter.ContactPointConverter;
import com.ibm.ega.android.communication.converter.ContactPointConverter_Factory;
import com.ibm.ega.android.communication.converter.DayOfWeekConverter;
import com.ibm.ega.android.communication.converter.DayOfWeekConverter_Factory;
import com.ibm.ega.android.communication.converter.ExtensionConverter;
import com.ibm.ega.android.communication.converter.ExtensionConverter_Factory;
import com.ibm.ega.android.communication.converter.HumanNameConverter;
import com.ibm.ega.android.communication.converter.HumanNameConverter_Factory;
import com.ibm.ega.android.communication.converter.IdentifierConverter;
import com.ibm.ega.android.communication.converter.IdentifierConverter_Factory;
import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.converter.ParticipantConverter;
import com.ibm.ega.android.communication.converter.ParticipantConverter_Factory;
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
import com.ibm.ega.android.communication.models.meta.MetaDTO;
import com.ibm.ega.appointment.AppointmentProvider;
import com.ibm.ega.appointment.EgaAppointmentInteractor;
import com.ibm.ega.appointment.converter.AppointmentConverter;
import com.ibm.ega.appointment.converter.AppointmentConverter_Factory;
import com.ibm.ega.appointment.data.repositories.appointment.AppointmentNetworkDataSource;
import com.ibm.ega.appointment.data.repositories.appointment.AppointmentRepository;
import com.ibm.ega.appointment.data.repositories.appointment.AppointmentRepository_Factory;
import com.ibm.ega.appointment.data.repositories.specialty.SpecialtyNetworkDataSource;
import com.ibm.ega.appointment.data.repositories.specialty.SpecialtyRepository;
import com.ibm.ega.appointment.data.repositories.specialty.SpecialtyRepository_Factory;
import com.ibm.ega.appointment.data.repositories.type.AppointmentTypeNetworkDataSource;
import com.ibm.ega.appointment.data.repositories.type.AppointmentTypeRepository;
import com.ibm.ega.appointment.data.repositories.type.AppointmentTypeRepository_Factory;
import com.ibm.ega.appointment.interactor.AppointmentInteractor;
import com.ibm.ega.appointment.interactor.AppointmentInteractor_Factory;
import com.ibm.ega.appointment.interactor.AppointmentTypeInteractor;
import com.ibm.ega.appointment.interactor.AppointmentTypeInteractor_Factory;
import com.ibm.ega.appointment.interactor.SpecialtyInteractor;
import com.ibm.ega.appointment.interactor.SpecialtyInteractor_Factory;
import com.ibm.ega.appointment.models.dto.AppointmentDTO;
import com.ibm.ega.appointment.models.item.Appointment;
import com.ibm.ega.appointment.models.item.AppointmentByProcedure;
import com.ibm.ega.appointment.models.item.AppointmentType;
import com.ibm.ega.appointment.models.item.Specialty;
import com.ibm.ega.appointment.usecase.EgaAppointmentCheckupExaminationUseCase;
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor;
import com.ibm.ega.medicalcase.MedicalCaseProvider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppointmentComponent {
  /**
   * Only the static builder entry point is used; the private constructor keeps this class from
   * being instantiated.
   */
  private DaggerAppointmentComponent() {
  }

  /**
   * Each call returns a new, empty builder, so configuration must be set before each build;
   * separate builds yield separate components with their own single instances.
   */
  public static AppointmentComponent.AppointmentComponentBuilder builder() {
    return new Builder();
  }

  /**
   * Holds the one required input until build; build does not clear it, so every further build
   * creates another independent component.
   */
  private static final class Builder implements AppointmentComponent.AppointmentComponentBuilder {
    private AppointmentProvider.Configuration configuration;

    @Override
    public Builder configuration(AppointmentProvider.Configuration configuration) {
      // Rejects null immediately with NullPointerException, so configuration can stay null only if
      // this method was never called.
      this.configuration = Preconditions.checkNotNull(configuration);
      return this;
    }

    @Override
    public AppointmentComponent build() {
      // Throws IllegalStateException naming the Configuration class when configuration was not
      // supplied, before any part of the graph is wired.
      Preconditions.checkBuilderRequirement(configuration, AppointmentProvider.Configuration.class);
      // The module is created here rather than passed in, so every component gets its own
      // ProviderModule instance backing all the module-based factories.
      return new AppointmentComponentImpl(new AppointmentModule.ProviderModule(), configuration);
    }
  }

  /**
   * Keeps one Provider field per node of the graph; the fields are assigned in initialize and
   * afterwards only read, by dependent factories and by the Lazy getters.
   */
  private static final class AppointmentComponentImpl implements AppointmentComponent {
    private final AppointmentComponentImpl appointmentComponentImpl = this;

    /**
     * Wraps the builder's configuration so it can be handed to factories as a Provider; get
     * returns that same object each time.
     */
    private Provider<AppointmentProvider.Configuration> configurationProvider;

    /**
     * Shared by the meta converter, the feature toggle interactor and all three network data
     * sources; memoised, so each of them receives one CommunicationProvider.
     */
    private Provider<CommunicationProvider> provideCommunicationProvider;

    /**
     * Appointment URL derived from the configuration once and reused by the appointment,
     * appointment type and specialty network data sources.
     */
    private Provider<String> provideAppointmentUrlProvider;

    private Provider<CodeableConceptConverter> codeableConceptConverterProvider;

    private Provider<CodingConverter> codingConverterProvider;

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

    private Provider<ParticipantConverter> participantConverterProvider;

    private Provider<AppointmentConverter> appointmentConverterProvider;

    private Provider<AppointmentNetworkDataSource> provideAppointmentNetworkDataSourceProvider;

    private Provider<Cache<? super String, Appointment>> provideAppointmentCacheProvider;

    private Provider<Cache<? super String, AppointmentByProcedure>> provideAppointmentByProcedureCacheProvider;

    private Provider<EgaFeatureToggleInteractor> provideFeatureToggleInteractorProvider;

    private Provider<MedicalCaseProvider> provideMedicalCaseProvider;

    private Provider<EgaMedicalCaseInteractor> provideMedicalCaseInteractorProvider;

    private Provider<AppointmentRepository> appointmentRepositoryProvider;

    private Provider<AppointmentInteractor> appointmentInteractorProvider;

    private Provider<Cache<? super String, AppointmentType>> provideAppointmentTypeCacheProvider;

    private Provider<AppointmentTypeNetworkDataSource> provideAppointmentTypeNetworkDataSourceProvider;

    private Provider<AppointmentTypeRepository> appointmentTypeRepositoryProvider;

    private Provider<AppointmentTypeInteractor> appointmentTypeInteractorProvider;

    private Provider<Cache<? super String, Specialty>> provideSpecialtyCacheProvider;

    private Provider<SpecialtyNetworkDataSource> provideSpecialtyNetworkDataSourceProvider;

    private Provider<SpecialtyRepository> specialtyRepositoryProvider;

    private Provider<SpecialtyInteractor> specialtyInteractorProvider;

    private Provider<EgaAppointmentCheckupExaminationUseCase> provideAppointmentCheckupUsecaseProvider;

    private AppointmentComponentImpl(AppointmentModule.ProviderModule providerModule,
        AppointmentProvider.Configuration configurationParam) {

      initialize(providerModule, configurationParam);
    }

    /**
     * Order matters: each create call reads the current value of the fields it is given, so a
     * provider must be assigned before any line that passes it on. Moving a line above its
     * dependencies would hand a null provider to that factory. No domain object is created here,
     * only the chain of providers.
     */
    private void initialize(final AppointmentModule.ProviderModule providerModule,
        final AppointmentProvider.Configuration configurationParam) {
      this.configurationProvider = InstanceFactory.create(configurationParam);
      // DoubleCheck.provider returns a provider that calls the factory on the first get, caches
      // the result and returns the cached instance afterwards, with locking so concurrent first
      // calls still build only one.
      this.provideCommunicationProvider = DoubleCheck.provider(AppointmentModule_ProviderModule_ProvideCommunicationProviderFactory.create(providerModule, configurationProvider));
      this.provideAppointmentUrlProvider = DoubleCheck.provider(AppointmentModule_ProviderModule_ProvideAppointmentUrlFactory.create(providerModule, configurationProvider));
      // The coding converter is wired before the codeable concept converter because the latter's
      // factory takes it as input.
      this.codingConverterProvider = DoubleCheck.provider(CodingConverter_Factory.create());
      this.codeableConceptConverterProvider = DoubleCheck.provider(CodeableConceptConverter_Factory.create(codingConverterProvider));
      this.addressConverterProvider = DoubleCheck.provider(AddressConverter_Factory.create());
      this.contactPointConverterProvider = DoubleCheck.provider(ContactPointConverter_Factory.create());
      this.humanNameConverterProvider = DoubleCheck.provider(HumanNameConverter_Factory.create());
      // The raw Provider cast passes the codeable concept provider where the factory expects a
      // differently typed provider; it changes only the static type, not the object.
      this.identifierConverterProvider = DoubleCheck.provider(IdentifierConverter_Factory.create((Provider) codeableConceptConverterProvider));
      this.provideMetaConverterProvider = DoubleCheck.provider(AppointmentModule_ProviderModule_ProvideMetaConverterFactory.create(providerModule, provideCommunicationProvider));
      this.qualificationCodeConverterProvider = DoubleCheck.provider(QualificationCodeConverter_Factory.create((Provider) codeableConceptConverterProvider));
      this.periodConverterProvider = DoubleCheck.provider(PeriodConverter_Factory.create());
      this.referenceConverterProvider = DoubleCheck.provider(ReferenceConverter_Factory.create());
      this.dayOfWeekConverterProvider = DoubleCheck.provider(DayOfWeekConverter_Factory.create());
      this.periodUnitConverterProvider = DoubleCheck.provider(PeriodUnitConverter_Factory.create());
      this.periodUnitPlainConverterProvider = DoubleCheck.provider(PeriodUnitPlainConverter_Factory.create());
      // Repeat conversion depends on three converters assigned just above: day of week, period
      // unit and plain period unit.
      this.repeatConverterProvider = DoubleCheck.provider(RepeatConverter_Factory.create(dayOfWeekConverterProvider, periodUnitConverterProvider, periodUnitPlainConverterProvider));
      this.timingConverterProvider = DoubleCheck.provider(TimingConverter_Factory.create(codeableConceptConverterProvider, repeatConverterProvider));
      // Extension conversion pulls in the timing converter, which itself needs the repeat
      // converter, so these three assignments must stay in this sequence.
      this.extensionConverterProvider = DoubleCheck.provider(ExtensionConverter_Factory.create(codingConverterProvider, periodConverterProvider, referenceConverterProvider, timingConverterProvider));
      // Practitioner conversion is the widest node, consuming seven converters including the meta
      // converter built from the communication provider.
      this.practitionerConverterProvider = DoubleCheck.provider(PractitionerConverter_Factory.create(addressConverterProvider, contactPointConverterProvider, humanNameConverterProvider, identifierConverterProvider, provideMetaConverterProvider, qualificationCodeConverterProvider, extensionConverterProvider));
      this.participantConverterProvider = DoubleCheck.provider(ParticipantConverter_Factory.create(practitionerConverterProvider));
      // Not wrapped in DoubleCheck, so each get on this provider constructs a new
      // AppointmentConverter; it feeds the memoised network data source factory and
      // getAppointmentConverter.
      this.appointmentConverterProvider = AppointmentConverter_Factory.create(codeableConceptConverterProvider, participantConverterProvider, provideMetaConverterProvider, referenceConverterProvider);
      this.provideAppointmentNetworkDataSourceProvider = DoubleCheck.provider(AppointmentModule_ProviderModule_ProvideAppointmentNetworkDataSourceFactory.create(providerModule, provideCommunicationProvider, provideAppointmentUrlProvider, appointmentConverterProvider));
      this.provideAppointmentCacheProvider = DoubleCheck.provider(AppointmentModule_ProviderModule_ProvideAppointmentCacheFactory.create(providerModule));
      this.provideAppointmentByProcedureCacheProvider = DoubleCheck.provider(AppointmentModule_ProviderModule_ProvideAppointmentByProcedureCacheFactory.create(providerModule));
      // The medical case provider is built from the configuration and feeds the memoised medical
      // case interactor, which the repository, the appointment interactor and
      // getMedicalCaseInteractor share.
      this.provideMedicalCaseProvider = DoubleCheck.provider(AppointmentModule_ProviderModule_ProvideMedicalCaseProviderFactory.create(providerModule, configurationProvider));
      this.provideMedicalCaseInteractorProvider = DoubleCheck.provider(AppointmentModule_ProviderModule_ProvideMedicalCaseInteractorFactory.create(providerModule, provideMedicalCaseProvider));
      this.provideFeatureToggleInteractorProvider = DoubleCheck.provider(AppointmentModule_ProviderModule_ProvideFeatureToggleInteractorFactory.create(providerModule, provideCommunicationProvider));
      // Not wrapped in DoubleCheck, so each get on this provider constructs a new
      // AppointmentRepository; it is consumed by the memoised appointment interactor factory.
      this.appointmentRepositoryProvider = AppointmentRepository_Factory.create(provideAppointmentNetworkDataSourceProvider, provideAppointmentCacheProvider, provideAppointmentByProcedureCacheProvider, provideMedicalCaseInteractorProvider, provideFeatureToggleInteractorProvider);
      this.appointmentInteractorProvider = DoubleCheck.provider(AppointmentInteractor_Factory.create(appointmentRepositoryProvider, provideMedicalCaseInteractorProvider, provideFeatureToggleInteractorProvider));
      // The type and specialty branches mirror each other: a cache plus a network data source feed
      // a memoised repository, which feeds a memoised interactor.
      this.provideAppointmentTypeCacheProvider = DoubleCheck.provider(AppointmentModule_ProviderModule_ProvideAppointmentTypeCacheFactory.create(providerModule));
      this.provideAppointmentTypeNetworkDataSourceProvider = DoubleCheck.provider(AppointmentModule_ProviderModule_ProvideAppointmentTypeNetworkDataSourceFactory.create(providerModule, provideCommunicationProvider, provideAppointmentUrlProvider));
      this.appointmentTypeRepositoryProvider = DoubleCheck.provider(AppointmentTypeRepository_Factory.create(provideAppointmentTypeCacheProvider, provideAppointmentTypeNetworkDataSourceProvider));
      this.appointmentTypeInteractorProvider = DoubleCheck.provider(AppointmentTypeInteractor_Factory.create(appointmentTypeRepositoryProvider));
      this.provideSpecialtyCacheProvider = DoubleCheck.provider(AppointmentModule_ProviderModule_ProvideSpecialtyCacheFactory.create(providerModule));
      this.provideSpecialtyNetworkDataSourceProvider = DoubleCheck.provider(AppointmentModule_ProviderModule_ProvideSpecialtyNetworkDataSourceFactory.create(providerModule, provideCommunicationProvider, provideAppointmentUrlProvider));
      this.specialtyRepositoryProvider = DoubleCheck.provider(SpecialtyRepository_Factory.create(provideSpecialtyCacheProvider, provideSpecialtyNetworkDataSourceProvider));
      this.specialtyInteractorProvider = DoubleCheck.provider(SpecialtyInteractor_Factory.create(specialtyRepositoryProvider));
      // Unscoped, so each get on it invokes the module's use case method again, always with the
      // one shared appointment interactor.
      this.provideAppointmentCheckupUsecaseProvider = AppointmentModule_ProviderModule_ProvideAppointmentCheckupUsecaseFactory.create(providerModule, appointmentInteractorProvider);
    }

    @Override
    public Lazy<EgaAppointmentInteractor> getAppointmentInteractor() {
      // DoubleCheck.lazy returns the provider itself when it is already a DoubleCheck, so every
      // Lazy from this getter resolves to the component's single interactor; the raw cast adapts
      // the provider's type to the declared Lazy type.
      return DoubleCheck.lazy((Provider)appointmentInteractorProvider);
    }

    @Override
    public Lazy<ModelConverter<AppointmentDTO, Appointment>> getAppointmentConverter() {
      // The converter provider is unmemoised, so DoubleCheck.lazy wraps it in a new DoubleCheck:
      // each returned Lazy builds its own AppointmentConverter once, apart from the one the
      // network data source holds.
      return DoubleCheck.lazy((Provider)appointmentConverterProvider);
    }

    @Override
    public Lazy<Listable<AppointmentType, EgaError>> getAppointmentTypeInteractor() {
      return DoubleCheck.lazy((Provider)appointmentTypeInteractorProvider);
    }

    @Override
    public Lazy<Listable<Specialty, EgaError>> getSpecialtyInteractor() {
      return DoubleCheck.lazy((Provider)specialtyInteractorProvider);
    }

    @Override
    public Lazy<EgaMedicalCaseInteractor> getMedicalCaseInteractor() {
      // No cast is needed because the provider already has the declared type; the Lazy shares the
      // memoised medical case interactor.
      return DoubleCheck.lazy(provideMedicalCaseInteractorProvider);
    }

    @Override
    public Lazy<EgaFeatureToggleInteractor> getFeatureToggleInteractor() {
      return DoubleCheck.lazy(provideFeatureToggleInteractorProvider);
    }

    @Override
    public Lazy<EgaAppointmentCheckupExaminationUseCase> getAppointmentCheckupExaminationUsecase() {
      // Backed by an unscoped provider, so each Lazy returned here caches its own use case on
      // first get; two calls to this getter give two use cases.
      return DoubleCheck.lazy(provideAppointmentCheckupUsecaseProvider);
    }
  }
}
