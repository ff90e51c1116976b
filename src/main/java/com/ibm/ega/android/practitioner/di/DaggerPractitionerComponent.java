/*
 * Builds and holds the object graph for the practitioner feature: a builder takes one required
 * configuration, and the component wires converters, data sources, caches, repositories, an
 * interactor and use cases into Provider fields when it is constructed. All providers but two are
 * wrapped in DoubleCheck, so each hands out one shared instance per component, created on first
 * request. The exceptions are the configuration, which is a fixed instance, and the organizations
 * use case, which is built anew on every get(). Two chains lead out. Practitioner lists run
 * through a cache, a network data source and a repository to the interactor, and practitioner
 * details run through their own converter, data source, cache and repository to the details use
 * case. The public accessors return Lazy wrappers, so no converter, data source or use case object
 * exists until a caller asks for one.
 */
package com.ibm.ega.android.practitioner.di;

import com.ibm.ega.android.common.Cache;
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
import com.ibm.ega.android.communication.models.items.Meta;
import com.ibm.ega.android.communication.models.items.Practitioner;
import com.ibm.ega.android.communication.models.meta.MetaDTO;
import com.ibm.ega.android.medication.MedicationProvider;
import com.ibm.ega.android.organization.OrganizationProvider;
import com.ibm.ega.android.practitioner.EgaPractitionerInteractor;
import com.ibm.ega.android.practitioner.PractitionerProvider;
import com.ibm.ega.android.practitioner.converter.PractitionerDetailConverter;
import com.ibm.ega.android.practitioner.converter.PractitionerDetailConverter_Factory;
import com.ibm.ega.android.practitioner.converter.SurgeryDayConverter;
import com.ibm.ega.android.practitioner.converter.SurgeryDayConverter_Factory;
import com.ibm.ega.android.practitioner.data.repositories.practitioner.PractitionerModelTransformer;
import com.ibm.ega.android.practitioner.data.repositories.practitioner.PractitionerModelTransformer_Factory;
import com.ibm.ega.android.practitioner.data.repositories.practitioner.PractitionerNetworkDataSource;
import com.ibm.ega.android.practitioner.data.repositories.practitioner.PractitionerNetworkDatasourceTransformer;
import com.ibm.ega.android.practitioner.data.repositories.practitioner.PractitionerRepository;
import com.ibm.ega.android.practitioner.data.repositories.practitioner.PractitionerRepository_Factory;
import com.ibm.ega.android.practitioner.data.repositories.practitionerdetail.PractitionerDetailDataSourceTransformer;
import com.ibm.ega.android.practitioner.data.repositories.practitionerdetail.PractitionerDetailModelTransformer;
import com.ibm.ega.android.practitioner.data.repositories.practitionerdetail.PractitionerDetailModelTransformer_Factory;
import com.ibm.ega.android.practitioner.data.repositories.practitionerdetail.PractitionerDetailNetworkDataSource;
import com.ibm.ega.android.practitioner.data.repositories.practitionerdetail.PractitionerDetailRepository;
import com.ibm.ega.android.practitioner.data.repositories.practitionerdetail.PractitionerDetailRepository_Factory;
import com.ibm.ega.android.practitioner.interactor.PractitionerIdentifierProvider;
import com.ibm.ega.android.practitioner.interactor.PractitionerIdentifierProvider_Factory;
import com.ibm.ega.android.practitioner.interactor.PractitionerInteractor;
import com.ibm.ega.android.practitioner.interactor.PractitionerInteractor_Factory;
import com.ibm.ega.android.practitioner.models.item.PractitionerDetail;
import com.ibm.ega.android.practitioner.usecase.EgaGeneratePractitionersUseCase;
import com.ibm.ega.android.practitioner.usecase.EgaGetPractitionerDetailsUseCase;
import com.ibm.ega.android.practitioner.usecase.EgaGetPractitionersWithOrganizationsUseCase;
import com.ibm.ega.condition.ConditionProvider;
import com.ibm.ega.encounter.EncounterProvider;
import com.ibm.ega.immunization.ImmunizationProvider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPractitionerComponent {

    private DaggerPractitionerComponent() {}

    /**
     * Entry point for callers; each builder returned is independent, and each build() call yields
     * a new component with its own set of shared instances.
     */
    public static PractitionerComponent.PractitionerComponentBuilder builder() {
        return new Builder();
    }

    /**
     * Collects the one required input; configuration() must be called before build(), otherwise
     * build() fails.
     */
    private static final class Builder implements PractitionerComponent.PractitionerComponentBuilder {

        private PractitionerProvider.Configuration configuration;

        /**
         * Rejects null at once with a NullPointerException, so a missing value surfaces here
         * rather than when a provider first needs it; returns this so calls can be chained.
         */
        @Override
        public Builder configuration(PractitionerProvider.Configuration configuration) {
            this.configuration = Preconditions.<PractitionerProvider.Configuration>checkNotNull(configuration);
            return this;
        }

        /**
         * checkBuilderRequirement throws IllegalStateException when configuration() was never
         * called. A fresh ProviderModule is created for each component, so no module instance is
         * shared between components built from the same builder.
         */
        @Override
        public PractitionerComponent build() {
            Preconditions.checkBuilderRequirement(configuration, PractitionerProvider.Configuration.class);
            return new PractitionerComponentImpl(new PractitionerModule.ProviderModule(), configuration);
        }
    }

    /**
     * Holds one Provider field per binding; initialize() fills the fields once, and afterward they
     * are read only by the four accessors and by the factories that captured them.
     */
    private static final class PractitionerComponentImpl implements PractitionerComponent {

        private final PractitionerComponentImpl practitionerComponentImpl = this;
        /**
         * Wraps the builder's configuration and feeds the URL, communication, encounter,
         * immunization, medication, organization and condition bindings below.
         */
        private Provider<PractitionerProvider.Configuration> configurationProvider;
        private Provider<Cache<? super String, Practitioner>> provideCacheProvider;
        private Provider<String> providePractitionerUrlProvider;
        private Provider<CommunicationProvider> provideCommunicationProvider;
        private Provider<PractitionerNetworkDatasourceTransformer> providePractitionerNetworkDatasourceTransformerProvider;
        private Provider<PractitionerNetworkDataSource> providePractitionerNetworkDataSourceProvider;
        private Provider<PractitionerRepository> practitionerRepositoryProvider;
        private Provider<PractitionerInteractor> practitionerInteractorProvider;
        private Provider<EncounterProvider> provideEncounterProvider;
        private Provider<ImmunizationProvider> provideImmunizationProvider;
        private Provider<MedicationProvider> provideMecicationProvider;
        private Provider<OrganizationProvider> provideOrganizationProvider;
        private Provider<ConditionProvider> provideConditionProvider;
        private Provider<String> provideOrganizationUrlProvider;
        private Provider<EgaGetPractitionersWithOrganizationsUseCase> providesGetPractitionersWithOrganizationsUseCaseProvider;
        private Provider<EgaGeneratePractitionersUseCase> provideGeneratePractitionersUseCaseProvider;
        private Provider<PractitionerDetailDataSourceTransformer> providePractitionerDetailNetworkDatasourceTransformerProvider;
        private Provider<PractitionerDetailNetworkDataSource> provideActivityDefinitionNetworkDataSourceProvider;
        private Provider<PractitionerDetailRepository> practitionerDetailRepositoryProvider;
        private Provider<EgaGetPractitionerDetailsUseCase> provideGetPractitionerDetailsUseCaseProvider;
        private Provider<AddressConverter> addressConverterProvider;
        private Provider<ContactPointConverter> contactPointConverterProvider;
        private Provider<HumanNameConverter> humanNameConverterProvider;
        private Provider<CodingConverter> codingConverterProvider;
        private Provider<CodeableConceptConverter> codeableConceptConverterProvider;
        private Provider<IdentifierConverter> identifierConverterProvider;
        private Provider<ModelConverter<MetaDTO, Meta>> provideMetaConverterProvider;
        private Provider<QualificationCodeConverter> qualificationCodeConverterProvider;
        private Provider<PractitionerConverter> practitionerConverterProvider;
        private Provider<PeriodConverter> periodConverterProvider;
        private Provider<DayOfWeekConverter> dayOfWeekConverterProvider;
        private Provider<ReferenceConverter> referenceConverterProvider;
        private Provider<PeriodUnitConverter> periodUnitConverterProvider;
        private Provider<PeriodUnitPlainConverter> periodUnitPlainConverterProvider;
        private Provider<RepeatConverter> repeatConverterProvider;
        private Provider<TimingConverter> timingConverterProvider;
        private Provider<ExtensionConverter> extensionConverterProvider;
        private Provider<PractitionerModelTransformer> practitionerModelTransformerProvider;
        private Provider<PractitionerIdentifierProvider> practitionerIdentifierProvider;
        private Provider<SurgeryDayConverter> surgeryDayConverterProvider;
        private Provider<PractitionerDetailConverter> practitionerDetailConverterProvider;
        private Provider<PractitionerDetailModelTransformer> practitionerDetailModelTransformerProvider;
        private Provider<PractitionerDetailIdentifierProvider> practitionerDetailIdentifierProvider;
        private Provider<Cache<? super String, PractitionerDetail>> providePractitionerDetailCacheProvider;

        private PractitionerComponentImpl(PractitionerModule.ProviderModule providerModuleParam, PractitionerProvider.Configuration configurationParam) {

            initialize(providerModuleParam, configurationParam);
        }

        /**
         * Assigns every provider field in dependency order. Each create() call captures the
         * Provider objects passed to it at that moment, so a field must be assigned before any
         * factory that takes it is created, or that factory would capture a null field value. The
         * order of the field declarations above plays no part in this.
         */
        private void initialize(final PractitionerModule.ProviderModule providerModuleParam,
            final PractitionerProvider.Configuration configurationParam) {

            // InstanceFactory returns the given configuration on every get(); it needs no
            // DoubleCheck because there is nothing to create.
            this.configurationProvider = InstanceFactory.<PractitionerProvider.Configuration>create(configurationParam);
            // Created before the cache because the cache factory captures it; the same memoized
            // identifier instance later goes to the interactor as well.
            this.practitionerIdentifierProvider = DoubleCheck.provider(PractitionerIdentifierProvider_Factory.create());
            // The raw Provider cast adapts the identifier provider to the parameter type the cache
            // factory declares, Provider<Function1<? super Practitioner, String>>; the compiler
            // does not check this cast.
            this.provideCacheProvider = DoubleCheck.provider(PractitionerModule_ProviderModule_ProvideCacheFactory.create(providerModuleParam,
                (Provider) practitionerIdentifierProvider));
            // The URL and the communication provider are both derived from the configuration by
            // the module. The one communication provider instance per component is shared by the
            // meta converter, the list transformer and both network data sources.
            this.providePractitionerUrlProvider =
                DoubleCheck.provider(PractitionerModule_ProviderModule_ProvidePractitionerUrlFactory.create(providerModuleParam, configurationProvider));
            this.provideCommunicationProvider =
                DoubleCheck.provider(PractitionerModule_ProviderModule_ProvideCommunicationProviderFactory.create(providerModuleParam, configurationProvider));
            // These are leaf converters with no dependencies. The address and human-name
            // converters are reused by both the practitioner converter and the practitioner detail
            // converter, so both chains share the same instances.
            this.addressConverterProvider = DoubleCheck.provider(AddressConverter_Factory.create());
            this.contactPointConverterProvider = DoubleCheck.provider(ContactPointConverter_Factory.create());
            this.humanNameConverterProvider = DoubleCheck.provider(HumanNameConverter_Factory.create());
            this.codingConverterProvider = DoubleCheck.provider(CodingConverter_Factory.create());
            // Depends on codingConverterProvider, which is why that line comes first; this one
            // codeable concept converter is then shared by the identifier, qualification code and
            // timing converters.
            this.codeableConceptConverterProvider = DoubleCheck.provider(CodeableConceptConverter_Factory.create(codingConverterProvider));
            // The raw cast adapts the codeable concept provider to the parameter type
            // IdentifierConverter_Factory declares; the qualification code converter below uses
            // the same cast.
            this.identifierConverterProvider = DoubleCheck.provider(IdentifierConverter_Factory.create((Provider) codeableConceptConverterProvider));
            // Meta conversion is supplied by the module from the communication provider, so
            // provideCommunicationProvider must already be assigned here.
            this.provideMetaConverterProvider =
                DoubleCheck.provider(PractitionerModule_ProviderModule_ProvideMetaConverterFactory.create(providerModuleParam, provideCommunicationProvider));
            this.qualificationCodeConverterProvider =
                DoubleCheck.provider(QualificationCodeConverter_Factory.create((Provider) codeableConceptConverterProvider));
            this.periodConverterProvider = DoubleCheck.provider(PeriodConverter_Factory.create());
            this.referenceConverterProvider = DoubleCheck.provider(ReferenceConverter_Factory.create());
            this.dayOfWeekConverterProvider = DoubleCheck.provider(DayOfWeekConverter_Factory.create());
            this.periodUnitConverterProvider = DoubleCheck.provider(PeriodUnitConverter_Factory.create());
            this.periodUnitPlainConverterProvider = DoubleCheck.provider(PeriodUnitPlainConverter_Factory.create());
            // The timing-related converters form a small tree. Repeat takes the day-of-week and
            // both period-unit converters, timing takes codeable concept and repeat, and extension
            // takes coding, period, reference and timing, so each level must be assigned before
            // the next.
            this.repeatConverterProvider =
                DoubleCheck.provider(RepeatConverter_Factory.create(dayOfWeekConverterProvider, periodUnitConverterProvider,
                    periodUnitPlainConverterProvider));
            this.timingConverterProvider =
                DoubleCheck.provider(TimingConverter_Factory.create(codeableConceptConverterProvider, repeatConverterProvider));
            this.extensionConverterProvider =
                DoubleCheck.provider(ExtensionConverter_Factory.create(codingConverterProvider, periodConverterProvider,
                    referenceConverterProvider, timingConverterProvider));
            // Combines seven converters into the one used for practitioner records; this converter
            // and the communication provider then feed the network data source transformer.
            this.practitionerConverterProvider =
                DoubleCheck.provider(PractitionerConverter_Factory.create(addressConverterProvider, contactPointConverterProvider,
                    humanNameConverterProvider, identifierConverterProvider, provideMetaConverterProvider,
                    qualificationCodeConverterProvider, extensionConverterProvider));
            this.providePractitionerNetworkDatasourceTransformerProvider = DoubleCheck
                .provider(PractitionerModule_ProviderModule_ProvidePractitionerNetworkDatasourceTransformerFactory.create(providerModuleParam,
                    provideCommunicationProvider, practitionerConverterProvider));
            // The list network data source needs the practitioner URL, the communication provider
            // and the transformer, all assigned above.
            this.providePractitionerNetworkDataSourceProvider = DoubleCheck
                .provider(PractitionerModule_ProviderModule_ProvidePractitionerNetworkDataSourceFactory.create(providerModuleParam, providePractitionerUrlProvider,
                    provideCommunicationProvider, providePractitionerNetworkDatasourceTransformerProvider));
            this.practitionerModelTransformerProvider = DoubleCheck.provider(PractitionerModelTransformer_Factory.create());
            // The repository joins the practitioner cache, the network data source and the model
            // transformer; as a DoubleCheck singleton it is the one instance the interactor
            // receives.
            this.practitionerRepositoryProvider = DoubleCheck.provider(PractitionerRepository_Factory.create(provideCacheProvider,
                providePractitionerNetworkDataSourceProvider, (Provider) practitionerModelTransformerProvider));
            // The interactor takes the repository and the same practitioner identifier instance
            // the cache was given, so both hold one shared identifier object.
            this.practitionerInteractorProvider =
                DoubleCheck.provider(PractitionerInteractor_Factory.create(practitionerRepositoryProvider, (Provider) practitionerIdentifierProvider));
            // The module builds five feature providers and the organization URL from the
            // configuration alone; each is built at most once per component, on first use.
            this.provideEncounterProvider =
                DoubleCheck.provider(PractitionerModule_ProviderModule_ProvideEncounterProviderFactory.create(providerModuleParam, configurationProvider));
            this.provideImmunizationProvider =
                DoubleCheck.provider(PractitionerModule_ProviderModule_ProvideImmunizationProviderFactory.create(providerModuleParam, configurationProvider));
            this.provideMecicationProvider =
                DoubleCheck.provider(PractitionerModule_ProviderModule_ProvideMecicationProviderFactory.create(providerModuleParam, configurationProvider));
            this.provideOrganizationProvider =
                DoubleCheck.provider(PractitionerModule_ProviderModule_ProvideOrganizationProviderFactory.create(providerModuleParam, configurationProvider));
            this.provideConditionProvider =
                DoubleCheck.provider(PractitionerModule_ProviderModule_ProvideConditionProviderFactory.create(providerModuleParam, configurationProvider));
            this.provideOrganizationUrlProvider =
                DoubleCheck.provider(PractitionerModule_ProviderModule_ProvideOrganizationUrlFactory.create(providerModuleParam, configurationProvider));
            // Not wrapped in DoubleCheck, so every get() runs the module method again. Each Lazy
            // from getGetPractitionersWithOrganizationsUseCase() therefore caches its own instance
            // rather than sharing one.
            this.providesGetPractitionersWithOrganizationsUseCaseProvider = PractitionerModule_ProviderModule_ProvidesGetPractitionersWithOrganizationsUseCaseFactory
                .create(providerModuleParam, (Provider) practitionerInteractorProvider, provideOrganizationProvider, provideOrganizationUrlProvider);
            // Takes more inputs than any other binding: the five feature providers, the
            // interactor, the organizations use case provider and the organization URL. It must
            // therefore be assigned after all of them.
            this.provideGeneratePractitionersUseCaseProvider = DoubleCheck.provider(
                PractitionerModule_ProviderModule_ProvideGeneratePractitionersUseCaseFactory.create(providerModuleParam, provideEncounterProvider,
                    provideImmunizationProvider, provideMecicationProvider, provideOrganizationProvider, provideConditionProvider,
                    (Provider) practitionerInteractorProvider, providesGetPractitionersWithOrganizationsUseCaseProvider, provideOrganizationUrlProvider));
            // The detail chain starts here. The surgery-day converter, together with the shared
            // address and human-name converters, feeds the detail converter, which feeds the
            // detail transformer and then the detail network data source.
            this.surgeryDayConverterProvider = DoubleCheck.provider(SurgeryDayConverter_Factory.create());
            this.practitionerDetailConverterProvider =
                DoubleCheck.provider(PractitionerDetailConverter_Factory.create(surgeryDayConverterProvider, addressConverterProvider,
                    humanNameConverterProvider));
            this.providePractitionerDetailNetworkDatasourceTransformerProvider = DoubleCheck
                .provider(PractitionerModule_ProviderModule_ProvidePractitionerDetailNetworkDatasourceTransformerFactory.create(providerModuleParam,
                    practitionerDetailConverterProvider));
            // The detail network data source takes the detail transformer and the shared
            // communication provider; unlike the list data source, it is given no URL provider.
            this.provideActivityDefinitionNetworkDataSourceProvider = DoubleCheck.provider(
                PractitionerModule_ProviderModule_ProvideActivityDefinitionNetworkDataSourceFactory.create(providerModuleParam,
                    providePractitionerDetailNetworkDatasourceTransformerProvider, provideCommunicationProvider));
            this.practitionerDetailModelTransformerProvider = DoubleCheck.provider(PractitionerDetailModelTransformer_Factory.create());
            // The detail identifier is created first so the detail cache factory can capture it;
            // the raw cast below adapts it to the cache factory's parameter type.
            this.practitionerDetailIdentifierProvider = DoubleCheck.provider(PractitionerDetailIdentifierProvider_Factory.create());
            this.providePractitionerDetailCacheProvider =
                DoubleCheck.provider(PractitionerModule_ProviderModule_ProvidePractitionerDetailCacheFactory.create(providerModuleParam,
                    (Provider) practitionerDetailIdentifierProvider));
            // The detail repository joins the detail data source, the detail model transformer and
            // the detail cache; all three must be assigned before this line.
            this.practitionerDetailRepositoryProvider = DoubleCheck.provider(PractitionerDetailRepository_Factory.create(
                provideActivityDefinitionNetworkDataSourceProvider, practitionerDetailModelTransformerProvider, providePractitionerDetailCacheProvider));
            // The details use case wraps only the detail repository and is the last binding, so
            // initialize() ends once it is set.
            this.provideGetPractitionerDetailsUseCaseProvider =
                DoubleCheck.provider(PractitionerModule_ProviderModule_ProvideGetPractitionerDetailsUseCaseFactory.create(providerModuleParam,
                    practitionerDetailRepositoryProvider));
        }

        /**
         * DoubleCheck.lazy defers creation until the first Lazy.get(). The raw cast lets the
         * PractitionerInteractor provider serve the EgaPractitionerInteractor type the interface
         * declares. Because the underlying provider is itself a DoubleCheck, every Lazy yields the
         * component's one interactor.
         */
        @Override
        public Lazy<EgaPractitionerInteractor> getPractitionerInteractor() {
            return DoubleCheck.lazy((Provider) practitionerInteractorProvider);
        }

        /**
         * Lazy over a scoped provider, so all callers share one generate use case, built on the
         * first get().
         */
        @Override
        public Lazy<EgaGeneratePractitionersUseCase> getGeneratePractitionersUseCase() {
            return DoubleCheck.lazy(provideGeneratePractitionersUseCaseProvider);
        }

        /**
         * Lazy over a scoped provider, so all callers share one details use case, built on the
         * first get().
         */
        @Override
        public Lazy<EgaGetPractitionerDetailsUseCase> getPractitionerDetailsUseCase() {
            return DoubleCheck.lazy(provideGetPractitionerDetailsUseCaseProvider);
        }

        /**
         * The underlying provider is unscoped, so each Lazy returned here builds its own use case
         * on its first get() and keeps it.
         */
        @Override
        public Lazy<EgaGetPractitionersWithOrganizationsUseCase> getGetPractitionersWithOrganizationsUseCase() {
            return DoubleCheck.lazy(providesGetPractitionersWithOrganizationsUseCaseProvider);
        }
    }
}
