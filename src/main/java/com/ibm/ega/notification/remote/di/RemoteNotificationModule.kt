/*
 * Wires the remote-notification graph. The outer module adds no bindings itself; it only includes
 * a binder module that maps two interactor implementations to their interfaces, and a provider
 * module that constructs the rest. Most providers start from the bound Configuration, which yields
 * the communication, profile and medication providers and the service base URL. From those come
 * the Gson body parsers, the network data sources and the use cases. Singleton objects live as
 * long as the component, the body parsers are Reusable, and the IO dispatcher is unscoped.
 */
package com.ibm.ega.notification.remote.di

import com.google.gson.reflect.TypeToken
import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.communication.CommunicationProvider
import com.ibm.ega.android.communication.converter.ContentProviderDetailsConverter
import com.ibm.ega.android.communication.converter.MetaConverter
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.converter.SecurityModelConverter
import com.ibm.ega.android.communication.http.BodyParser
import com.ibm.ega.android.medication.MedicationProvider
import com.ibm.ega.android.profile.ProfileProvider
import com.ibm.ega.notification.remote.EgaRemoteNotificationInteractor
import com.ibm.ega.notification.remote.EgaRemoteNotificationReminderInteractor
import com.ibm.ega.notification.remote.RemoteNotificationProvider
import com.ibm.ega.notification.remote.data.converter.RemoteNotificationConverter
import com.ibm.ega.notification.remote.data.converter.RemoteNotificationReminderConverter
import com.ibm.ega.notification.remote.data.converter.RemoteNotificationScheduleConverter
import com.ibm.ega.notification.remote.data.network.RemoteNotificationDataSource
import com.ibm.ega.notification.remote.data.network.RemoteNotificationReminderDataSource
import com.ibm.ega.notification.remote.data.network.RemoteNotificationScheduleDataSource
import com.ibm.ega.notification.remote.data.repository.RemoteNotificationRepository
import com.ibm.ega.notification.remote.data.repository.RemoteNotificationScheduleRepository
import com.ibm.ega.notification.remote.interactor.RemoteNotificationInteractor
import com.ibm.ega.notification.remote.interactor.RemoteNotificationReminderInteractor
import com.ibm.ega.notification.remote.model.dto.RemoteNotificationReminderDTO
import com.ibm.ega.notification.remote.model.dto.RemoteNotificationResponseDTO
import com.ibm.ega.notification.remote.model.dto.RemoteNotificationScheduleDTO
import com.ibm.ega.notification.remote.model.item.RemoteNotification
import com.ibm.ega.notification.remote.model.item.RemoteNotificationReminder
import com.ibm.ega.notification.remote.model.item.RemoteNotificationSchedule
import com.ibm.ega.notification.remote.usecase.DeeplinkEncryptionUseCase
import com.ibm.ega.notification.remote.usecase.EgaDeeplinkEncryptionUseCase
import com.ibm.ega.notification.remote.usecase.EgaRemoteNotificationClearCacheUseCase
import com.ibm.ega.notification.remote.usecase.EgaRemoteNotificationScheduleUseCase
import com.ibm.ega.notification.remote.usecase.RemoteNotificationClearCacheUseCase
import com.ibm.ega.notification.remote.usecase.RemoteNotificationScheduleUseCase
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Reusable
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Consumers must put this constant on an injected CoroutineDispatcher to receive Dispatchers.IO
 * from provideCoroutineDispatcher; a qualifier string that differs in any character would not
 * match this binding.
 */
const val DISPATCHER_FOR_IO = "dispacherIO"
/**
 * This private qualifier ties the base URL string to the three data-source providers and keeps it
 * apart from any other String binding in the graph.
 */
private const val REMOTE_NOTIFICATION_URL_QUALIFIER = "RemoteNotificationUrl"

@Module(includes = [RemoteNotificationModule.BinderModule::class, RemoteNotificationModule.ProviderModule::class])
class RemoteNotificationModule {

    /**
     * Binds methods generate no factory of their own; Dagger resolves the argument type through
     * its own binding, so each implementation class must be injectable elsewhere in the graph.
     */
    @Module
    interface BinderModule {
        @Binds
        fun bindNotificationInteractor(interactor: RemoteNotificationInteractor): EgaRemoteNotificationInteractor

        @Binds
        fun bindReminderInteractor(interactor: RemoteNotificationReminderInteractor): EgaRemoteNotificationReminderInteractor
    }

    @Module
    class ProviderModule {

        /**
         * The composition wrapper and composition interactors are pulled out of MedicationProvider
         * when this runs; because the result is Singleton, those two calls happen once per
         * component.
         */
        @Provides
        @Singleton
        fun provideRemoteNotificationScheduleUseCase(
            medicationProvider: MedicationProvider,
            scheduleRepository: RemoteNotificationScheduleRepository,
            deeplinkEncryptionUseCase: EgaDeeplinkEncryptionUseCase
        ): EgaRemoteNotificationScheduleUseCase =
            RemoteNotificationScheduleUseCase(
                medicationProvider.provideCompositionWrapperInteractor(),
                medicationProvider.provideCompositionInteractor(),
                scheduleRepository,
                deeplinkEncryptionUseCase
            )

        /**
         * Both repositories are injected from elsewhere in the graph; this provider only wraps
         * them in the clear-cache use case.
         */
        @Provides
        @Singleton
        fun provideRemoteNotificationClearCacheUseCase(
            scheduleRepository: RemoteNotificationScheduleRepository,
            remoteRepository: RemoteNotificationRepository
        ): EgaRemoteNotificationClearCacheUseCase =
            RemoteNotificationClearCacheUseCase(
                scheduleRepository,
                remoteRepository
            )

        /**
         * Building this use case needs the key recovery interactor from ProfileProvider, so
         * requesting it forces provideProfileProvider to run first.
         */
        @Provides
        @Singleton
        fun provideDeeplinkEncryptionUseCase(
            provider: ProfileProvider
        ): EgaDeeplinkEncryptionUseCase =
            DeeplinkEncryptionUseCase(
                provider.provideKeyRecoveryInteractor()
            )

        /**
         * Four fields of the remote-notification configuration are copied into a
         * ProfileProvider.Configuration, so the profile provider uses the same communication
         * configuration as the other providers here.
         */
        @Provides
        @Singleton
        fun provideProfileProvider(
            configuration: RemoteNotificationProvider.Configuration
        ): ProfileProvider =
            ProfileProvider.Factory.get(
                ProfileProvider.Configuration(
                    configuration.communicationConfiguration,
                    configuration.context,
                    configuration.oAuthClientId,
                    configuration.identityProviderTag
                )
            )

        /**
         * The medication provider receives only the communication configuration.
         */
        @Provides
        @Singleton
        fun provideMedicationProvider(configuration: RemoteNotificationProvider.Configuration): MedicationProvider =
            MedicationProvider.Factory.get(MedicationProvider.Configuration(configuration.communicationConfiguration))

        /**
         * Prefixes the environment's base URL with the push-notification-service subdomain over
         * https and appends a trailing slash, so a base host H yields push-notification-service.H
         * followed by a slash; Singleton means the string is built once per component.
         */
        @Provides
        @Singleton
        @Named(REMOTE_NOTIFICATION_URL_QUALIFIER)
        fun provideRemoteNotificationUrl(configuration: RemoteNotificationProvider.Configuration) =
            "https://push-notification-service.${configuration.communicationConfiguration.environment.baseUrl()}/"

        /**
         * Each anonymous TypeToken subclass captures its generic argument, so Gson can deserialize
         * both a single DTO and a List of DTOs despite type erasure. Reusable lets Dagger share an
         * instance without guaranteeing there is only one.
         */
        @Provides
        @Reusable
        fun provideRemoteNotificationBodyParser(communicationProvider: CommunicationProvider): BodyParser<RemoteNotificationResponseDTO> =
            BodyParser(
                communicationProvider.provideDefaultGson(),
                object : TypeToken<RemoteNotificationResponseDTO>() {},
                object : TypeToken<List<RemoteNotificationResponseDTO>>() {})

        /**
         * Reminder DTOs follow the same pattern and share the CommunicationProvider's default
         * Gson.
         */
        @Provides
        @Reusable
        fun provideRemoteNotificationReminderBodyParser(communicationProvider: CommunicationProvider): BodyParser<RemoteNotificationReminderDTO> =
            BodyParser(
                communicationProvider.provideDefaultGson(),
                object : TypeToken<RemoteNotificationReminderDTO>() {},
                object : TypeToken<List<RemoteNotificationReminderDTO>>() {})

        /**
         * Schedule DTOs get the same single-item and list type tokens.
         */
        @Provides
        @Reusable
        fun provideRemoteNotificationScheduleBodyParser(communicationProvider: CommunicationProvider): BodyParser<RemoteNotificationScheduleDTO> =
            BodyParser(
                communicationProvider.provideDefaultGson(),
                object : TypeToken<RemoteNotificationScheduleDTO>() {},
                object : TypeToken<List<RemoteNotificationScheduleDTO>>() {})

        /**
         * Entries are keyed by localIdentifier, so two notifications with the same localIdentifier
         * map to one key.
         */
        @Provides
        @Singleton
        fun provideRemoteNotificationCache(): Cache<in String, RemoteNotification> =
            Cache.createStandardCache({ it.localIdentifier })

        @Provides
        @Singleton
        fun provideRemoteNotificationReminderCache(): Cache<in String, RemoteNotificationReminder> =
            Cache.createStandardCache({ it.localIdentifier })

        /**
         * Unlike the other two caches, this key function ignores the schedule and returns one
         * fixed string, so every schedule maps to the same key.
         */
        @Provides
        @Singleton
        fun provideRemoteNotificationScheduleCache(): Cache<in String, RemoteNotificationSchedule> =
            Cache.createStandardCache({ "DUMMY_CACHE_ID" })

        /**
         * All three data sources receive the same qualified base URL and each calls
         * provideNetworkConnector on the shared CommunicationProvider; they differ only in their
         * converter and body parser type.
         */
        @Provides
        @Singleton
        fun provideRemoteNotificationNetworkDataSource(
            @Named(REMOTE_NOTIFICATION_URL_QUALIFIER) baseUrl: String,
            communicationProvider: CommunicationProvider,
            bodyParser: BodyParser<RemoteNotificationResponseDTO>,
            remoteNotificationConverter: RemoteNotificationConverter
        ): RemoteNotificationDataSource =
            RemoteNotificationDataSource(
                baseUrl,
                remoteNotificationConverter,
                communicationProvider.provideNetworkConnector(),
                bodyParser
            )

        @Provides
        @Singleton
        fun provideRemoteNotificationReminderNetworkDataSource(
            @Named(REMOTE_NOTIFICATION_URL_QUALIFIER) baseUrl: String,
            communicationProvider: CommunicationProvider,
            bodyParser: BodyParser<RemoteNotificationReminderDTO>,
            remoteNotificationConverter: RemoteNotificationReminderConverter
        ): RemoteNotificationReminderDataSource =
            RemoteNotificationReminderDataSource(
                baseUrl,
                remoteNotificationConverter,
                communicationProvider.provideNetworkConnector(),
                bodyParser
            )

        @Provides
        @Singleton
        fun provideRemoteNotificationScheduleNetworkDataSource(
            @Named(REMOTE_NOTIFICATION_URL_QUALIFIER) baseUrl: String,
            communicationProvider: CommunicationProvider,
            bodyParser: BodyParser<RemoteNotificationScheduleDTO>,
            remoteNotificationScheduleConverter: RemoteNotificationScheduleConverter
        ): RemoteNotificationScheduleDataSource =
            RemoteNotificationScheduleDataSource(
                baseUrl,
                remoteNotificationScheduleConverter,
                communicationProvider.provideNetworkConnector(),
                bodyParser
            )

        /**
         * The body parser and data source providers all take this provider, and Singleton means
         * they share one instance per component.
         */
        @Provides
        @Singleton
        fun provideCommunicationProvider(
            configuration: RemoteNotificationProvider.Configuration
        ): CommunicationProvider =
            CommunicationProvider.Factory.get(configuration = configuration.communicationConfiguration)

        /**
         * This binding is unscoped, so Dagger calls it on every injection, but Dispatchers.IO is a
         * single shared object and every consumer gets the same dispatcher.
         */
        @Provides
        @Named(DISPATCHER_FOR_IO)
        fun provideCoroutineDispatcher(): CoroutineDispatcher = Dispatchers.IO

        /**
         * MetaConverter is assembled here from new content-provider-details and security-model
         * converters, once per component.
         */
        @Provides
        @Singleton
        fun provideMetaConverter(): MetaConverter =
            MetaConverter(ContentProviderDetailsConverter(), SecurityModelConverter())
    }
}
