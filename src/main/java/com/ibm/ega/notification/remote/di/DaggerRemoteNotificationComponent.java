/*
 * Builds the remote notification object graph from one Configuration. The builder checks that a
 * configuration was supplied, then initialize wires one Provider per dependency, and each Provider
 * keeps references to the providers it needs. Three parallel chains handle notifications,
 * reminders and schedules. Each chain runs from a body parser and converter, through a network
 * data source, to a repository with its own cache, and all three share one URL, one communication
 * provider and one meta converter. The getters return Lazy wrappers, so nothing is built until a
 * caller first calls get(). Most bindings are memoized per component; the plain notification
 * interactor and the coroutine dispatcher are not.
 */
package com.ibm.ega.notification.remote.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.MetaConverter;
import com.ibm.ega.android.communication.http.BodyParser;
import com.ibm.ega.android.medication.MedicationProvider;
import com.ibm.ega.android.profile.ProfileProvider;
import com.ibm.ega.notification.remote.EgaRemoteNotificationInteractor;
import com.ibm.ega.notification.remote.EgaRemoteNotificationReminderInteractor;
import com.ibm.ega.notification.remote.RemoteNotificationProvider;
import com.ibm.ega.notification.remote.data.converter.MedicationDaytimeConverter;
import com.ibm.ega.notification.remote.data.converter.MedicationDaytimeConverter_Factory;
import com.ibm.ega.notification.remote.data.converter.ReminderDayOfWeekConverter;
import com.ibm.ega.notification.remote.data.converter.ReminderDayOfWeekConverter_Factory;
import com.ibm.ega.notification.remote.data.converter.ReminderRecurringSchemaConverter;
import com.ibm.ega.notification.remote.data.converter.ReminderRecurringSchemaConverter_Factory;
import com.ibm.ega.notification.remote.data.converter.RemoteNotificationConverter;
import com.ibm.ega.notification.remote.data.converter.RemoteNotificationConverter_Factory;
import com.ibm.ega.notification.remote.data.converter.RemoteNotificationReminderConverter;
import com.ibm.ega.notification.remote.data.converter.RemoteNotificationReminderConverter_Factory;
import com.ibm.ega.notification.remote.data.converter.RemoteNotificationScheduleConverter;
import com.ibm.ega.notification.remote.data.converter.RemoteNotificationScheduleConverter_Factory;
import com.ibm.ega.notification.remote.data.converter.SchedulingSchemaConverter;
import com.ibm.ega.notification.remote.data.converter.SchedulingSchemaConverter_Factory;
import com.ibm.ega.notification.remote.data.network.RemoteNotificationDataSource;
import com.ibm.ega.notification.remote.data.network.RemoteNotificationReminderDataSource;
import com.ibm.ega.notification.remote.data.network.RemoteNotificationScheduleDataSource;
import com.ibm.ega.notification.remote.data.repository.RemoteNotificationReminderRepository;
import com.ibm.ega.notification.remote.data.repository.RemoteNotificationReminderRepository_Factory;
import com.ibm.ega.notification.remote.data.repository.RemoteNotificationRepository;
import com.ibm.ega.notification.remote.data.repository.RemoteNotificationRepository_Factory;
import com.ibm.ega.notification.remote.data.repository.RemoteNotificationScheduleRepository;
import com.ibm.ega.notification.remote.data.repository.RemoteNotificationScheduleRepository_Factory;
import com.ibm.ega.notification.remote.di.RemoteNotificationModule.ProviderModule;
import com.ibm.ega.notification.remote.interactor.RemoteNotificationInteractor;
import com.ibm.ega.notification.remote.interactor.RemoteNotificationInteractor_Factory;
import com.ibm.ega.notification.remote.interactor.RemoteNotificationReminderInteractor;
import com.ibm.ega.notification.remote.interactor.RemoteNotificationReminderInteractor_Factory;
import com.ibm.ega.notification.remote.model.dto.RemoteNotificationReminderDTO;
import com.ibm.ega.notification.remote.model.dto.RemoteNotificationResponseDTO;
import com.ibm.ega.notification.remote.model.dto.RemoteNotificationScheduleDTO;
import com.ibm.ega.notification.remote.model.item.RemoteNotification;
import com.ibm.ega.notification.remote.model.item.RemoteNotificationReminder;
import com.ibm.ega.notification.remote.model.item.RemoteNotificationSchedule;
import com.ibm.ega.notification.remote.usecase.EgaDeeplinkEncryptionUseCase;
import com.ibm.ega.notification.remote.usecase.EgaRemoteNotificationClearCacheUseCase;
import com.ibm.ega.notification.remote.usecase.EgaRemoteNotificationScheduleUseCase;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Callers start here by asking for a builder; the private constructor means there are never
 * instances of this outer class.
 */
public final class DaggerRemoteNotificationComponent {
  private DaggerRemoteNotificationComponent() {
  }

  /**
   * Each call returns a fresh builder, so separate builds give independent components, each with
   * its own single instances and caches.
   */
  public static RemoteNotificationComponent.RemoteNotificationComponentBuilder builder() {
    return new Builder();
  }

  /**
   * Holds the one required input until build() turns it into a component.
   */
  private static final class Builder implements RemoteNotificationComponent.RemoteNotificationComponentBuilder {
    private RemoteNotificationProvider.Configuration configuration;

    @Override
    public Builder configuration(RemoteNotificationProvider.Configuration configuration) {
      // Null is rejected here with a NullPointerException, so the field is either unset or
      // non-null.
      this.configuration = Preconditions.checkNotNull(configuration);
      return this;
    }

    @Override
    public RemoteNotificationComponent build() {
      // If configuration() was never called, this throws an IllegalStateException instead of
      // building a graph around a null configuration.
      Preconditions.checkBuilderRequirement(configuration, RemoteNotificationProvider.Configuration.class);
      // A new ProviderModule is made on every build, so no two components share module state.
      return new RemoteNotificationComponentImpl(new ProviderModule(), configuration);
    }
  }

  /**
   * Keeps one Provider per binding. Bindings wrapped in DoubleCheck give one instance per
   * component object, so two components built from the same configuration still hold separate
   * repositories and caches.
   */
  private static final class RemoteNotificationComponentImpl implements RemoteNotificationComponent {
    private final RemoteNotificationComponentImpl remoteNotificationComponentImpl = this;

    /**
     * Always returns the exact configuration object handed to the builder.
     */
    private Provider<RemoteNotificationProvider.Configuration> configurationProvider;

    private Provider<String> provideRemoteNotificationUrlProvider;

    /**
     * One communication provider serves all three body parsers and all three network data sources.
     */
    private Provider<CommunicationProvider> provideCommunicationProvider;

    private Provider<BodyParser<RemoteNotificationResponseDTO>> provideRemoteNotificationBodyParserProvider;

    private Provider<MetaConverter> provideMetaConverterProvider;

    private Provider<RemoteNotificationConverter> remoteNotificationConverterProvider;

    private Provider<RemoteNotificationDataSource> provideRemoteNotificationNetworkDataSourceProvider;

    /**
     * The cache provider is wrapped in DoubleCheck, so the notification repository gets one cache
     * instance for the life of the component; reminders and schedules get caches of their own.
     */
    private Provider<Cache<? super String, RemoteNotification>> provideRemoteNotificationCacheProvider;

    private Provider<RemoteNotificationRepository> remoteNotificationRepositoryProvider;

    /**
     * Not memoized: every get() calls the module again.
     */
    private Provider<CoroutineDispatcher> provideCoroutineDispatcherProvider;

    /**
     * Not memoized either: every get() builds a new interactor, though each one shares the single
     * notification repository.
     */
    private Provider<RemoteNotificationInteractor> remoteNotificationInteractorProvider;

    /**
     * SingleCheck memoizes the parser, but it is not guarded against concurrent first access, so a
     * race can build it more than once.
     */
    private Provider<BodyParser<RemoteNotificationReminderDTO>> provideRemoteNotificationReminderBodyParserProvider;

    private Provider<ReminderDayOfWeekConverter> reminderDayOfWeekConverterProvider;

    private Provider<ReminderRecurringSchemaConverter> reminderRecurringSchemaConverterProvider;

    private Provider<RemoteNotificationReminderConverter> remoteNotificationReminderConverterProvider;

    private Provider<RemoteNotificationReminderDataSource> provideRemoteNotificationReminderNetworkDataSourceProvider;

    private Provider<Cache<? super String, RemoteNotificationReminder>> provideRemoteNotificationReminderCacheProvider;

    private Provider<RemoteNotificationReminderRepository> remoteNotificationReminderRepositoryProvider;

    /**
     * Unlike the notification interactor, this one is memoized, so all callers share one reminder
     * interactor.
     */
    private Provider<RemoteNotificationReminderInteractor> remoteNotificationReminderInteractorProvider;

    private Provider<MedicationProvider> provideMedicationProvider;

    private Provider<BodyParser<RemoteNotificationScheduleDTO>> provideRemoteNotificationScheduleBodyParserProvider;

    private Provider<MedicationDaytimeConverter> medicationDaytimeConverterProvider;

    private Provider<SchedulingSchemaConverter> schedulingSchemaConverterProvider;

    private Provider<RemoteNotificationScheduleConverter> remoteNotificationScheduleConverterProvider;

    private Provider<RemoteNotificationScheduleDataSource> provideRemoteNotificationScheduleNetworkDataSourceProvider;

    private Provider<Cache<? super String, RemoteNotificationSchedule>> provideRemoteNotificationScheduleCacheProvider;

    private Provider<RemoteNotificationScheduleRepository> remoteNotificationScheduleRepositoryProvider;

    private Provider<ProfileProvider> provideProfileProvider;

    private Provider<EgaDeeplinkEncryptionUseCase> provideDeeplinkEncryptionUseCaseProvider;

    private Provider<EgaRemoteNotificationScheduleUseCase> provideRemoteNotificationScheduleUseCaseProvider;

    /**
     * This use case receives the schedule and notification repositories but not the reminder
     * repository, so only those two repositories, and the caches they hold, reach it.
     */
    private Provider<EgaRemoteNotificationClearCacheUseCase> provideRemoteNotificationClearCacheUseCaseProvider;

    private RemoteNotificationComponentImpl(ProviderModule providerModuleParam,
        RemoteNotificationProvider.Configuration configuration) {

      // All wiring happens in initialize; the constructor does nothing else.
      initialize(providerModuleParam, configuration);

    }

    /**
     * The assignments must stay in dependency order. Each create() call captures the provider
     * fields it is given at that moment, so moving a line above the one that assigns its input
     * would pass a null provider to the factory, and get() would later throw a
     * NullPointerException.
     */
    private void initialize(final ProviderModule providerModuleParam,
        final RemoteNotificationProvider.Configuration configuration) {
      // Wraps the builder's configuration so that factories needing it can take it as a Provider.
      this.configurationProvider = InstanceFactory.create(configuration);
      // The URL comes from the configuration once and is reused by the notification, reminder and
      // schedule data sources.
      this.provideRemoteNotificationUrlProvider = DoubleCheck.provider(RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationUrlFactory.create(providerModuleParam, configurationProvider));
      this.provideCommunicationProvider = DoubleCheck.provider(RemoteNotificationModule_ProviderModule_ProvideCommunicationProviderFactory.create(providerModuleParam, configurationProvider));
      // The parser depends only on the communication provider set up on the line above.
      this.provideRemoteNotificationBodyParserProvider = SingleCheck.provider(RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationBodyParserFactory.create(providerModuleParam, provideCommunicationProvider));
      // One meta converter is shared by the notification, reminder and schedule converters.
      this.provideMetaConverterProvider = DoubleCheck.provider(RemoteNotificationModule_ProviderModule_ProvideMetaConverterFactory.create(providerModuleParam));
      this.remoteNotificationConverterProvider = DoubleCheck.provider(RemoteNotificationConverter_Factory.create(provideMetaConverterProvider));
      // The notification data source combines the shared URL and communication provider with the
      // parser and converter built just above.
      this.provideRemoteNotificationNetworkDataSourceProvider = DoubleCheck.provider(RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationNetworkDataSourceFactory.create(providerModuleParam, provideRemoteNotificationUrlProvider, provideCommunicationProvider, provideRemoteNotificationBodyParserProvider, remoteNotificationConverterProvider));
      this.provideRemoteNotificationCacheProvider = DoubleCheck.provider(RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationCacheFactory.create(providerModuleParam));
      // The repository pairs the network data source with its cache. Because it is memoized, the
      // interactor and the clear-cache use case see the same repository.
      this.remoteNotificationRepositoryProvider = DoubleCheck.provider(RemoteNotificationRepository_Factory.create(provideRemoteNotificationNetworkDataSourceProvider, provideRemoteNotificationCacheProvider));
      this.provideCoroutineDispatcherProvider = RemoteNotificationModule_ProviderModule_ProvideCoroutineDispatcherFactory.create(providerModuleParam);
      // Both inputs are unmemoized here, so each new interactor also gets the result of a fresh
      // module call for its dispatcher.
      this.remoteNotificationInteractorProvider = RemoteNotificationInteractor_Factory.create(remoteNotificationRepositoryProvider, provideCoroutineDispatcherProvider);
      this.provideRemoteNotificationReminderBodyParserProvider = SingleCheck.provider(RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationReminderBodyParserFactory.create(providerModuleParam, provideCommunicationProvider));
      // The reminder converter chain runs day-of-week converter → recurring-schema converter →
      // reminder converter, with the shared meta converter added at the last step.
      this.reminderDayOfWeekConverterProvider = DoubleCheck.provider(ReminderDayOfWeekConverter_Factory.create());
      this.reminderRecurringSchemaConverterProvider = DoubleCheck.provider(ReminderRecurringSchemaConverter_Factory.create(reminderDayOfWeekConverterProvider));
      this.remoteNotificationReminderConverterProvider = DoubleCheck.provider(RemoteNotificationReminderConverter_Factory.create(provideMetaConverterProvider, reminderRecurringSchemaConverterProvider));
      // This mirrors the notification data source, with the reminder parser and converter swapped
      // in.
      this.provideRemoteNotificationReminderNetworkDataSourceProvider = DoubleCheck.provider(RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationReminderNetworkDataSourceFactory.create(providerModuleParam, provideRemoteNotificationUrlProvider, provideCommunicationProvider, provideRemoteNotificationReminderBodyParserProvider, remoteNotificationReminderConverterProvider));
      this.provideRemoteNotificationReminderCacheProvider = DoubleCheck.provider(RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationReminderCacheFactory.create(providerModuleParam));
      // The reminder repository gets its own cache, separate from the notification and schedule
      // caches.
      this.remoteNotificationReminderRepositoryProvider = DoubleCheck.provider(RemoteNotificationReminderRepository_Factory.create(provideRemoteNotificationReminderNetworkDataSourceProvider, provideRemoteNotificationReminderCacheProvider));
      this.remoteNotificationReminderInteractorProvider = DoubleCheck.provider(RemoteNotificationReminderInteractor_Factory.create(remoteNotificationReminderRepositoryProvider, provideCoroutineDispatcherProvider));
      // The medication provider comes from the configuration and is used only by the schedule use
      // case.
      this.provideMedicationProvider = DoubleCheck.provider(RemoteNotificationModule_ProviderModule_ProvideMedicationProviderFactory.create(providerModuleParam, configurationProvider));
      this.provideRemoteNotificationScheduleBodyParserProvider = SingleCheck.provider(RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationScheduleBodyParserFactory.create(providerModuleParam, provideCommunicationProvider));
      // The schedule chain mirrors the reminder chain: daytime converter → scheduling-schema
      // converter → schedule converter, plus the meta converter.
      this.medicationDaytimeConverterProvider = DoubleCheck.provider(MedicationDaytimeConverter_Factory.create());
      this.schedulingSchemaConverterProvider = DoubleCheck.provider(SchedulingSchemaConverter_Factory.create(medicationDaytimeConverterProvider));
      this.remoteNotificationScheduleConverterProvider = DoubleCheck.provider(RemoteNotificationScheduleConverter_Factory.create(provideMetaConverterProvider, schedulingSchemaConverterProvider));
      this.provideRemoteNotificationScheduleNetworkDataSourceProvider = DoubleCheck.provider(RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationScheduleNetworkDataSourceFactory.create(providerModuleParam, provideRemoteNotificationUrlProvider, provideCommunicationProvider, provideRemoteNotificationScheduleBodyParserProvider, remoteNotificationScheduleConverterProvider));
      this.provideRemoteNotificationScheduleCacheProvider = DoubleCheck.provider(RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationScheduleCacheFactory.create(providerModuleParam));
      this.remoteNotificationScheduleRepositoryProvider = DoubleCheck.provider(RemoteNotificationScheduleRepository_Factory.create(provideRemoteNotificationScheduleNetworkDataSourceProvider, provideRemoteNotificationScheduleCacheProvider));
      // The profile provider also comes from the configuration; its only consumer is the deeplink
      // encryption use case.
      this.provideProfileProvider = DoubleCheck.provider(RemoteNotificationModule_ProviderModule_ProvideProfileProviderFactory.create(providerModuleParam, configurationProvider));
      // This memoized instance is both fed to the schedule use case and returned by
      // getDeeplinkEncryptionUseCase, so they share one object.
      this.provideDeeplinkEncryptionUseCaseProvider = DoubleCheck.provider(RemoteNotificationModule_ProviderModule_ProvideDeeplinkEncryptionUseCaseFactory.create(providerModuleParam, provideProfileProvider));
      // The schedule use case combines the medication provider, the schedule repository and the
      // deeplink encryption use case.
      this.provideRemoteNotificationScheduleUseCaseProvider = DoubleCheck.provider(RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationScheduleUseCaseFactory.create(providerModuleParam, provideMedicationProvider, remoteNotificationScheduleRepositoryProvider, provideDeeplinkEncryptionUseCaseProvider));
      // It receives the same memoized repository instances as the rest of the graph, so its
      // actions touch the caches those repositories hold.
      this.provideRemoteNotificationClearCacheUseCaseProvider = DoubleCheck.provider(RemoteNotificationModule_ProviderModule_ProvideRemoteNotificationClearCacheUseCaseFactory.create(providerModuleParam, remoteNotificationScheduleRepositoryProvider, remoteNotificationRepositoryProvider));
    }

    @Override
    public Lazy<EgaRemoteNotificationInteractor> getRemoteNotificationInteractor() {
      // The provider is unmemoized, so each call to this getter returns a Lazy that builds and
      // keeps its own interactor; two calls yield two interactors over one repository. The raw
      // cast lets the provider of the concrete type be returned as a Lazy of the declared return
      // type, which the generics alone would not allow.
      return DoubleCheck.lazy((Provider) remoteNotificationInteractorProvider);
    }

    @Override
    public Lazy<EgaRemoteNotificationReminderInteractor> getRemoteNotificationReminderInteractor(  ) {
      // The provider is memoized, so every Lazy returned here resolves to the same reminder
      // interactor.
      return DoubleCheck.lazy((Provider) remoteNotificationReminderInteractorProvider);
    }

    @Override
    public Lazy<EgaRemoteNotificationScheduleUseCase> getRemoteNotificationScheduleUseCase(  ) {
      // Construction of the schedule use case, and of its medication, repository and encryption
      // dependencies, waits until the first get().
      return DoubleCheck.lazy(provideRemoteNotificationScheduleUseCaseProvider);
    }

    @Override
    public Lazy<EgaRemoteNotificationClearCacheUseCase> getRemoteNotificationClearCacheUseCase(  ) {
      // The memoized provider means every returned Lazy yields the one clear-cache use case.
      return DoubleCheck.lazy(provideRemoteNotificationClearCacheUseCaseProvider);
    }

    @Override
    public Lazy<EgaDeeplinkEncryptionUseCase> getDeeplinkEncryptionUseCase(  ) {
      // This is the same instance the schedule use case receives.
      return DoubleCheck.lazy(provideDeeplinkEncryptionUseCaseProvider);
    }
  }
}
