/*
 * Builds the notification feature's object graph with Dagger: a builder takes the one required
 * NotificationProvider.Configuration, and the component implementation wires factories for
 * converters, data sources, repository, service, interactors and use cases into Provider fields.
 * All wiring happens once in initialize, in dependency order. Most providers are wrapped in
 * DoubleCheck, so their object is created on first use and then reused for the component's
 * lifetime. The public getters return Lazy handles, so no graph object is built until a caller
 * invokes get on one of them.
 */
package com.ibm.ega.notification.di;

import android.app.AlarmManager;

import com.google.gson.Gson;
import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.CodeableConceptConverter;
import com.ibm.ega.android.communication.converter.CodeableConceptConverter_Factory;
import com.ibm.ega.android.communication.converter.MetaConverter;
import com.ibm.ega.android.communication.converter.coding.CodingConverter;
import com.ibm.ega.android.communication.converter.coding.CodingConverter_Factory;
import com.ibm.ega.android.medication.MedicationProvider;
import com.ibm.ega.android.procedure.EgaProcedureConsentInteractor;
import com.ibm.ega.android.procedure.ProcedureProvider;
import com.ibm.ega.android.procedure.usecase.EgaCheckupExaminationGroupStatusUseCase;
import com.ibm.ega.android.profile.EgaUserProfileInteractor;
import com.ibm.ega.android.profile.ProfileProvider;
import com.ibm.ega.immunization.EgaImmunizationConsentInteractor;
import com.ibm.ega.immunization.ImmunizationProvider;
import com.ibm.ega.immunization.usecase.EgaImmunizationStatusGroupUseCase;
import com.ibm.ega.notification.EgaNotificationCenterInteractor;
import com.ibm.ega.notification.EgaNotificationInteractor;
import com.ibm.ega.notification.EgaNotificationService;
import com.ibm.ega.notification.NotificationProvider;
import com.ibm.ega.notification.data.converter.ContainedConverter;
import com.ibm.ega.notification.data.converter.NotificationConverter;
import com.ibm.ega.notification.data.repository.notification.NotificationNetworkDataSource;
import com.ibm.ega.notification.data.repository.notification.NotificationRepository;
import com.ibm.ega.notification.data.transformer.NotificationDataSourceTransformer;
import com.ibm.ega.notification.model.item.NotificationItem;
import com.ibm.ega.notification.service.NotificationIntentProvider;
import com.ibm.ega.notification.service.NotificationPreferences;
import com.ibm.ega.notification.service.NotificationStorage;
import com.ibm.ega.notification.usecase.EgaCheckupNotificationUseCase;
import com.ibm.ega.notification.usecase.EgaImmunizationNotificationUseCase;
import com.ibm.ega.notification.usecase.EgaMedicationReminderNotificationUseCase;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerNotificationComponent {
  private DaggerNotificationComponent() {
  }

  /**
   * Entry point for creating a component; callers must set a configuration on the returned builder
   * before calling build.
   */
  public static com.ibm.ega.notification.di.NotificationComponent.NotificationComponentBuilder builder() {
    return new Builder();
  }

  /**
   * Mutable builder holding the single required input; each build call creates a new, independent
   * component with its own memoized instances.
   */
  private static final class Builder implements NotificationComponent.NotificationComponentBuilder {
    private NotificationProvider.Configuration configuration;

    @Override
    public Builder configuration(NotificationProvider.Configuration configuration) {
      this.configuration = Preconditions.checkNotNull(configuration);
      return this;
    }

    @Override
    public com.ibm.ega.notification.di.NotificationComponent build() {
      // Throws IllegalStateException naming the Configuration type when configuration was never
      // set.
      Preconditions.checkBuilderRequirement(configuration, NotificationProvider.Configuration.class);
      // A fresh ProviderModule instance is created per component, so that component's module
      // methods all run against that instance.
      return new NotificationComponentImpl(new NotificationModule.ProviderModule(), configuration);
    }
  }

  /**
   * Holds one Provider per binding; the fields are set only in initialize, and the wiring is not
   * changed afterwards.
   */
  private static final class NotificationComponentImpl implements NotificationComponent {
    private final NotificationComponentImpl notificationComponentImpl = this;

    private Provider<NotificationProvider.Configuration> configurationProvider;

    /**
     * Memoized, so the configuration-derived URL is computed once per component and shared by the
     * network data source.
     */
    private Provider<String> provideNotificationUrlProvider;

    private Provider<CodingConverter> codingConverterProvider;

    private Provider<CodeableConceptConverter> codeableConceptConverterProvider;

    private Provider<NotificationDataSourceTransformer> provideNotificationDataSourceTransformerProvider;

    private Provider<MedicationProvider> provideMedicationProvider;

    private Provider<EgaMedicationReminderNotificationUseCase> provideMedicationReminderNotificationUseCaseProvider;

    private Provider<ProcedureProvider> provideProcedureProvider;

    private Provider<EgaCheckupExaminationGroupStatusUseCase> provideCheckupExaminationGroupStatusUseCaseProvider;

    private Provider<MetaConverter> provideMetaConverterProvider;

    private Provider<NotificationConverter> provideNotificationConverterProvider;

    private Provider<ProfileProvider> provideProfileProvider;

    private Provider<EgaUserProfileInteractor> provideUserProfileInteractorProvider;

    private Provider<ImmunizationProvider> provideImmunizationProvider;

    private Provider<EgaImmunizationStatusGroupUseCase> provideImmunizationStatusGroupUseCaseProvider;

    private Provider<EgaImmunizationConsentInteractor> provideImmunizationConsentInteractorProvider;

    private Provider<EgaImmunizationNotificationUseCase> provideImmunizationNotificationUseCaseProvider;

    private Provider<EgaProcedureConsentInteractor> provideProcedureConsentInteractorProvider;

    private Provider<EgaCheckupNotificationUseCase> provideCheckupNotificationuseCaseProvider;

    /**
     * Not memoized: each get asks the module again, and the notification service factory receives
     * this provider directly.
     */
    private Provider<AlarmManager> provideAlarmManagerProvider;

    private Provider<NotificationStorage> provideNotificationStorageProvider;

    /**
     * Unscoped like the alarm manager and intent providers, so each dependant that resolves it
     * gets a new instance from the module.
     */
    private Provider<NotificationPreferences> provideNotificationPreferencesProvider;

    private Provider<NotificationIntentProvider> provideIntentProvider;

    /**
     * Unscoped: the notification interactor and the medication reminder use case each resolve
     * their own service instance when they are first created, while both share the memoized
     * storage.
     */
    private Provider<EgaNotificationService> provideNotificationServiceProvider;

    /**
     * Memoized cache, so the repository and everything built on it see one cache per component.
     */
    private Provider<Cache<? super String, NotificationItem>> provideCacheProvider;

    private Provider<CommunicationProvider> provideCommunicationProvider;

    private Provider<ContainedConverter> provideContainedConverterProvider;

    private Provider<Gson> provideGsonProvider;

    private Provider<NotificationNetworkDataSource> provideNotificationNetworkDataSourceProvider;

    private Provider<NotificationRepository> provideNotificationRepositoryProvider;

    private Provider<EgaNotificationInteractor> provideNotificationInteractorProvider;

    private Provider<EgaNotificationCenterInteractor> provideNotificationCenterInteractorProvider;

    /**
     * Construction does nothing beyond initialize, so all Provider fields are set before the
     * component can be used.
     */
    private NotificationComponentImpl(NotificationModule.ProviderModule providerModuleParam,
        NotificationProvider.Configuration configurationParam) {

      initialize(providerModuleParam, configurationParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final NotificationModule.ProviderModule providerModuleParam,
        final NotificationProvider.Configuration configurationParam) {
      // Wraps the builder-supplied configuration so factories can depend on it like any other
      // binding; get always returns this same object.
      this.configurationProvider = InstanceFactory.create(configurationParam);
      this.provideAlarmManagerProvider = NotificationModule_ProviderModule_ProvideAlarmManagerFactory.create(providerModuleParam, configurationProvider);
      // DoubleCheck makes the first get call the module and caches the result with double-checked
      // locking, so concurrent callers still share one storage.
      this.provideNotificationStorageProvider = DoubleCheck.provider(NotificationModule_ProviderModule_ProvideNotificationStorageFactory.create(providerModuleParam, configurationProvider));
      this.provideNotificationPreferencesProvider = NotificationModule_ProviderModule_ProvideNotificationPreferencesFactory.create(providerModuleParam, configurationProvider);
      this.provideIntentProvider = NotificationModule_ProviderModule_ProvideIntentProviderFactory.create(providerModuleParam, configurationProvider, provideNotificationPreferencesProvider);
      // This unscoped factory builds a new service from the alarm manager, the shared storage and
      // an intent provider on every get.
      this.provideNotificationServiceProvider = NotificationModule_ProviderModule_ProvideNotificationServiceFactory.create(providerModuleParam, provideAlarmManagerProvider, provideNotificationStorageProvider, provideIntentProvider);
      this.provideCacheProvider = DoubleCheck.provider(NotificationModule_ProviderModule_ProvideCacheFactory.create(providerModuleParam));
      // Shared by the notification transformer, the Gson provider and the network data source, so
      // all of them see one communication provider.
      this.provideCommunicationProvider = DoubleCheck.provider(NotificationModule_ProviderModule_ProvideCommunicationProviderFactory.create(providerModuleParam, configurationProvider));
      this.provideNotificationUrlProvider = DoubleCheck.provider(NotificationModule_ProviderModule_ProvideNotificationUrlFactory.create(providerModuleParam, configurationProvider));
      this.provideMetaConverterProvider = DoubleCheck.provider(NotificationModule_ProviderModule_ProvideMetaConverterFactory.create(providerModuleParam));
      this.codingConverterProvider = DoubleCheck.provider(CodingConverter_Factory.create());
      // The coding converter feeds the codeable concept converter, which in turn feeds the
      // contained converter; each is reused wherever injected.
      this.codeableConceptConverterProvider = DoubleCheck.provider(CodeableConceptConverter_Factory.create(codingConverterProvider));
      this.provideContainedConverterProvider = DoubleCheck.provider(NotificationModule_ProviderModule_ProvideContainedConverterFactory.create(providerModuleParam, codeableConceptConverterProvider));
      this.provideNotificationConverterProvider = DoubleCheck.provider(NotificationModule_ProviderModule_ProvideNotificationConverterFactory.create(providerModuleParam, provideMetaConverterProvider, provideContainedConverterProvider));
      this.provideNotificationDataSourceTransformerProvider = DoubleCheck.provider(NotificationModule_ProviderModule_ProvideNotificationDataSourceTransformerFactory.create(providerModuleParam, provideNotificationConverterProvider, provideCommunicationProvider));
      this.provideGsonProvider = DoubleCheck.provider(NotificationModule_ProviderModule_ProvideGsonFactory.create(providerModuleParam, provideCommunicationProvider));
      // Combines communication, URL, transformer and Gson; all four are memoized, so the data
      // source is built once from shared parts.
      this.provideNotificationNetworkDataSourceProvider = DoubleCheck.provider(NotificationModule_ProviderModule_ProvideNotificationNetworkDataSourceFactory.create(providerModuleParam, provideCommunicationProvider, provideNotificationUrlProvider, provideNotificationDataSourceTransformerProvider, provideGsonProvider));
      // The repository pairs the shared cache with the network data source and is reused by both
      // the notification interactor and the notification center interactor.
      this.provideNotificationRepositoryProvider = DoubleCheck.provider(NotificationModule_ProviderModule_ProvideNotificationRepositoryFactory.create(providerModuleParam, provideCacheProvider, provideNotificationNetworkDataSourceProvider));
      // The interactor built here is the same instance injected into the immunization and checkup
      // use cases assigned further down.
      this.provideNotificationInteractorProvider = DoubleCheck.provider(NotificationModule_ProviderModule_ProvideNotificationInteractorFactory.create(providerModuleParam, provideNotificationServiceProvider, provideNotificationRepositoryProvider));
      this.provideMedicationProvider = DoubleCheck.provider(NotificationModule_ProviderModule_ProvideMedicationProviderFactory.create(providerModuleParam, configurationProvider));
      // Configuration drives the medication provider and, through it, the reminder use case; the
      // same shape repeats for procedure, profile and immunization below.
      this.provideMedicationReminderNotificationUseCaseProvider = DoubleCheck.provider(NotificationModule_ProviderModule_ProvideMedicationReminderNotificationUseCaseFactory.create(providerModuleParam, provideMedicationProvider, provideNotificationServiceProvider));
      this.provideProcedureProvider = DoubleCheck.provider(NotificationModule_ProviderModule_ProvideProcedureProviderFactory.create(providerModuleParam, configurationProvider));
      this.provideCheckupExaminationGroupStatusUseCaseProvider = DoubleCheck.provider(NotificationModule_ProviderModule_ProvideCheckupExaminationGroupStatusUseCaseFactory.create(providerModuleParam, provideProcedureProvider));
      this.provideProfileProvider = DoubleCheck.provider(NotificationModule_ProviderModule_ProvideProfileProviderFactory.create(providerModuleParam, configurationProvider));
      this.provideUserProfileInteractorProvider = DoubleCheck.provider(NotificationModule_ProviderModule_ProvideUserProfileInteractorFactory.create(providerModuleParam, provideProfileProvider));
      this.provideImmunizationProvider = DoubleCheck.provider(NotificationModule_ProviderModule_ProvideImmunizationProviderFactory.create(providerModuleParam, configurationProvider));
      this.provideImmunizationStatusGroupUseCaseProvider = DoubleCheck.provider(NotificationModule_ProviderModule_ProvideImmunizationStatusGroupUseCaseFactory.create(providerModuleParam, provideImmunizationProvider));
      // The status group use case and the consent interactor are both built from the one memoized
      // immunization provider.
      this.provideImmunizationConsentInteractorProvider = DoubleCheck.provider(NotificationModule_ProviderModule_ProvideImmunizationConsentInteractorFactory.create(providerModuleParam, provideImmunizationProvider));
      this.provideImmunizationNotificationUseCaseProvider = DoubleCheck.provider(NotificationModule_ProviderModule_ProvideImmunizationNotificationUseCaseFactory.create(providerModuleParam, provideNotificationInteractorProvider, provideImmunizationStatusGroupUseCaseProvider, provideUserProfileInteractorProvider, provideImmunizationConsentInteractorProvider));
      this.provideProcedureConsentInteractorProvider = DoubleCheck.provider(NotificationModule_ProviderModule_ProvideProcedureConsentInteractorFactory.create(providerModuleParam, provideProcedureProvider));
      // Mirrors the immunization use case: status group, shared notification interactor, user
      // profile interactor and consent interactor, here from the procedure side.
      this.provideCheckupNotificationuseCaseProvider = DoubleCheck.provider(NotificationModule_ProviderModule_ProvideCheckupNotificationuseCaseFactory.create(providerModuleParam, provideCheckupExaminationGroupStatusUseCaseProvider, provideNotificationInteractorProvider, provideUserProfileInteractorProvider, provideProcedureConsentInteractorProvider));
      this.provideNotificationCenterInteractorProvider = DoubleCheck.provider(NotificationModule_ProviderModule_ProvideNotificationCenterInteractorFactory.create(providerModuleParam, provideNotificationRepositoryProvider));
    }

    /**
     * Each call wraps the memoized provider in a Lazy; nothing is built until get, and every Lazy
     * from one component yields the same use case.
     */
    @Override
    public Lazy<EgaImmunizationNotificationUseCase> getImmunizationNotificationUseCase(
        ) {
      return DoubleCheck.lazy(provideImmunizationNotificationUseCaseProvider);
    }

    /**
     * Resolving this use case also builds the procedure chain, user profile interactor and
     * notification interactor it needs, unless they already exist.
     */
    @Override
    public Lazy<EgaCheckupNotificationUseCase> getCheckupNotificationUseCase() {
      return DoubleCheck.lazy(provideCheckupNotificationuseCaseProvider);
    }

    /**
     * Its service instance is distinct from the one held by the notification interactor, because
     * the service binding is unscoped.
     */
    @Override
    public Lazy<EgaMedicationReminderNotificationUseCase> getMedicationReminderNotificationUseCase(
        ) {
      return DoubleCheck.lazy(provideMedicationReminderNotificationUseCaseProvider);
    }

    /**
     * Returns a handle to the same interactor that the immunization and checkup use cases receive.
     */
    @Override
    public Lazy<EgaNotificationInteractor> getNotificationInteractor() {
      return DoubleCheck.lazy(provideNotificationInteractorProvider);
    }

    /**
     * The center interactor depends only on the repository, so resolving it never builds the
     * service, alarm manager or storage.
     */
    @Override
    public Lazy<EgaNotificationCenterInteractor> getNotificationCenterInteractor(
        ) {
      return DoubleCheck.lazy(provideNotificationCenterInteractorProvider);
    }
  }
}
